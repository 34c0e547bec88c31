/*
 * Hosts a framework PreferenceFragment in the content root and reacts to theme changes. The
 * fragment listens on the shared preferences from its onCreate to its onDestroy, so only a live
 * fragment calls MyApp.
 */
package mk.noureddine.newsengine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Theme, order and history settings (res/xml/preferences.xml). A theme change is applied at once
 * through MyApp.changeTheme().
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.action_settings);
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and replacing it again would build a second one.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    public static class SettingsFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onDestroy() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Any other key is only stored by the framework, with no further action here.
            if (getString(R.string.settings_theme_key).equals(key))
                ((MyApp) getActivity().getApplication()).changeTheme();
        }
    }

}
