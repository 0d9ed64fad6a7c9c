/*
 * Hosts the auto-launch settings screen, which a framework PreferenceFragment fills from the
 * pref_auto_launch XML inside the content_frame1 container. The "auto all" checkbox switches
 * between two modes. When it is on, only the single "all" list is enabled. When it is off, the
 * per-type lists and the copy-always checkbox are enabled. Each change is also written through
 * SettingsHelper. Every list preference shares one static listener that shows its chosen entry as
 * the summary.
 */
package za.co.cysarix.instacopy;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import za.co.cysarix.instacopy.general.GeneralHelp;
import za.co.cysarix.instacopy.general.SettingsHelper;

public class SettingsAutoLaunchActivity extends AppCompatActivity {

    public static class AutoPreferenceFragment extends PreferenceFragment {
        // Shows the current value (or the chosen list entry) as the preference summary.
        private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object obj) {
                String value = obj.toString();
                // For a list, the stored value is mapped back to its display entry;
                // findIndexOfValue returns -1 for a value not among the entry values (for example
                // the "" default when nothing is stored), and then the summary is cleared to null.
                if (preference instanceof ListPreference) {
                    ListPreference listPreference = (ListPreference) preference;
                    int index = listPreference.findIndexOfValue(value);
                    preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
                    return true;
                }
                // Any other preference shows its raw string value as the summary.
                preference.setSummary(value);
                return true;
            }
        };

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            addPreferencesFromResource(R.xml.pref_auto_launch);
            // These casts and later setEnabled calls assume pref_auto_launch defines each key with
            // exactly these preference types.
            final CheckBoxPreference checkboxPrefAutoAll = (CheckBoxPreference) getPreferenceManager().findPreference("pref_key_auto_all");
            final CheckBoxPreference checkboxPrefCopyAlways = (CheckBoxPreference) getPreferenceManager().findPreference("pref_key_auto_copy_always_setting");
            final ListPreference allListPref = (ListPreference) getPreferenceManager().findPreference("pref_key_auto_all_setting");
            final ListPreference webListPref = (ListPreference) getPreferenceManager().findPreference("pref_key_auto_web_setting");
            final ListPreference emailListPref = (ListPreference) getPreferenceManager().findPreference("pref_key_auto_email_setting");
            final ListPreference phoneListPref = (ListPreference) getPreferenceManager().findPreference("pref_key_auto_phone_setting");
            final ListPreference mapListPref = (ListPreference) getPreferenceManager().findPreference("pref_key_auto_map_setting");
            final ListPreference textListPref = (ListPreference) getPreferenceManager().findPreference("pref_key_auto_text_setting");
            // Initial enablement mirrors the stored flag, so the two groups are mutually
            // exclusive; for example, true enables only allListPref and disables the copy-always
            // checkbox and all five per-type lists.
            boolean autolaunchAll = SettingsHelper.getAutolaunchAll(getActivity());
            allListPref.setEnabled(autolaunchAll);
            checkboxPrefCopyAlways.setEnabled(!autolaunchAll);
            webListPref.setEnabled(!autolaunchAll);
            emailListPref.setEnabled(!autolaunchAll);
            phoneListPref.setEnabled(!autolaunchAll);
            mapListPref.setEnabled(!autolaunchAll);
            textListPref.setEnabled(!autolaunchAll);
            // Returning true lets the checkbox persist its own value as usual; the listener
            // additionally saves it through SettingsHelper and flips enablement before that save
            // happens. A non-Boolean value is accepted without touching enablement.
            checkboxPrefAutoAll.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object obj) {
                    if (obj instanceof Boolean) {
                        Boolean autoAll = (Boolean) obj;
                        SettingsHelper.setAutolaunchAll(getActivity(), autoAll);
                        allListPref.setEnabled(autoAll);
                        checkboxPrefCopyAlways.setEnabled(!autoAll);
                        webListPref.setEnabled(!autoAll);
                        emailListPref.setEnabled(!autoAll);
                        phoneListPref.setEnabled(!autoAll);
                        mapListPref.setEnabled(!autoAll);
                        textListPref.setEnabled(!autoAll);
                        return true;
                    }
                    return true;
                }
            });
            // Mirrors the copy-always checkbox into SettingsHelper; the checkbox still stores its
            // own value because true is returned.
            checkboxPrefCopyAlways.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object obj) {
                    if (obj instanceof Boolean) {
                        SettingsHelper.setAutolaunchCopyAlways(getActivity(), (Boolean) obj);
                        return true;
                    }
                    return true;
                }
            });
            bindPreferenceSummaryToValue(findPreference("pref_key_auto_all_setting"));
            bindPreferenceSummaryToValue(findPreference("pref_key_auto_web_setting"));
            bindPreferenceSummaryToValue(findPreference("pref_key_auto_email_setting"));
            bindPreferenceSummaryToValue(findPreference("pref_key_auto_phone_setting"));
            bindPreferenceSummaryToValue(findPreference("pref_key_auto_map_setting"));
            bindPreferenceSummaryToValue(findPreference("pref_key_auto_text_setting"));
        }

        /**
         * Installs the shared summary listener, then calls it once with the currently stored
         * string (or "" if unset) so the summary is right as soon as the screen opens, not only
         * after the first change. This replaces any change listener already on the preference.
         */
        private static void bindPreferenceSummaryToValue(Preference preference) {
            preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
            sBindPreferenceSummaryToValueListener.onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_bar);
        GeneralHelp.SetupLollipopWindow(this);
        SetupActionBar();
        // PreferenceFragment comes from the framework, so it is placed with getFragmentManager
        // rather than the support fragment manager.
        getFragmentManager().beginTransaction().replace(R.id.content_frame1, new AutoPreferenceFragment()).commit();
        // Runs on every creation of this activity, including recreation, always setting the
        // show-auto-bar flag to false.
        SettingsHelper.setShowAutoBar(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Titles and colours the toolbar when the layout has one, and makes its navigation icon finish
     * this activity; the home-as-up arrow is set only if a support action bar was installed.
     */
    private void SetupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.app_name_auto_launch);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsAutoLaunchActivity.this.finish();
                }
            });
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
    }
}
