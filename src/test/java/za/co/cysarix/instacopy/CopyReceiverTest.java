/*
 * Robolectric tests of the cloud-message path into the app. Device.push sends the broadcast Play
 * services would send, and the tests check the stored copies, the open main screen, the clipboard,
 * toasts, notifications and the relay. Setup and teardown go through Device, which starts a fresh
 * relay for each test and runs AsyncTasks inline. Device.register marks a PC as paired; without
 * it, copies are ignored. pairWithRelay registers both ends with the relay before the push-to-PC
 * checks.
 */
package za.co.cysarix.instacopy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import za.co.cysarix.firebase.AltcFirebaseMessagingService;
import za.co.cysarix.instacopy.autolaunch.TextType;
import za.co.cysarix.instacopy.db.CopyItem;
import za.co.cysarix.instacopy.general.SettingsHelper;
import za.co.cysarix.instacopy.web.WebFunctions;

@RunWith(RobolectricTestRunner.class)
public class CopyReceiverTest {
    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    @After
    public void tearDown() {
        Device.tearDown();
    }

    /**
     * Builds the CopyText payload as the PC sends it: URL-encoded JSON with text, sender and
     * receiver. The text is spliced in unescaped, so it must contain no quotes or backslashes.
     */
    private static String copyData(String text, String sender) throws Exception {
        return URLEncoder.encode("{\"text\":\"" + text + "\",\"sender\":\"" + sender + "\",\"receiver\":\"phone\"}", "UTF-8");
    }

    @Test
    public void copyFromPcIsStoredShownLaunchedAndNotified() throws Exception {
        Device.register();
        // The main screen is opened before the push, so the test sees the new copy reach an
        // already shown list and not only the database.
        InstacopyMain main = Device.launch(InstacopyMain.class, null);

        Device.push("CopyText", copyData("https://example.com/page", "Office PC"));

        List<CopyItem> stored = Device.storedCopies();
        assertEquals(1, stored.size());
        // The URL is classified on arrival, so the stored content type is already TYPE_URL.
        assertEquals(TextType.TYPE_URL, stored.get(0).getContentType());
        assertEquals("Office PC", stored.get(0).getSender());
        RecyclerView list = main.findViewById(R.id.main_recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Alt-C: Copied to clipboard: https://example.com/page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dataThatIsNotCopyDataGivesTheUpdateNotification() {
        Device.register();

        // The value is not URL-encoded JSON, so the receiver falls back to the update notification
        // and stores nothing.
        Device.push("CopyText", "{not copy data");

        Notification update = Device.notification();
        assertEquals(Device.context().getString(R.string.text_update_header), shadowOf(update).getContentTitle().toString());
        assertEquals(Intent.ACTION_VIEW, shadowOf(update.contentIntent).getSavedIntent().getAction());
        // No other app may fill in the implicit intent.
        assertTrue(update.contentIntent.isImmutable());
        NotificationManager notifications = (NotificationManager) Device.context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's channel id must name a channel that exists.
        assertNotNull(notifications.getNotificationChannel(update.getChannelId()));
        assertTrue(Device.storedCopies().isEmpty());
    }

    @Test
    public void copiesFromAnUnpairedPcAreIgnored() throws Exception {
        // Without register there is no paired PC, so the copy is dropped silently: nothing is
        // stored and no toast is shown.
        Device.push("CopyText", copyData("hello", "PC"));

        assertTrue(Device.storedCopies().isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    /** Registers this phone and a PC with the relay, as the register screen and the PC do. */
    private static String pairWithRelay() throws Exception {
        // The relay returns a code for the phone's token; the PC later registers with that code
        // and gets back its own id.
        String code = WebFunctions.registerDevice("phone-token").getResponse();
        SettingsHelper.setGCMID(Device.context(), "phone-token");
        Device.register();
        return Device.pc().registerPC(code).execute().getResponse();
    }

    @Test
    public void pushToPcSendsTheClipboardOrItsFailure() throws Exception {
        String pcID = pairWithRelay();
        ClipboardManager clipboard = (ClipboardManager) Device.context().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "text for the PC"));
        // The relay reports each call on standard output, so the stream is captured around the
        // push and restored in finally even if the push throws.
        PrintStream console = System.out;
        ByteArrayOutputStream relayLines = new ByteArrayOutputStream();
        System.setOut(new PrintStream(relayLines, true));
        try {
            Device.push("PushToPC", pcID);
        } finally {
            System.setOut(console);
        }
        // The logged request carries the phone's token, the PC id and the clipboard text, followed
        // by the relay's result of 0.
        assertTrue(relayLines.toString(), relayLines.toString().contains("pushToPCPost {gcmID=phone-token, pcID=" + pcID + ", pushString=text for the PC} -> 0"));
        assertEquals("Pasted to PC: text for the PC", ShadowToast.getTextOfLatestToast());

        // An empty clipboard is reported in a failure toast instead of being sent.
        clipboard.clearPrimaryClip();
        Device.push("PushToPC", pcID);
        assertEquals("Paste to PC failed: The clipboard is empty.", ShadowToast.getTextOfLatestToast());

        clipboard.setPrimaryClip(ClipData.newPlainText("", "text for the PC"));
        // An id the relay does not know produces the relay's own "Device not registered" message
        // in the toast.
        Device.push("PushToPC", "unknown-pc");
        assertEquals("Paste to PC failed: Device not registered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bootStartsCloudMessagingOnlyWhenRegistered() {
        // GCM is a static that outlives tests, so it is cleared first; boot must leave it null
        // while no PC is paired.
        InstacopyMain.GCM = null;
        Device.context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, so idle runs the receiver before the
        // check.
        Device.idle();
        assertNull(InstacopyMain.GCM);

        Device.register();
        Device.context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Device.idle();
        assertNotNull(InstacopyMain.GCM);
    }

    @Test
    public void messagingServiceLogsSenderAndData() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        message.putExtra("from", "1234567890");
        message.putExtra("CopyText", "hello");
        // The service is started directly with the message intent, bypassing the receiver, so only
        // its logging is checked.
        Robolectric.buildService(AltcFirebaseMessagingService.class, message).create().startCommand(0, 1);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AltcFirebaseService");
        assertEquals("From: 1234567890", logs.get(0).msg);
        // The second log line is the data map's toString, logged at debug level.
        assertEquals("Message data payload: {CopyText=hello}", logs.get(1).msg);
        assertEquals(Log.DEBUG, logs.get(1).type);
    }

    @Test
    public void sendErrorAndDeletedMessagesNotifyEach() {
        // The bar notification type is chosen so send errors and deleted-message events become
        // notifications the test can read.
        SettingsHelper.setNotificationType(Device.context(), SettingsHelper.NOTIFICATION_BAR);

        Device.push("message_type", "send_error");
        // Device.notification reads id 0, so each message type replaces the previous notification
        // and is checked right after its push.
        assertEquals("Send error", shadowOf(Device.notification()).getContentTitle().toString());

        Device.push("message_type", "deleted_messages");
        assertEquals("Deleted messages on server", shadowOf(Device.notification()).getContentTitle().toString());
    }
}
