/*
 * Tests MainActivity and the screens around it under Robolectric, with two fake apps installed
 * before each test. It covers the drawer, options menu and back handling, the usage-access dialog,
 * and keeping the presenter across recreation. It also checks the app list's header, rows and lock
 * icons, and that tapping locks and unlocks with the state kept after a restart. Other tests cover
 * the rating dialog at the second launch and the splash moving on to the entry screen when its ad
 * fails. Rows are read through the ListView's adapter, and lock state through the resource id of
 * each row's right-hand drawable.
 */
package com.rennetix.applockapplicationlocker;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.LockerFragment;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity;
import com.rennetix.applockapplicationlocker.eternal_services.eternal_LockService;
import com.rennetix.applockapplicationlocker.eternal_settings.eternal_SettingsActivity;
import com.rennetix.applockapplicationlocker.eternal_splash.eternal_Splash_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.lockdb.LockStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ScreenTestSupport {

    private static final String CAMERA = "com.example.camera";

    /**
     * Together with this app's own launcher activity, these give the list three app rows.
     */
    @Before
    public void installApps() {
        installApp(CAMERA, "Camera");
        installApp("com.example.notes", "Notes");
    }

    private static MainActivity launch() {
        // setup runs the activity through create, start, resume and visible before the looper is
        // idled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The list row of an app: a header comes first. */
    private static TextView row(MainActivity main, String label) {
        // Position 0 is the header, so the search starts at 1. Each row is built fresh with a null
        // convertView, so it reflects the current lock state.
        ListView list = (ListView) main.findViewById(R.id.lv_locker);
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            if (row.getText().toString().equals(label)) {
                return row;
            }
        }
        // Fails with the missing label instead of returning null.
        throw new AssertionError("no row " + label);
    }

    private static int lockIcon(TextView row) {
        // Compound drawables come as left, top, right, bottom, so index 2 is the lock-state icon.
        return shadowOf(row.getCompoundDrawables()[2]).getCreatedFromResId();
    }

    @Test
    public void mainScreenShowsTheDrawerTheAppListAndABannerAndStartsTheLockService() {
        MainActivity main = launch();

        assertTrue(main.getSupportActionBar() != null);
        assertTrue(main.findViewById(R.id.nav_view) instanceof NavigationView);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof LockerFragment);
        assertEquals(main.getString(R.string.nav_locker), main.getTitle().toString());
        LinearLayout banner = (LinearLayout) main.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        ListView list = (ListView) main.findViewById(R.id.lv_locker);
        // A positive height and more than one child mean rows were laid out below the header.
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 1);
        assertEquals(eternal_LockService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
        // With usage access allowed, no dialog opens at the first launch.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void drawerSettingsItemAndOptionsMenuOpenSettingsAndBackClosesTheDrawerFirst() {
        MainActivity main = launch();
        NavigationView navigation = (NavigationView) main.findViewById(R.id.nav_view);
        // The listener is called directly with the drawer's settings item, without opening the
        // drawer.
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_settings));
        nextStarted(eternal_SettingsActivity.class);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
        nextStarted(eternal_SettingsActivity.class);

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // The close is animated: a second of looper time, then computeScroll and idle, lets the
        // drawer reach its closed state.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer; the second finishes the activity.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutUsageAccessADialogOpensItsSettingsWhenSomethingResolvesThem() {
        ((AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context().getPackageName(),
                AppOpsManager.MODE_IGNORED);
        // The app op is set to MODE_IGNORED before launch, so the screen sees usage access as
        // denied.
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context().getString(R.string.dialog_message_allow_usage_access),
                shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // With no activity resolving the usage-access action, the button click starts nothing and
        // does not crash.
        assertNull(shadowOf(context()).getNextStartedActivity());

        ResolveInfo usageSettings = new ResolveInfo();
        usageSettings.activityInfo = shadowOf(context().getPackageManager())
                .addActivityIfNotPresent(new android.content.ComponentName("com.android.settings", "Usage"));
        Intent usage = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Once the package manager resolves ACTION_USAGE_ACCESS_SETTINGS to an activity, the same
        // button starts it.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(usage, usageSettings);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(context()).getNextStartedActivity().getAction());
    }

    @Test
    public void aRecreatedMainScreenTakesItsStoredPresenterBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The presenter field is read directly; after recreate it must be the same instance, not a
        // new one.
        Object presenter = controller.get().presenter;
        controller.recreate();
        assertSame(presenter, controller.get().presenter);
    }

    @Test
    public void theListHasAHeaderAndARowPerLaunchableAppMarkedAsLockStoreSays() {
        new LockStore(context()).addLockedPackage(CAMERA);
        MainActivity main = launch();
        ListView list = (ListView) main.findViewById(R.id.lv_locker);

        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(main.getString(R.string.locker_header), ((TextView) list.getAdapter().getView(0, null, list)).getText());
        // The adapter count minus the one header equals the three launchable apps.
        assertEquals(3, list.getAdapter().getCount() - 1);
        assertEquals(R.drawable.ic_lock, lockIcon(row(main, "Camera")));
        assertEquals(R.drawable.ic_lock_open, lockIcon(row(main, "Notes")));
        // The left drawable is the app's icon from the package manager.
        assertTrue(row(main, "Notes").getCompoundDrawables()[0] != null);
    }

    @Test
    public void aTapLocksAnAppAnotherUnlocksItAndTheStateOutlivesARestart() throws Exception {
        MainActivity main = launch();
        row(main, "Camera").performClick();
        assertEquals(main.getString(R.string.toast_app_locked), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_lock, lockIcon(row(main, "Camera")));

        // The database is dropped before the relaunch, so the restarted screen must read the
        // locked state back from storage.
        forgetDatabase();
        MainActivity restarted = launch();
        assertTrue(new LockStore(context()).getLockedPackages().contains(CAMERA));
        row(restarted, "Camera").performClick();
        assertEquals(main.getString(R.string.toast_app_unlocked), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_lock_open, lockIcon(row(restarted, "Camera")));
        // Unlocking the only locked app leaves LockStore with an empty list.
        assertTrue(new LockStore(context()).getLockedPackages().isEmpty());
    }

    private static RatingBar ratingAtTheSecondLaunch() {
        launch();
        // The first launch shows no rating dialog; the second must show a cancelable one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        // The rating bar is the first child of the dialog's custom view.
        return (RatingBar) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
    }

    @Test
    public void theRatingDialogShowsAtTheSecondLaunchAndFourStarsOpenTheStorePage() {
        // Four stars go to the store page for this package.
        ratingAtTheSecondLaunch().setRating(4);
        Intent store = shadowOf(context()).getNextStartedActivity();
        assertEquals("market://details?id=" + context().getPackageName(), store.getDataString());
    }

    @Test
    public void threeStarsOpenAMailToTheAppsAddress() {
        // Three stars open a mail to the app's address instead of the store page.
        ratingAtTheSecondLaunch().setRating(3);
        Intent mail = shadowOf(context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getDataString());
    }

    @Test
    public void withANetworkTheSplashGoesOnToEntryWhenItsAdFailsToLoad() {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is faked so the splash takes its path that loads an ad.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        eternal_Splash_Screen splash = Robolectric.buildActivity(eternal_Splash_Screen.class).setup().get();
        // Five seconds of looper time let the splash give up on its ad and move on.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);

        nextStarted(eternal_EntryActivity.class);
        assertTrue(splash.isFinishing());
        // Entry is started exactly once.
        assertNull(shadowOf(context()).getNextStartedActivity());
    }
}
