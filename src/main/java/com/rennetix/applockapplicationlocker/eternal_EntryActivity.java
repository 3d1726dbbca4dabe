/*
 * Routes each launch of the app. With no stored pattern it opens pattern setup. With a stored
 * pattern it opens the pattern or PIN unlock screen when locking this app is on, which is the
 * default, and the main screen otherwise. It starts an interstitial load first, tries to show the
 * ad after routing, and finishes itself.
 */
package com.rennetix.applockapplicationlocker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.lockdb.LockStore;

import com.rennetix.applockapplicationlocker.eternal_locks.eternal_SetPatternActivity;
import com.rennetix.applockapplicationlocker.eternal_locks.eternal_UnlockPatternActivity;
import com.rennetix.applockapplicationlocker.eternal_locks.eternal_UnlockPinActivity;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity;

public class eternal_EntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty view is enough content, because the activity finishes within this same call.
        setContentView(new View(this));
        LockStore lockStore = new LockStore(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        AdManager.loadInterstitial(this);

        // A stored pattern key is what separates the setup path from the unlock and main paths.
        if (lockStore.getKeyPattern() != null) {
            if (prefs.getBoolean("pref_lock_this_app", true)) {
                Intent i = null;
                // The lock type defaults to "0". "0" selects pattern unlock; "1" selects PIN
                // unlock with the extra "type" set to 4.
                switch (prefs.getString("pref_lock_type", "0")) {
                    case "0":
                        i = eternal_UnlockPatternActivity.createIntent(this, "UNLOCK");
                        break;
                    case "1":
                        i = new Intent(this, eternal_UnlockPinActivity.class);
                        i.putExtra("type", 4);
                        break;
                }
                // Adds an extra whose key and value are both this class's name.
                i.putExtra(getClass().getName(), getClass().getName());
                startActivity(i);
                AdManager.showInterstitial(this);
            } else {
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
            }
        } else {
            Intent i = new Intent(this, eternal_SetPatternActivity.class);
            startActivity(i);
        }

        // Runs on every path; showInterstitial skips if the load started above has not finished
        // yet.
        AdManager.showInterstitial(this);

        finish();
    }
}
