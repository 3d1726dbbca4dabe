/*
 * Saves a newly drawn unlock pattern as a SHA-1 string through LockStore, then opens MainActivity
 * and shows an interstitial ad. The pattern library's SetPatternActivity calls onSetPattern with
 * the finished pattern.
 */
package com.rennetix.applockapplicationlocker.eternal_locks;

import android.content.Intent;

import com.rennetix.applockapplicationlocker.AdManager;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.SetPatternActivity;
import app.lockdb.LockStore;

public class eternal_SetPatternActivity extends SetPatternActivity {

    @Override
    protected void onSetPattern(List<PatternView.Cell> pattern) {
        // Encoded the same way eternal_UnlockPatternActivity encodes input before comparing, so
        // both sides must keep using PatternUtils.patternToSha1String.
        String value = PatternUtils.patternToSha1String(pattern);
        LockStore store = new LockStore(this);
        store.saveKeyPattern(value);

        // The interstitial is requested before MainActivity starts, so the request is already
        // under way when showInterstitial runs after the navigation.
        AdManager.loadInterstitial(this);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        AdManager.showInterstitial(this);
    }
}
