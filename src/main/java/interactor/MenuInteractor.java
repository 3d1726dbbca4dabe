/*
 * Turns the main screen's menu events into calls on the FragmentView: the options menu's settings
 * item and the drawer's settings item start the settings activity, while the drawer's locker item
 * swaps in a new LockerFragment and shows the item's title. Visibility changes go on to the
 * active-state listener. The view starts as the MainActivity handed to the constructor, and attach
 * can replace it. The listener stays null until setListener is called.
 */
package interactor;

import android.content.Context;
import android.view.MenuItem;

import app.lock.contract.AppLockFragmentContract;

import com.rennetix.applockapplicationlocker.R;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.LockerFragment;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity;
import com.rennetix.applockapplicationlocker.eternal_settings.eternal_SettingsActivity;

/**
 * MainActivity's presenter for the drawer and the options menu; tells its listener when the
 * activity goes away.
 */
public class MenuInteractor implements AppLockFragmentContract.MenuPresenter, AppLockFragmentContract.FragmentContextProvider {

    private AppLockFragmentContract.FragmentView view;
    private AppLockFragmentContract.ActiveStateListener listener;

    public MenuInteractor(MainActivity activity) {
        this.view = activity;
    }

    public void setListener(AppLockFragmentContract.ActiveStateListener listener) {
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return view.getAppContext();
    }

    @Override
    public void attach(AppLockFragmentContract.FragmentView view) {
        this.view = view;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Throws if setListener has not been called yet.
        listener.onActiveChanged(isVisible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returning false for any other id lets the activity's normal menu handling go on.
        if (menuItem.getItemId() != R.id.action_settings) {
            return false;
        }
        view.startActivity(eternal_SettingsActivity.class);
        return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // An id matching neither case starts nothing, but the drawer is still closed and true is
        // returned.
        switch (menuItem.getItemId()) {
            case R.id.nav_locker:
                view.startFragment(new LockerFragment());
                view.showMessage(menuItem.getTitle().toString());
                break;
            case R.id.nav_settings:
                view.startActivity(eternal_SettingsActivity.class);
                break;
        }
        // Runs for every drawer item, including ones that start nothing.
        view.closeDrawer();
        return true;
    }
}
