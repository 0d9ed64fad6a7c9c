/*
 * Checks app rules that need no relay: the order of text type detection, how notifications are
 * shortened for each notification type, relative time text, history capping in CopiesDataSource,
 * and the URL-encoded JSON of CopyString. Every test uses the Robolectric application. Settings
 * changed through SettingsHelper hold for the later calls in the same test.
 */
package za.co.cysarix.instacopy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import za.co.cysarix.instacopy.autolaunch.TextType;
import za.co.cysarix.instacopy.db.CopiesDataSource;
import za.co.cysarix.instacopy.db.CopyItem;
import za.co.cysarix.instacopy.general.GeneralHelp;
import za.co.cysarix.instacopy.general.SettingsHelper;
import za.co.cysarix.instacopy.web.CopyString;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void textTypesAreCheckedEmailUrlPhoneThenCoordinates() {
        // Surrounding spaces don't stop a match.
        assertEquals(TextType.TYPE_EMAIL, TextType.determineTextType(" me@example.com ", app));
        assertEquals(TextType.TYPE_URL, TextType.determineTextType("https://example.com/a?b=c", app));
        // Digits alone would pass as a phone number; the URL check comes first.
        assertEquals(TextType.TYPE_URL, TextType.determineTextType("http://6502530000", app));
        assertEquals(TextType.TYPE_PHONE_CONTACT, TextType.determineTextType("(650) 253-0000", app));
        // A latitude, longitude pair is a geolocation, while the same shape with 95.1, 18.4 is
        // plain text.
        assertEquals(TextType.TYPE_GEOLOCATION, TextType.determineTextType("-33.9249, 18.4241", app));
        assertEquals(TextType.TYPE_PLAIN_TEXT, TextType.determineTextType("95.1, 18.4", app));
        // An ftp link is not taken as a URL.
        assertEquals(TextType.TYPE_PLAIN_TEXT, TextType.determineTextType("ftp://example.com", app));
        assertEquals(TextType.TYPE_PLAIN_TEXT, TextType.determineTextType("meet me at noon", app));
    }

    @Test
    public void notificationsAreShortenedForTheirType() {
        String hundred = "x".repeat(100);

        GeneralHelp.sendNotification(app, "Head", hundred);
        // Toasts show the heading, ": " and the text; text over 60 characters is cut to 60 and
        // given "...", while exactly 60 stays whole.
        assertEquals("Head: " + "x".repeat(60) + "...", ShadowToast.getTextOfLatestToast());
        GeneralHelp.sendNotification(app, "Head", "y".repeat(60));
        assertEquals("Head: " + "y".repeat(60), ShadowToast.getTextOfLatestToast());

        SettingsHelper.setNotificationType(app, SettingsHelper.NOTIFICATION_BAR);
        GeneralHelp.sendNotification(app, "Head", hundred);
        assertEquals("Head", shadowOf(Device.notification()).getContentTitle().toString());
        // Bar notifications keep the heading as the title and cut the text to 70 characters plus
        // "...".
        assertEquals("x".repeat(70) + "...", shadowOf(Device.notification()).getContentText().toString());
        // From Android 8 a notification shows only on a channel the app has made.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(Device.notification().getChannelId()));

        SettingsHelper.setNotificationType(app, SettingsHelper.NOTIFICATION_NONE);
        GeneralHelp.sendNotification(app, "Other", "z");
        // With NOTIFICATION_NONE nothing is posted: the latest notification keeps its earlier
        // title and the toast count stays at the two from the toast part.
        assertEquals("Head", shadowOf(Device.notification()).getContentTitle().toString());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void relativeTimeShowsTheLargestWholeUnit() {
        long now = System.currentTimeMillis();
        assertEquals("", GeneralHelp.parseDateString(null, app));
        // 90,061,000 ms is 1 d 1 h 1 min 1 s; with 2 h more it is 1 d 3 h 1 min 1 s, shown as "1
        // d", the largest whole unit.
        assertEquals("1 d", GeneralHelp.parseDateString(new Date(now - 90_061_000L - (2 * 3600_000L)), app));
        // 5,400,000 ms is 1.5 h, rounded down to "1 h"; likewise 150,000 ms is 2.5 min, shown as
        // "2 min".
        assertEquals("1 h", GeneralHelp.parseDateString(new Date(now - 5_400_000L), app));
        assertEquals("2 min", GeneralHelp.parseDateString(new Date(now - 150_000L), app));
        assertEquals("42 sec", GeneralHelp.parseDateString(new Date(now - 42_400L), app));
        // No elapsed time still reads "1 sec".
        assertEquals("1 sec", GeneralHelp.parseDateString(new Date(now), app));
        // A date 1.5 h in the future gives the same "1 h" as one in the past.
        assertEquals("1 h", GeneralHelp.parseDateString(new Date(now + 5_400_000L), app));
    }

    @Test
    public void historyCountCapsStoredCopies() {
        SettingsHelper.setHistoryCount(app, 3);
        CopiesDataSource dataSource = new CopiesDataSource(app);
        dataSource.open();
        for (int i = 1; i <= 5; i++)
            dataSource.createCopy("copy " + i, CopyItem.COPY_DIRECTION_TO_DEVICE);
        // Five inserts with a history count of 3 leave 3 stored copies.
        assertEquals(3, dataSource.getAllCopyItems().size());

        // deleteExtraCopies(1) keeps only the newest copy, copy 5, and returns true when it
        // removed rows; the second call returns false because nothing is over the limit.
        assertTrue(dataSource.deleteExtraCopies(1));
        assertEquals("copy 5", dataSource.getAllCopyItems().get(0).getContent());
        assertEquals(1, dataSource.getAllCopyItems().size());
        assertFalse(dataSource.deleteExtraCopies(1));
        dataSource.close();
    }

    @Test
    public void copyDataIsUrlEncodedJson() throws Exception {
        // The input is URL-encoded JSON: + decodes to a space, %26 to & and %25 to %.
        CopyString decoded = CopyString.getFromJson("%7B%22text%22%3A%22two+words+%26+100%25%22%2C%22sender%22%3A%22PC%22%7D");
        assertEquals("two words & 100%", decoded.text);
        assertEquals("PC", decoded.sender);

        CopyString copy = new CopyString();
        copy.text = "a+b = c?";
        copy.receiver = "phone";
        // The round trip keeps a literal "+" in the text, so toString has to encode it; otherwise
        // getFromJson would read it back as a space.
        CopyString again = CopyString.getFromJson(copy.toString());
        assertEquals("a+b = c?", again.text);
        assertEquals("phone", again.receiver);

        try {
            // Input that isn't encoded JSON throws a RuntimeException.
            CopyString.getFromJson("plain text");
            fail("plain text is not copy data");
        } catch (RuntimeException expected) {
        }
    }
}
