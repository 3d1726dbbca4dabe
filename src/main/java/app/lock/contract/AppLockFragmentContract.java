/*
 * Defines the calls between a lock fragment and its menu presenter. The presenter gets a
 * FragmentView through attach, then receives visibility changes and option or context menu
 * selections. It answers through that view to start fragments or activities, show messages, finish
 * or close the drawer.
 */
package app.lock.contract;

import android.app.Fragment;
import android.content.Context;
import android.view.MenuItem;

public interface AppLockFragmentContract {
    interface FragmentContextProvider {
        Context getContext();
    }

    interface ActiveStateListener {
        void onActiveChanged(boolean isActive);
    }

    interface FragmentView {
        Context getAppContext();
        void startFragment(Fragment fragment);
        void startActivity(Class<?> activityClass);
        void showMessage(String message);
        Context getActivityContext();
        void finish();
        void closeDrawer();
    }

    interface MenuPresenter {
        void attach(FragmentView view);
        void onVisibilityChanged(boolean isVisible);
        boolean onOptionsItemSelected(MenuItem menuItem);
        boolean onContextItemSelected(MenuItem menuItem);
    }
}
