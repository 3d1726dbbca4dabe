/*
 * Opens a LockStore on the provider's context when it is built, and drops both references once the
 * fragment reports it is inactive.
 */
package app.lock.presenter;

import app.lock.contract.AppLockFragmentContract;
import app.lockdb.LockStore;

public class FragmentActiveStateListener implements AppLockFragmentContract.ActiveStateListener {
    private AppLockFragmentContract.FragmentContextProvider contextProvider;
    private LockStore lockStore;

    public FragmentActiveStateListener(AppLockFragmentContract.FragmentContextProvider contextProvider) {
        this.contextProvider = contextProvider;
        this.lockStore = new LockStore(contextProvider.getContext());
    }

    @Override
    public void onActiveChanged(boolean isActive) {
        // Release references once the fragment is no longer active
        if (!isActive) {
            // After a false value both fields stay null, and a later true value does not restore
            // them.
            this.contextProvider = null;
            this.lockStore = null;
        }
    }
}
