/*
 * Confirms a drawn pattern before letting the user continue. The pattern library calls
 * isPatternCorrect with each attempt, and a correct attempt reaches onConfirmed. That method picks
 * the next screen from the launching intent: MainActivity when the entry activity asked, the
 * locked app for "UNLOCK", or pattern setup for "CHANGE PATTERN". A forgotten pattern goes through
 * ForgetPasswordActivity, and a successful recovery leads to drawing a new pattern.
 */
package com.rennetix.applockapplicationlocker.eternal_locks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.rennetix.applockapplicationlocker.eternal_EntryActivity;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity;
import com.rennetix.applockapplicationlocker.eternal_services.eternal_LockService;
import com.rennetix.applockapplicationlocker.eternal_utils.ForgetPasswordActivity;

import java.util.List;

import me.zhanghai.android.patternlock.ConfirmPatternActivity;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import app.lockdb.LockStore;

public class eternal_UnlockPatternActivity extends ConfirmPatternActivity {

    /**
     * Tags the ForgetPasswordActivity request so that onActivityResult reacts only to that result.
     */
    private final int requestCode = 111;
    private SharedPreferences preferences;
    private LockStore lockStore;

    /**
     * The extra chooses what onConfirmed does after a correct pattern. "UNLOCK" launches the
     * locked app, "CHANGE PATTERN" opens eternal_SetPatternActivity, and any other value only runs
     * the library's confirmation.
     */
    public static Intent createIntent(Context context, String extra) {
        Intent intent = new Intent(context, eternal_UnlockPatternActivity.class);
        intent.putExtra("EXTRA", extra);
        return intent;
    }

    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        // Compares SHA-1 strings rather than cells, matching how eternal_SetPatternActivity saved
        // the pattern. TextUtils.equals returns false when no pattern is stored, so no attempt
        // succeeds before one is set.
        String patternStore = lockStore.getKeyPattern();
        return TextUtils.equals(PatternUtils.patternToSha1String(pattern), patternStore);
    }

    @Override
    protected boolean isStealthModeEnabled() {
        // Turns the library's stealth mode on or off. It defaults to false when the preference has
        // never been written.
        return preferences.getBoolean("pref_hide_pattern", false);
    }

    @Override
    protected void onConfirmed() {
        // The entry-activity check comes first. If the extra keyed by eternal_EntryActivity's
        // class name holds that same name, the app's own start screen asked for the unlock, so
        // MainActivity opens and the "EXTRA" action is skipped.
        String from = getIntent().getStringExtra(eternal_EntryActivity.class.getName());
        if(from != null && from.equals(eternal_EntryActivity.class.getName())) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            super.onConfirmed();
            return;
        }
        String extra = getIntent().getStringExtra("EXTRA");
        if(extra != null ) {
            Intent intent;
            switch (extra) {
                case "UNLOCK":
                    // The package name comes from eternal_LockService reading this intent. When it
                    // is null, nothing is launched before super.onConfirmed runs.
                    String packageName = eternal_LockService.getCurrentPackage(getIntent());
                    if (packageName != null) {
                        intent = getPackageManager().getLaunchIntentForPackage(packageName);
                        startActivity(intent);
                    }
                    break;
                case "CHANGE PATTERN":
                    intent = new Intent(this, eternal_SetPatternActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
        // super.onConfirmed runs on every path, including the early return above.
        super.onConfirmed();
    }

    @Override
    protected void onForgotPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate because the library's onCreate can call
        // isStealthModeEnabled, which reads preferences.
        lockStore = new LockStore(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful recovery leads straight to drawing a new pattern; cancelled results and
        // other request codes are ignored.
        if(requestCode == this.requestCode && resultCode == Activity.RESULT_OK){
            Intent intent = new Intent(this, eternal_SetPatternActivity.class);
            startActivity(intent);
        }
    }
}
