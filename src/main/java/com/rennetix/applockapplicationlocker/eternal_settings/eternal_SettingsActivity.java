/*
 * Hosts SettingsFragment in frame_container under a toolbar that serves as the action bar, with
 * the up button shown.
 */
package com.rennetix.applockapplicationlocker.eternal_settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.rennetix.applockapplicationlocker.R;

public class eternal_SettingsActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_activity_settings);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The platform fragment manager is needed because SettingsFragment is a platform
        // PreferenceFragment; replace swaps out any fragment already in the container.
        getFragmentManager().beginTransaction().replace(R.id.frame_container, new SettingsFragment()).commit();

    }

}
