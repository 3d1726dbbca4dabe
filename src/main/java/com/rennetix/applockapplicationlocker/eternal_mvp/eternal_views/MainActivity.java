/*
 * Runs the main screen with a navigation drawer. A menu presenter, injected by Dagger or recovered
 * from RetainedStateHelper, handles drawer and options-menu selections. It calls back through
 * FragmentView to swap fragments, open activities, set the title and close the drawer. onCreate
 * keeps a fixed order: layout, ads, presenter, drawer and then the usage-access check, because
 * setupDrawer immediately selects the first drawer item and that needs the presenter. On destroy,
 * the presenter learns whether a configuration change caused it.
 */
package com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.rennetix.applockapplicationlocker.AdManager;
import com.rennetix.applockapplicationlocker.R;
import com.rennetix.applockapplicationlocker.eternal_dependency.MainModule;
import com.rennetix.applockapplicationlocker.eternal_dependency.MyApplication;
import com.rennetix.applockapplicationlocker.eternal_services.eternal_LockService;
import com.rennetix.applockapplicationlocker.eternal_utils.RetainedStateHelper;

import app.lock.contract.AppLockFragmentContract;
import interactor.MenuInteractor;
import rating.RatingDialog;

public class MainActivity extends AppCompatActivity implements AppLockFragmentContract.FragmentView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Public so that MainActivity_MembersInjector can assign it.
     */
    public AppLockFragmentContract.MenuPresenter presenter;
    /**
     * Holds the presenter across recreation under MenuInteractor's simple name.
     */
    private final RetainedStateHelper  retainedState = new RetainedStateHelper(getFragmentManager(), getClass().getName());

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Drawer and options selections both go to the presenter, whose boolean tells Android
        // whether the item was handled.
        return presenter.onContextItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return presenter.onOptionsItemSelected(item);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public Context getAppContext() {
        return this.getApplicationContext();
    }

    @Override
    public void startFragment(final Fragment fragment){
        // replace removes whatever frame_container currently holds, so only one drawer screen is
        // shown at a time.
        getFragmentManager()
            .beginTransaction()
            .replace(R.id.frame_container, fragment)
            .commit();
    }

    @Override
    public void startActivity(final Class<?> classz) {
        // An overload of Activity.startActivity for the presenter. Each such navigation also tries
        // to show the interstitial that onCreate started loading.
        Intent intent = new Intent(this, classz);
        startActivity(intent);
        AdManager.showInterstitial(this);
    }

    @Override
    public void showMessage(final String string) {
        // Messages from the presenter become the toolbar title rather than a toast.
        setTitle(string);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.eternal_activity_main);

        // Ads are requested before the presenter and drawer exist, so an interstitial can be
        // loading before the first startActivity(Class) call.
        AdManager.loadInterstitial(this);
        AdManager.addBannerAdLarge(this, (LinearLayout) findViewById(R.id.banner_container));

        initPresenter();
        setupDrawer();
        checkUsageAccess();

        // Built only on a fresh start, not when restoring saved state, so the prompt is not set up
        // again on every recreation; the threshold and showAfter values are interpreted by
        // RatingDialog.
        if (savedInstanceState == null)
            new RatingDialog(this, "contact@mail.example")
                .setMessage("Thanks for using App Lock, would you like to spend a little time rating my app")
                    .setCancelable(true)
                    .setThreshold(4)
                    .showAfter(2);
    }

    private void checkUsageAccess(){
        // The usage-stats app op is checked only from Lollipop on; older devices skip the check
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                PackageManager packageManager = getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                // checkOpNoThrow reports this app's usage-stats mode without throwing. Any mode
                // other than MODE_ALLOWED, including MODE_DEFAULT, brings up the dialog.
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        applicationInfo.uid, applicationInfo.packageName);
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.dialog_message_allow_usage_access)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                    // Resolved first because a device may have no activity for the
                                    // usage-access settings action; in that case the tap does
                                    // nothing.
                                    if (intent.resolveActivity(getPackageManager()) != null)
                                        startActivity(intent);
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If this app's own package cannot be looked up, no dialog appears and the
                // exception is only printed.
                e.printStackTrace();
            }
        }
    }


    void setupDrawer(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Starting eternal_LockService is requested each time this activity is created.
        eternal_LockService.start(MainActivity.this);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Selecting the first drawer item by hand makes the presenter show its screen at launch.
        // This needs presenter to be set, which is why initPresenter runs before setupDrawer.
        MenuItem item = navigationView.getMenu().getItem(0);
        onNavigationItemSelected(item);
    }

    void initPresenter(){
        // The first creation injects and stores the presenter. Recreations reuse the stored one
        // and reattach it. If getValue yields null, attach throws and the catch falls back to
        // injection.
        if(retainedState.firstTimeIn()) {
            injectDependencies();
            retainedState.putValue(MenuInteractor.class.getSimpleName(), presenter);
        }else {
            try {
                presenter = retainedState.getValue(MenuInteractor.class.getSimpleName());
                presenter.attach(this);
            } catch (final NullPointerException exception) {
                injectDependencies();
            }
        }
    }

    private void injectDependencies(){
        // Builds the main subcomponent with this activity in MainModule, and fills presenter
        // through MainActivity_MembersInjector.
        MyApplication.from(this)
                .getAppComponent()
                .plusMainSubcomponent(new MainModule(this))
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; only when it is closed does the default back behaviour
        // run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true makes the inflated menu appear.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void closeDrawer(){
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isChangingConfigurations tells the presenter whether this activity is being destroyed
        // only to be recreated for a configuration change.
        presenter.onVisibilityChanged(isChangingConfigurations());
    }

}
