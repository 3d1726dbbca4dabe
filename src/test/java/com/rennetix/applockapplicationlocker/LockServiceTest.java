/*
 * Tests eternal_LockService by faking the foreground app with ShadowUsageStatsManager. switchApps
 * starts the service with one app in front, brings another to the front, and polls for an activity
 * the service starts. Locked apps must open the pattern or PIN screen, and that screen must then
 * launch the app. Other tests check that unlocked apps and switches from this app start nothing,
 * that a second start adds no timer thread, and that the boot broadcast starts the service.
 */
package com.rennetix.applockapplicationlocker;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.rennetix.applockapplicationlocker.eternal_locks.eternal_UnlockPatternActivity;
import com.rennetix.applockapplicationlocker.eternal_locks.eternal_UnlockPinActivity;
import com.rennetix.applockapplicationlocker.eternal_services.eternal_LockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowUsageStatsManager;

import app.lockdb.LockStore;
import me.zhanghai.android.patternlock.PatternUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service's timer runs on as long as the process does, so each test locks a package of its
 * own that no earlier test's timer knows.
 */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest extends ScreenTestSupport {

    /**
     * Each bringToFront raises it by 1000 first, so the latest call always has the highest
     * last-used time, for example 2000 and then 3000.
     */
    private long lastUsed = 1000;

    /** Makes a package the most recently used, as the app in front. */
    private void bringToFront(String packageName) {
        shadowOf((UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(packageName).setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2)
                        .setLastTimeUsed(lastUsed += 1000).build());
    }

    /** Starts the service with one app in front, then brings another one to the front. */
    private Intent switchApps(String from, String to) throws InterruptedException {
        bringToFront(from);
        // Starts the service with flags 0 and start id 1.
        Robolectric.buildService(eternal_LockService.class).create().startCommand(0, 1);
        // Gives the service's timer a second to see the first app in front before the switch.
        Thread.sleep(1000);
        bringToFront(to);
        // Polls 40 times at 50 ms, so about 2 s, and returns null when nothing was started in that
        // time.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            Intent started = shadowOf(context()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void aLockedAppInFrontAsksForThePatternWhichThenLaunchesIt() throws Exception {
        String camera = "com.example.camera";
        installApp(camera, "Camera");
        new LockStore(context()).addLockedPackage(camera);
        // The pattern is stored as the SHA-1 string of the cell list, in the same form as the
        // unlock screen's input.
        new LockStore(context()).saveKeyPattern(PatternUtils.patternToSha1String(pattern(0, 1, 2, 5)));

        Intent lock = switchApps("com.example.notes", camera);
        assertNotNull(lock);
        assertEquals(eternal_UnlockPatternActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("UNLOCK", lock.getStringExtra("EXTRA"));
        assertEquals(camera, lock.getStringExtra("CURRENT PACKAGE"));

        eternal_UnlockPatternActivity unlock = start(lock);
        // A wrong, shorter pattern starts nothing; only the stored one launches the locked
        // package.
        unlock.onPatternDetected(pattern(0, 1, 2));
        assertNull(shadowOf(context()).getNextStartedActivity());
        unlock.onPatternDetected(pattern(0, 1, 2, 5));
        assertEquals(camera, shadowOf(context()).getNextStartedActivity().getPackage());
    }

    @Test
    public void withLockTypePinTheRightPinLaunchesTheLockedApp() throws Exception {
        String maps = "com.example.maps";
        installApp(maps, "Maps");
        new LockStore(context()).addLockedPackage(maps);
        // The string "1" under pref_lock_type selects the PIN lock. The PIN is then set through
        // the PIN screen started with type 0, entered twice.
        preferences().edit().putString("pref_lock_type", "1").commit();
        PinLockTest.enter(start(new Intent(context(), eternal_UnlockPinActivity.class).putExtra("type", 0)),
                "2468", "2468");

        Intent lock = switchApps("com.example.notes", maps);
        assertEquals(eternal_UnlockPinActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(4, lock.getIntExtra("type", -1));
        PinLockTest.enter(start(lock), "2468");
        assertEquals(maps, shadowOf(context()).getNextStartedActivity().getPackage());
    }

    @Test
    public void anAppThatIsNotLockedStartsNothing() throws Exception {
        // The package is never added to LockStore, so the switch must not start any activity.
        assertNull(switchApps("com.example.notes", "com.example.clock"));
    }

    @Test
    public void aLockedAppReachedFromThisAppStartsNothing() throws Exception {
        new LockStore(context()).addLockedPackage("com.example.bank");
        // The app in front before the switch is this app's own package.
        assertNull(switchApps(context().getPackageName(), "com.example.bank"));
    }

    @Test
    public void aSecondStartLeavesOnePollingTimer() throws Exception {
        // Counted first because timers of earlier tests in the same process are still running.
        int timers = timerThreads();
        ServiceController<eternal_LockService> service = Robolectric.buildService(eternal_LockService.class).create();
        service.startCommand(0, 1);
        service.startCommand(0, 2);
        Thread.sleep(500);
        // Two start commands must add exactly one Timer thread.
        assertEquals(timers + 1, timerThreads());
    }

    private static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread "Timer-" plus a serial number unless given a name.
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void bootStartsTheLockService() {
        // The boot broadcast must reach a receiver that starts the service.
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(eternal_LockService.class.getName(),
                shadowOf(context()).getNextStartedService().getComponent().getClassName());
    }
}
