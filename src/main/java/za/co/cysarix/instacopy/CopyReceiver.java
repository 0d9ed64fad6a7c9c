/*
 * Handles cloud messages: send-error and deleted types raise a notification, and others are
 * dispatched by which extra they carry. PCRegSuccess saves the registration and posts a
 * RegisterDoneEvent, CopyText hands its text to GeneralHelp.textCopied, and PushToPC reads the
 * device clipboard and sends it to the PC on an AsyncTask whose result picks the notice shown.
 * CopyText and PushToPC are ignored until a registration is saved. The ctx field set in onReceive
 * is read again by the inner tasks after the receiver returns.
 */
package za.co.cysarix.instacopy;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import za.co.cysarix.instacopy.events.RegisterDoneEvent;
import za.co.cysarix.instacopy.general.GeneralHelp;
import za.co.cysarix.instacopy.general.SettingsHelper;
import za.co.cysarix.instacopy.web.WebFunctions;
import za.co.cysarix.instacopyweb.ctspendpoint.model.Response;

public class CopyReceiver extends WakefulBroadcastReceiver {

    /**
     * Each constructor call overwrites this with the newest instance.
     */
    public static CopyReceiver copyReceiver;

    Context ctx;
    private static GoogleCloudMessaging gcm;

    public CopyReceiver() {
        copyReceiver = this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ctx = context;
        gcm = GoogleCloudMessaging.getInstance(context);
        // A null type matches neither constant below, so it falls through to handleCloudMessage.
        String messageType = gcm.getMessageType(intent);

        if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
            GeneralHelp.sendNotification(context, "Send error", intent.getExtras().toString());
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
            GeneralHelp.sendNotification(context, "Deleted messages on server", intent.getExtras().toString());
        } else {

            handleCloudMessage(context, intent);

        }

        // The broadcast is marked handled once dispatch returns, while a push task started below
        // may still be running.
        setResultCode(Activity.RESULT_OK);

    }

    private void handleCloudMessage(Context context, Intent intent) {
        // Extras are tested in this order, so an intent carrying several of these keys is handled
        // only by the first match.
        if (intent.hasExtra("PCRegSuccess")) {
            pcRegistered(context);
        } else if (intent.hasExtra("CopyText")) {
            if (!SettingsHelper.getPCRegSuccess(ctx)) {
                setResultCode(Activity.RESULT_OK);
                return;
            }
            //clipboard copy
            String text = intent.getStringExtra("CopyText");
            GeneralHelp.textCopied(context, text);
        } else if (intent.hasExtra("PushToPC")) {
            if (!SettingsHelper.getPCRegSuccess(ctx)) {
                setResultCode(Activity.RESULT_OK);
                return;
            }
            //Clipboard paste
            String pcID = intent.getStringExtra("PushToPC");
            AsyncTask pushToPCTask;
            // Any failure reading the first clip item as text, such as a null clip, no items or a
            // non-text item, swaps in PushToPCFailTask instead.
            ClipData clipData = GeneralHelp.getClipData(context);
            try {
                String text = clipData.getItemAt(0).getText().toString();
                pushToPCTask = new PushToPCTask(pcID, text);
            } catch (Exception e) {
                pushToPCTask = new PushToPCFailTask(pcID);
            }
            // The Object argument is never read by doInBackground.
            pushToPCTask.execute(new Object());
        }
    }

    private void pcRegistered(Context context) {
        EventBus.getDefault().post(new RegisterDoneEvent());
        // Later CopyText and PushToPC messages are handled only after this flag is saved.
        SettingsHelper.setPCRegSuccess(context, true);

        GeneralHelp.sendNotification(context, "Alt-C: PC Connected to device",
                "Copy away!");
    }

    /**
     * Sends the text with this device's stored GCM id off the main thread; an IOException becomes
     * a CODE_FAIL_GENERAL response carrying the exception message, so network errors reach
     * onPostExecute as a failed response.
     */
    class PushToPCTask extends AsyncTask<Object, String, Response> {

        private String pcID;
        private String text;

        public PushToPCTask(String pcID, String text) {
            this.pcID = pcID;
            this.text = text;
        }

        @Override
        protected Response doInBackground(Object... objects) {
            Response response;
            try {
                response = WebFunctions.pushToPCNew(pcID, SettingsHelper.getGCMID(ctx), text);
            } catch (IOException e) {
                response = new Response(Response.CODE_FAIL_GENERAL, e.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            if (response.getResponseCode() == Response.CODE_SUCCESS)
                GeneralHelp.textPasted(ctx, text);
            else
                GeneralHelp.textPasteFailed(ctx, response.getResponse());
        }
    }

    /**
     * Started when the clipboard text could not be read; it calls pushToPCFailNew with the PC id
     * and stored GCM id, handling IOException as PushToPCTask does.
     */
    class PushToPCFailTask extends AsyncTask<Object, String, Response> {

        private String pcID;

        public PushToPCFailTask(String pcID) {
            this.pcID = pcID;
        }

        @Override
        protected Response doInBackground(Object... objects) {
            Response response;
            try {
                response = WebFunctions.pushToPCFailNew(pcID, SettingsHelper.getGCMID(ctx));
            } catch (IOException e) {
                response = new Response(Response.CODE_FAIL_GENERAL, e.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            // A successful call still shows the paste-failed notice, with null as its message; a
            // failed call passes the server's message instead.
            if (response.getResponseCode() == Response.CODE_SUCCESS)
                GeneralHelp.textPasteFailed(ctx, null);
            else
                GeneralHelp.textPasteFailed(ctx, response.getResponse());
        }
    }
}
