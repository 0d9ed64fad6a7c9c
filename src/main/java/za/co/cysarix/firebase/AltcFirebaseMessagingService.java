/*
 * Receives Firebase Cloud Messaging callbacks, passing new tokens and raw intents straight to the
 * base service. Incoming messages are only logged under one tag, with their sender and any data
 * payload.
 */
package za.co.cysarix.firebase;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AltcFirebaseMessagingService extends FirebaseMessagingService {

    final String TAG = "AltcFirebaseService";

    /**
     * The token is neither stored nor sent anywhere here; only the base class handles it.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }
}
