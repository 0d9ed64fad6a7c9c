/*
 * Shows the app's settings screen. The activity sets up a toolbar whose navigation button finishes
 * the screen, then places a preference fragment in its content frame. The fragment loads the
 * preference layout and fills the history preference from SettingsHelper. When a new history value
 * is entered, the fragment parses it, stores it and trims the stored copies to it through
 * CopiesDataSource. A tap on the get-code preference opens the register screen in its extra-code
 * mode.
 */
package za.co.cysarix.instacopy;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import za.co.cysarix.instacopy.db.CopiesDataSource;
import za.co.cysarix.instacopy.general.GeneralHelp;
import za.co.cysarix.instacopy.general.SettingsHelper;

public class SettingsActivity extends AppCompatActivity {

    public static class SettingsPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            addPreferencesFromResource(R.xml.preferences);
            // The history count is stored as an int by SettingsHelper, so this preference is not
            // persisted and shows the stored count instead.
            EditTextPreference historyPref = (EditTextPreference) findPreference("pref_key_history");
            // The text is set each time the fragment is created, so the dialog opens with the
            // current int count.
            historyPref.setText(String.valueOf(SettingsHelper.getHistoryCount(getActivity())));
            historyPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object obj) {
                    int count;
                    try {
                        // Non-numeric input such as "ten" or an empty entry throws here; returning
                        // false rejects the change, so neither the setting nor the database is
                        // touched.
                        count = Integer.parseInt(obj.toString());
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    // The count is saved before the trim, so it is already stored when the
                    // database work runs.
                    SettingsHelper.setHistoryCount(getActivity(), count);
                    // The table's trigger keeps the count it was created with, so the stored
                    // copies are trimmed to the new count here.
                    CopiesDataSource dataSource = new CopiesDataSource(getActivity());
                    // open must come before deleteExtraCopies and close after it; a new data
                    // source is made for each change rather than kept across the fragment's life.
                    dataSource.open();
                    dataSource.deleteExtraCopies(count);
                    dataSource.close();
                    // Returning true lets the preference take the new text.
                    return true;
                }
            });
            findPreference("pref_key_get_code").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    InstacopyMain.goToRegister(getActivity(), InstacopyRegister.MODE_GET_EXTRA_CODE);
                    return true;
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_bar);
        GeneralHelp.SetupLollipopWindow(this);
        SetupActionBar();
        // replace rather than add means a recreated activity swaps the restored fragment for a
        // fresh one instead of stacking a second one on top.
        getFragmentManager().beginTransaction().replace(R.id.content_frame1, new SettingsPreferenceFragment()).commit();
    }

    private void SetupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // When the layout has no toolbar, no title or back listener is set, but the action bar
        // check below still runs.
        if (toolbar != null) {
            toolbar.setTitle(R.string.app_name_settings);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity.this.finish();
                }
            });
        }
        // getSupportActionBar is null when no bar exists, so the up arrow is set only when there
        // is one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
    }
}
