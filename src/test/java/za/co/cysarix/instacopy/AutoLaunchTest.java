/*
 * Robolectric tests of what a copy received from the PC does on the phone. Each test hands a
 * CopyItem to NewCopyTask.handleCopyItem, then checks the activity it started, the clipboard and
 * the latest toast. Settings in SettingsHelper choose the per-type action (open, share as a note,
 * copy only or nothing), whether the text is always copied, and whether one action applies to
 * every type.
 */
package za.co.cysarix.instacopy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import za.co.cysarix.instacopy.autolaunch.TextType;
import za.co.cysarix.instacopy.db.CopyItem;
import za.co.cysarix.instacopy.db.NewCopyTask;
import za.co.cysarix.instacopy.general.SettingsHelper;

@RunWith(RobolectricTestRunner.class)
public class AutoLaunchTest {
    private Application app;
    private ClipboardManager clipboard;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each test starts with per-type actions, so the type-specific settings the tests change
        // are the ones that apply.
        SettingsHelper.setAutolaunchAll(app, false);
    }

    /** Runs the auto-launch for a copy and answers the activity it started, if any. */
    private Intent launch(String text, int type) {
        // The clipboard is reset to "before" on every launch, so a later "before" check proves
        // this copy was not put on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "before"));
        // The type goes into the item as its decimal text.
        NewCopyTask.handleCopyItem(new CopyItem(1, text, "" + type, "2026 01 01 10:00:00", 1), app);
        // getNextStartedActivity consumes the intent, so each launch sees only what this copy
        // started, or null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private String clipboardText() {
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void primaryActionOpensTheAppForEachType() {
        Intent browser = launch("https://example.com", TextType.TYPE_URL);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com", browser.getDataString());
        assertEquals("https://example.com", clipboardText());

        Intent dialler = launch("021 555 1234", TextType.TYPE_PHONE_CONTACT);
        assertEquals(Intent.ACTION_DIAL, dialler.getAction());
        // The number goes into the tel: URI as typed, spaces included.
        assertEquals("tel:021 555 1234", dialler.getDataString());

        Intent maps = launch("-33.9249, 18.4241", TextType.TYPE_GEOLOCATION);
        // The query is the copied text URL-encoded: the comma becomes %2C and the space %20.
        assertEquals("geo:0,0?q=-33.9249%2C%2018.4241", maps.getDataString());

        Intent email = launch("me@example.com", TextType.TYPE_EMAIL);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {"me@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        SettingsHelper.setAutolaunchText(app, SettingsHelper.ACTION_PRIMARY);
        // With the primary action chosen for plain text, no app opens, yet the text still reaches
        // the clipboard.
        assertNull(launch("plain words", TextType.TYPE_PLAIN_TEXT));
        assertEquals("plain words", clipboardText());

        // The earlier clipboard checks ran under the default copy-always setting; turning it off
        // leaves the clipboard at "before" even though the browser still opens.
        SettingsHelper.setAutolaunchCopyAlways(app, false);
        assertNotNull(launch("https://example.org", TextType.TYPE_URL));
        assertEquals("before", clipboardText());
    }

    @Test
    public void otherActionsShareCopyOrDoNothing() {
        SettingsHelper.setAutolaunchWeb(app, SettingsHelper.ACTION_NOTE);
        Intent note = launch("https://example.com", TextType.TYPE_URL);
        assertEquals(Intent.ACTION_SEND, note.getAction());
        assertEquals("text/plain", note.getType());
        assertEquals("https://example.com", note.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://example.com", clipboardText());

        SettingsHelper.setAutolaunchWeb(app, SettingsHelper.ACTION_COPY);
        // The copy action starts nothing but places the text on the clipboard and toasts it.
        assertNull(launch("https://example.net", TextType.TYPE_URL));
        assertEquals("https://example.net", clipboardText());
        assertEquals("Alt-C: Copied to clipboard: https://example.net", ShadowToast.getTextOfLatestToast());

        SettingsHelper.setAutolaunchCopyAlways(app, false);
        SettingsHelper.setAutolaunchPhone(app, SettingsHelper.ACTION_NOTHING);
        // With copy-always off and the nothing action, only a Received toast appears and the
        // clipboard stays unchanged.
        assertNull(launch("021 555 1234", TextType.TYPE_PHONE_CONTACT));
        assertEquals("Alt-C: Received: 021 555 1234", ShadowToast.getTextOfLatestToast());
        assertEquals("before", clipboardText());
    }

    @Test
    public void autoAllAppliesOneActionToEveryTypeWithoutCopyAlways() {
        SettingsHelper.setAutolaunchAll(app, true);
        SettingsHelper.setAutolaunchAllSetting(app, SettingsHelper.ACTION_NOTE);
        Intent note = launch("https://example.com", TextType.TYPE_URL);
        assertEquals(Intent.ACTION_SEND, note.getAction());
        // Under auto-all, the note action leaves the clipboard untouched, which shows copy-always
        // is not applied there.
        assertEquals("before", clipboardText());

        SettingsHelper.setAutolaunchAllSetting(app, SettingsHelper.ACTION_COPY);
        assertNull(launch("me@example.com", TextType.TYPE_EMAIL));
        assertEquals("me@example.com", clipboardText());
    }

    @Test
    public void aMissingAppIsReportedAsAnError() {
        // checkActivities makes startActivity fail when no activity resolves the intent, as on a
        // phone without a browser.
        shadowOf(app).checkActivities(true);

        assertNull(launch("https://example.com", TextType.TYPE_URL));

        // The failure ends in an Error toast and no started activity, rather than an exception out
        // of handleCopyItem.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error: "));
    }
}
