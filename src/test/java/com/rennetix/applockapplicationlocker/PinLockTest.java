/*
 * Robolectric tests that drive the PIN lock screens from start to finish. Each test starts a
 * screen with start, types codes into pin_code and clicks pin_ok through enter. It then checks the
 * on-screen message, whether the screen is finishing, and which activity was started next. The
 * "type" intent extra picks the screen's mode: 0 sets a PIN, 2 changes it and 4 unlocks. A PIN
 * kept by one screen is checked later by a fresh unlock screen, so the tests can follow a PIN from
 * set-up to unlock.
 */
package com.rennetix.applockapplicationlocker;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.rennetix.applockapplicationlocker.eternal_locks.eternal_UnlockPinActivity;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity;
import com.rennetix.applockapplicationlocker.eternal_settings.eternal_SettingsActivity;
import com.rennetix.applockapplicationlocker.eternal_utils.ForgetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lockdb.LockStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest extends ScreenTestSupport {

    /**
     * Builds an intent for the PIN screen in the given mode, for example pinScreen(4) for an
     * unlock screen.
     */
    private static Intent pinScreen(int type) {
        return new Intent(context(), eternal_UnlockPinActivity.class).putExtra("type", type);
    }

    /**
     * Enters each PIN in order and confirms it, so enter(screen, "1234", "1234") is one set-up's
     * two entries. The order matters because the screen's mode can change between entries.
     */
    static void enter(Activity screen, String... pins) {
        for (String pin : pins) {
            ((EditText) screen.findViewById(R.id.pin_code)).setText(pin);
            screen.findViewById(R.id.pin_ok).performClick();
        }
    }

    private static String message(Activity screen) {
        return ((TextView) screen.findViewById(R.id.pin_message)).getText().toString();
    }

    /** Whether the PIN unlocks: the unlock screen finishes on it. */
    private static boolean unlocks(String pin) {
        // Starts a new unlock screen for each check, so wrong tries from an earlier check are not
        // counted. A screen that is finishing means the PIN matched the kept one.
        Activity unlock = start(pinScreen(4));
        enter(unlock, pin);
        return unlock.isFinishing();
    }

    @Test
    public void choosingPinTheFirstTimeOpensSetUpWhichKeepsAPinEnteredTwiceAlike() {
        eternal_SettingsActivity settings = start(new Intent(context(), eternal_SettingsActivity.class));
        PreferenceFragment fragment = PatternLockTest.settingsFragment(settings);
        ListPreference lockType = (ListPreference) fragment.findPreference("pref_lock_type");
        // Value "1" of pref_lock_type selects PIN, as the summary assertion below confirms.
        lockType.setValue("1");

        assertEquals("PIN", lockType.getSummary());
        assertTrue(fragment.findPreference("pref_set_pin").isEnabled());
        assertFalse(fragment.findPreference("pref_set_pattern").isEnabled());
        // No PIN is kept yet, so choosing PIN must start the PIN screen in set-up mode (type 0).
        Intent setUp = nextStarted(eternal_UnlockPinActivity.class);
        assertEquals(0, setUp.getIntExtra("type", -1));
        Activity screen = start(setUp);
        enter(screen, "1234", "1234");
        assertTrue(screen.isFinishing());
        assertTrue(unlocks("1234"));

        // Once a PIN is kept, switching to type "0" and back to "1" must start no screen at all.
        lockType.setValue("0");
        lockType.setValue("1");
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void twoPinsThatDifferAreRefused() {
        Activity setUp = start(pinScreen(0));
        // The second entry differs from the first, so set-up must not finish, and the later
        // unlocks("1234") shows that no PIN was kept.
        enter(setUp, "1234", "5678");
        assertFalse(setUp.isFinishing());
        assertEquals("The PINs did not match, enter a new PIN", message(setUp));
        assertFalse(unlocks("1234"));
    }

    @Test
    public void withLockTypePinEntryOpensThePinScreenWhereOnlyTheKeptPinOpensTheMainScreen() {
        enter(start(pinScreen(0)), "1234", "1234");
        // A pattern is saved as well, so both lock kinds have data and only pref_lock_type = "1"
        // tells them apart.
        new LockStore(context()).saveKeyPattern("any pattern");
        preferences().edit().putString("pref_lock_type", "1").commit();
        start(new Intent(context(), eternal_EntryActivity.class));
        Intent unlockIntent = nextStarted(eternal_UnlockPinActivity.class);
        // The entry activity must open the PIN screen in unlock mode (type 4).
        assertEquals(4, unlockIntent.getIntExtra("type", -1));
        Activity unlock = start(unlockIntent);

        // A wrong PIN keeps the screen open, shows the retry message and starts nothing.
        enter(unlock, "9999");
        assertFalse(unlock.isFinishing());
        assertEquals("Wrong PIN, try again", message(unlock));
        assertNull(shadowOf(unlock).getNextStartedActivity());

        // Only the kept PIN starts MainActivity and finishes the unlock screen.
        enter(unlock, "1234");
        nextStarted(MainActivity.class);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void changePinAsksForTheCurrentOneThenOnlyTheNewOneUnlocks() {
        enter(start(pinScreen(0)), "1234", "1234");
        Activity settings = start(new Intent(context(), eternal_SettingsActivity.class));
        Preference change = PatternLockTest.settingsFragment(settings).findPreference("pref_set_pin");
        // Calls the preference's own click listener, which must start the PIN screen in change
        // mode (type 2).
        change.getOnPreferenceClickListener().onPreferenceClick(change);
        Intent changeIntent = nextStarted(eternal_UnlockPinActivity.class);
        assertEquals(2, changeIntent.getIntExtra("type", -1));
        Activity screen = start(changeIntent);

        enter(screen, "0000");
        assertEquals("Wrong PIN, try again", message(screen));
        // A wrong current PIN left the screen in change mode. Then the right current PIN, followed
        // by the new PIN twice, completes the change.
        enter(screen, "1234", "4321", "4321");
        assertTrue(screen.isFinishing());
        assertFalse(unlocks("1234"));
        assertTrue(unlocks("4321"));
    }

    @Test
    public void forgotOpensTheResetScreenAndItsSuccessOpensPinSetUp() {
        Activity unlock = start(pinScreen(4));
        unlock.findViewById(R.id.pin_forgot).performClick();
        Intent forgot = nextStarted(ForgetPasswordActivity.class);

        // Hands RESULT_OK back to the unlock screen, as if the reset screen had succeeded. That
        // must start a set-up screen (type 0).
        shadowOf(unlock).receiveResult(forgot, Activity.RESULT_OK, null);
        assertEquals(0, nextStarted(eternal_UnlockPinActivity.class).getIntExtra("type", -1));
    }
}
