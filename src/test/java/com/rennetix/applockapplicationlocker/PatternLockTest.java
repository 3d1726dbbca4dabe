/*
 * Tests the pattern lock end to end: the first run from the launcher through entry to set-up, and
 * how the pattern is stored. It covers unlock with right and wrong patterns, stealth mode, and the
 * lock-this-app switch. It also tests changing the pattern from settings, the forgot-pattern path
 * through ForgetPasswordActivity, and the settings screen's lock-type entries. Patterns are fed to
 * the screens through onPatternDetected, and the stored key is compared with PatternUtils' SHA-1
 * string of the cells.
 */
package com.rennetix.applockapplicationlocker;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import com.rennetix.applockapplicationlocker.eternal_locks.eternal_SetPatternActivity;
import com.rennetix.applockapplicationlocker.eternal_locks.eternal_UnlockPatternActivity;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity;
import com.rennetix.applockapplicationlocker.eternal_settings.eternal_SettingsActivity;
import com.rennetix.applockapplicationlocker.eternal_splash.eternal_Splash_Screen;
import com.rennetix.applockapplicationlocker.eternal_utils.ForgetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.lockdb.AppLockDbHelper;
import app.lockdb.LockStore;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unqualified R here is the pattern library's, so the library's views and strings are found
 * through it.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest extends ScreenTestSupport {

    private static final List<PatternView.Cell> PATTERN = pattern(0, 1, 2, 5);
    /**
     * OTHER shares no ordered sequence with PATTERN and has five cells, so it is long enough to be
     * accepted as a new pattern.
     */
    private static final List<PatternView.Cell> OTHER = pattern(6, 7, 8, 5, 2);

    /**
     * Draw, tap continue, draw the same cells again, then tap confirm; this is the sequence set-up
     * needs to store a pattern.
     */
    private static void drawTwice(eternal_SetPatternActivity screen, List<PatternView.Cell> cells) {
        screen.onPatternDetected(cells);
        screen.findViewById(R.id.pl_right_button).performClick();
        screen.onPatternDetected(cells);
        screen.findViewById(R.id.pl_right_button).performClick();
    }

    private static Activity enterThroughEntry() {
        return start(new Intent(context(), eternal_EntryActivity.class));
    }

    @Test
    public void firstRunGoesFromSplashThroughEntryToSetUpAndStoresThePattern() {
        // The launch intent must resolve to the splash.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(eternal_Splash_Screen.class.getName(), launch.getComponent().getClassName());
        start(launch);
        // The splash waits 5 s before starting entry.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        start(nextStarted(eternal_EntryActivity.class));
        eternal_SetPatternActivity setUp = start(nextStarted(eternal_SetPatternActivity.class));

        drawTwice(setUp, PATTERN);

        assertEquals(PatternUtils.patternToSha1String(PATTERN), new LockStore(context()).getKeyPattern());
        // Exactly one row in KeyPattern, so setting up the pattern does not leave duplicates.
        assertEquals(1, DatabaseUtils.queryNumEntries(
                AppLockDbHelper.getInstance(context()).getReadableDatabase(), "KeyPattern"));
        nextStarted(MainActivity.class);
    }

    @Test
    public void aPatternOfThreeDotsIsRefusedAndNothingIsStored() {
        eternal_SetPatternActivity setUp = start(new Intent(context(), eternal_SetPatternActivity.class));

        // Three cells are below the minimum of four, so continue stays disabled and the message
        // names 4.
        setUp.onPatternDetected(pattern(0, 1, 2));

        assertFalse(setUp.findViewById(R.id.pl_right_button).isEnabled());
        assertEquals(setUp.getString(R.string.pl_pattern_too_short, 4),
                ((TextView) setUp.findViewById(R.id.pl_message_text)).getText().toString());
        assertNull(new LockStore(context()).getKeyPattern());
    }

    @Test
    public void theStoredPatternUnlocksTheAppAndAWrongOneIsRefused() {
        new LockStore(context()).saveKeyPattern(PatternUtils.patternToSha1String(PATTERN));
        enterThroughEntry();
        eternal_UnlockPatternActivity unlock = start(nextStarted(eternal_UnlockPatternActivity.class));
        // Without the hide-pattern preference, the drawn pattern stays visible.
        assertFalse(((PatternView) unlock.findViewById(R.id.pl_pattern)).isInStealthMode());

        // A wrong pattern shows the error, keeps the screen open and starts nothing.
        unlock.onPatternDetected(OTHER);
        assertEquals(unlock.getString(R.string.pl_wrong_pattern),
                ((TextView) unlock.findViewById(R.id.pl_message_text)).getText().toString());
        assertFalse(unlock.isFinishing());
        assertNull(shadowOf(unlock).getNextStartedActivity());

        unlock.onPatternDetected(PATTERN);
        nextStarted(MainActivity.class);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void hidePatternPutsTheUnlockScreenInStealthMode() {
        preferences().edit().putBoolean("pref_hide_pattern", true).commit();
        eternal_UnlockPatternActivity unlock = start(eternal_UnlockPatternActivity.createIntent(context(), "UNLOCK"));
        assertTrue(((PatternView) unlock.findViewById(R.id.pl_pattern)).isInStealthMode());
    }

    @Test
    public void withLockThisAppOffEntryOpensTheMainScreen() {
        new LockStore(context()).saveKeyPattern(PatternUtils.patternToSha1String(PATTERN));
        // With a pattern stored but lock-this-app off, entry must skip unlocking and go straight
        // to the main screen.
        preferences().edit().putBoolean("pref_lock_this_app", false).commit();
        enterThroughEntry();
        nextStarted(MainActivity.class);
    }

    @Test
    public void changePatternAsksForTheCurrentOneThenOnlyTheNewOneUnlocks() {
        new LockStore(context()).saveKeyPattern(PatternUtils.patternToSha1String(PATTERN));
        eternal_SettingsActivity settings = start(new Intent(context(), eternal_SettingsActivity.class));
        Preference change = settingsFragment(settings).findPreference("pref_set_pattern");
        // The preference's click listener is called directly instead of tapping the list.
        change.getOnPreferenceClickListener().onPreferenceClick(change);

        Intent confirm = nextStarted(eternal_UnlockPatternActivity.class);
        // The extra tells the unlock screen to confirm the current pattern before going on to
        // set-up.
        assertEquals("CHANGE PATTERN", confirm.getStringExtra("EXTRA"));
        ((eternal_UnlockPatternActivity) start(confirm)).onPatternDetected(PATTERN);
        drawTwice((eternal_SetPatternActivity) start(nextStarted(eternal_SetPatternActivity.class)), OTHER);

        eternal_UnlockPatternActivity unlock = start(eternal_UnlockPatternActivity.createIntent(context(), "UNLOCK"));
        // After the change, the old pattern no longer finishes the screen.
        unlock.onPatternDetected(PATTERN);
        assertFalse(unlock.isFinishing());
        unlock.onPatternDetected(OTHER);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void forgotOpensTheResetScreenAndItsSuccessOpensSetUp() {
        eternal_UnlockPatternActivity unlock = start(eternal_UnlockPatternActivity.createIntent(context(), "UNLOCK"));
        unlock.findViewById(R.id.pl_right_button).performClick();
        Intent forgot = nextStarted(ForgetPasswordActivity.class);

        // A cancelled reset starts nothing; only RESULT_OK leads to set-up.
        shadowOf(unlock).receiveResult(forgot, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(unlock).getNextStartedActivity());
        shadowOf(unlock).receiveResult(forgot, Activity.RESULT_OK, null);
        nextStarted(eternal_SetPatternActivity.class);
    }

    @Test
    public void settingsShowThePatternTypeAndUpReturnsToTheMainScreen() {
        eternal_SettingsActivity settings = start(new Intent(context(), eternal_SettingsActivity.class));
        PreferenceFragment fragment = settingsFragment(settings);

        // With the default pattern lock, only the set-pattern entry is enabled.
        assertEquals("Pattern", fragment.findPreference("pref_lock_type").getSummary());
        assertTrue(fragment.findPreference("pref_set_pattern").isEnabled());
        assertFalse(fragment.findPreference("pref_set_pin").isEnabled());

        // Up goes to the manifest's parent; Robolectric has no task to navigate it in.
        assertEquals(MainActivity.class.getName(),
                settings.getSupportParentActivityIntent().getComponent().getClassName());
        // true means the activity handled the home item.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
    }

    static PreferenceFragment settingsFragment(Activity settings) {
        // The fully qualified R is needed because the plain R in this file is the pattern
        // library's.
        return (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(com.rennetix.applockapplicationlocker.R.id.frame_container);
    }
}
