/*
 * Fetches the GoogleCloudMessaging instance into the shared InstacopyMain.GCM field on any
 * broadcast it receives, but only once settings record a successful PC registration.
 */
package za.co.cysarix.instacopy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import za.co.cysarix.instacopy.general.SettingsHelper;

public class BootReceiver extends BroadcastReceiver {
    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no saved registration it returns early and leaves GCM unchanged.
        if (!SettingsHelper.getPCRegSuccess(context))
            return;
        //we know a PC is registered so initialize GCM
        InstacopyMain.GCM = GoogleCloudMessaging.getInstance(context);
    }
}
