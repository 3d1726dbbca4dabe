/*
 * Defines the contracts for the locked-apps list. The presenter works only with package-name
 * strings: it reports lock state and icons and locks or unlocks a package. The list view gives its
 * root view, its AppItem rows and per-row views, and is attached to the hosting activity view.
 */
package app.lock.contract;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.LockerFragment.LockerAdapter;

import java.util.ArrayList;

import model.AppItem;

public interface LockListContract {
    interface LockActivityView {
        Context getAppContext();
        /**
         * Messages here are given as an int id, while the fragment contract's showMessage takes a
         * String.
         */
        void showMessage(int messageId);
        Context getActivityContext();
        void finish();
    }

    interface LockListContextProvider {
        Context getContext();
    }

    interface LockListPresenter {
        int getIconResource(String sPackage);
        ArrayList<String> getLockedApps();
        long lockPackage(String sPackage);
        int unlockPackage(String sPackage);
    }

    interface LockListView {
        View getRootView();
        void attach(LockActivityView view);
        ArrayList<AppItem> getItems();
        View getView(int i, View view, ViewGroup viewGroup, LockerAdapter adapter);
    }
}
