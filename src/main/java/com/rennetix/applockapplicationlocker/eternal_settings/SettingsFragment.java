/*
 * Shows the app's preference screen from R.xml.preferences and keeps the pattern and PIN setup
 * entries in step with the chosen lock type. Clicking those entries opens the pattern screen in
 * "CHANGE PATTERN" mode or the PIN screen with type 2. While the fragment is resumed, it listens
 * for shared-preference changes: list entries get their summary refreshed, and a lock-type switch
 * toggles which setup entry is enabled.
 */
package com.rennetix.applockapplicationlocker.eternal_settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import app.lockdb.LockStore;

import com.rennetix.applockapplicationlocker.R;
import com.rennetix.applockapplicationlocker.eternal_locks.eternal_UnlockPatternActivity;
import com.rennetix.applockapplicationlocker.eternal_locks.eternal_UnlockPinActivity;

/*
 * Este Settings Fragment es el que muestra las preferencias en la UI como un PreferenceFragment.
 */
public class SettingsFragment extends PreferenceFragment 
implements SharedPreferences.OnSharedPreferenceChangeListener {
    @SuppressWarnings("UnusedDeclaration")
    private final String tag = getClass().getSimpleName();

    /**
     * The lock service reads this same key with the same default "0", and there, as here, "0"
     * means pattern and "1" means PIN.
     */
    private String lockTypeKey = "pref_lock_type";
    private String patternKey = "pref_set_pattern";
    private String pinKey = "pref_set_pin";
    private String feedbackKey = "feedback";
    private String aboutKey = "eternal_about";

    private Preference patternPref;
    private Preference pinPref;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);


        // If a key is missing from the XML, findPreference returns null and setting the click
        // listeners below throws.
        patternPref = findPreference(patternKey);
        pinPref = findPreference(pinKey);

        patternPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = eternal_UnlockPatternActivity.createIntent(getActivity(), "CHANGE PATTERN");
                startActivity(intent);
                return true;
            }
        });


        pinPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getActivity(), eternal_UnlockPinActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                return true;
            }
        });


        ListPreference lockTypePref = (ListPreference) findPreference(lockTypeKey);
        // The starting state comes from the entry's display text, not the stored value: only the
        // label "Pattern" enables the pattern entry, and any other label enables the PIN entry.
        String selection = (String) lockTypePref.getEntry();
        lockTypePref.setSummary(selection);

        patternPref.setEnabled(selection.equals("Pattern"));
        pinPref.setEnabled(!selection.equals("Pattern"));
    }

    @Override public void onPause() {
        super.onPause();
        // This is paired with the registration in onResume, so changes made while the fragment is
        // paused are not handled here.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // findPreference returns null for keys not shown on this screen, and the instanceof check
        // skips those.
        Preference pref = findPreference(key);

        if(pref instanceof ListPreference) {
            ListPreference listPref = (ListPreference) pref;
            pref.setSummary(listPref.getEntry());
        }

        if(key.equals(lockTypeKey)) {
            String type = sharedPreferences.getString(key, "0");
            switch(type) {
                case "0":
                    patternPref.setEnabled(true);
                    pinPref.setEnabled(false);
                    break;
                case "1":
                    patternPref.setEnabled(false);
                    pinPref.setEnabled(true);
                    // Solo cuando el PIN es seleccionado por 1ª vez
                    LockStore store = new LockStore(getActivity());
                    // The PIN entry count is raised before it is checked, and the app launch count
                    // is kept as it was. If the count was 0, this switch makes it 1 and opens the
                    // PIN screen with type 0. Later switches reach 2, 3 and so on, and open
                    // nothing.
                    store.saveLaunchCounts(store.getAppLaunchCount(), store.getPinEntryCount() + 1);
                    if(store.getPinEntryCount() == 1) {
                        Intent intent = new Intent(getActivity(), eternal_UnlockPinActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }
}
