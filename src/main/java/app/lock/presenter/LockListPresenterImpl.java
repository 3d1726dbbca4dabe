/*
 * Implements the lock-list presenter by passing every call to one LockStore, which is opened on
 * the provider's context when the presenter is built.
 */
package app.lock.presenter;

import app.lock.contract.LockListContract;
import app.lockdb.LockStore;

import com.rennetix.applockapplicationlocker.R;

import java.util.ArrayList;

public class LockListPresenterImpl implements LockListContract.LockListPresenter {
    private LockListContract.LockListContextProvider contextProvider;
    private LockStore lockStore;

    @Override
    public int getIconResource(String sPackage) {
        // Reads the locked list again on each call and returns ic_lock if the package name is in
        // it, otherwise ic_lock_open; a package that is not in the list gives ic_lock_open.
        return lockStore.getLockedPackages().contains(sPackage) ? R.drawable.ic_lock : R.drawable.ic_lock_open;
    }

    public LockListPresenterImpl(LockListContract.LockListContextProvider contextProvider) {
        this.contextProvider = contextProvider;
        lockStore = new LockStore(contextProvider.getContext());
    }

    @Override
    public ArrayList<String> getLockedApps() {
        return lockStore.getLockedPackages();
    }

    /**
     * The lock and unlock methods return the store's results unchanged.
     */
    @Override
    public long lockPackage(String sPackage) {
        return lockStore.addLockedPackage(sPackage);
    }

    @Override
    public int unlockPackage(String sPackage) {
        return lockStore.removeLockedPackage(sPackage);
    }
}
