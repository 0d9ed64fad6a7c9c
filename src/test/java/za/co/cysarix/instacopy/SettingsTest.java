/*
 * Drives the settings screens with Device.setUp and Device.register run before each test. Settings
 * are reached from InstacopyMain's menu or launched directly. List preferences are set through
 * choose, which opens their dialog and clicks an item by index. Each change is checked in
 * SettingsHelper and in the preference summaries, and lowering the history count is checked
 * against copies already stored.
 */
package za.co.cysarix.instacopy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import za.co.cysarix.instacopy.db.CopiesDataSource;
import za.co.cysarix.instacopy.db.CopyItem;
import za.co.cysarix.instacopy.general.SettingsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() throws Exception {
        Device.setUp();
        Device.register();
    }

    @After
    public void tearDown() {
        Device.tearDown();
    }

    /** Opens a list preference's dialog and picks the entry at the given index. */
    private static void choose(PreferenceFragment fragment, String key, int index) {
        Device.clickPreference(fragment, key);
        // Items are clicked by position, so the index follows the order of entries in the list.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        Device.idle();
    }

    @Test
    public void settingsFromTheMenuSetNotificationsHistoryAndOpenAutoLaunch() {
        // Four copies are stored first so that lowering the history count has something to trim.
        CopiesDataSource dataSource = new CopiesDataSource(Device.context());
        dataSource.open();
        for (int i = 1; i <= 4; i++)
            dataSource.createCopy("copy " + i, CopyItem.COPY_DIRECTION_TO_DEVICE);
        dataSource.close();
        InstacopyMain main = Device.launch(InstacopyMain.class, null);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Device.next(main, SettingsActivity.class);
        PreferenceFragment fragment = Device.preferences(settings);

        // Index 2 of the notification list is NOTIFICATION_NONE, and the summary follows the
        // chosen entry.
        choose(fragment, "pref_key_notification_type", 2);
        assertEquals(SettingsHelper.NOTIFICATION_NONE, SettingsHelper.getNotificationType(settings));
        assertEquals("None", fragment.findPreference("pref_key_notification_type").getSummary().toString());

        // The edit text is filled while its dialog is open, then the positive button saves it.
        Device.clickPreference(fragment, "pref_key_history");
        ((EditTextPreference) fragment.findPreference("pref_key_history")).getEditText().setText("2");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals(2, SettingsHelper.getHistoryCount(settings));
        List<CopyItem> kept = Device.storedCopies();
        assertEquals(2, kept.size());
        // Saving a count of 2 trims the four stored copies at once, keeping copies 3 and 4.
        assertEquals("copy 3", kept.get(0).getContent());

        Device.clickPreference(fragment, "pref_key_auto_launch");
        // The auto-launch entry opens SettingsAutoLaunchActivity.
        Device.next(settings, SettingsAutoLaunchActivity.class);
    }

    @Test
    public void autoAllTogglesWhichListsAreEnabled() {
        SettingsAutoLaunchActivity screen = Device.launch(SettingsAutoLaunchActivity.class, null);
        PreferenceFragment fragment = Device.preferences(screen);
        Preference all = fragment.findPreference("pref_key_auto_all_setting");
        Preference web = fragment.findPreference("pref_key_auto_web_setting");
        Preference copyAlways = fragment.findPreference("pref_key_auto_copy_always_setting");
        // While auto-all is on, its own action setting is enabled and the per-type settings are
        // disabled.
        assertTrue(all.isEnabled());
        assertFalse(web.isEnabled());
        assertFalse(copyAlways.isEnabled());
        assertEquals("Copy to clipboard", all.getSummary().toString());
        assertEquals("Open in browser", web.getSummary().toString());

        // Clicking the auto-all entry turns it off and reverses which settings are enabled.
        Device.clickPreference(fragment, "pref_key_auto_all");
        assertFalse(SettingsHelper.getAutolaunchAll(screen));
        assertFalse(all.isEnabled());
        assertTrue(web.isEnabled());
        assertTrue(copyAlways.isEnabled());

        // Index 2 of the web list is ACTION_NOTE, summarised as "Share as a note".
        choose(fragment, "pref_key_auto_web_setting", 2);
        assertEquals(SettingsHelper.ACTION_NOTE, SettingsHelper.getAutolaunchWeb(screen));
        assertEquals("Share as a note", web.getSummary().toString());

        // The copy-always entry toggles on click; after this click it reads false.
        Device.clickPreference(fragment, "pref_key_auto_copy_always_setting");
        assertFalse(SettingsHelper.getAutolaunchCopyAlways(screen));
    }
}
