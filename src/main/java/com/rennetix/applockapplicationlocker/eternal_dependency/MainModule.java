/*
 * Builds the menu presenter for MainActivity. It creates a MenuInteractor bound to the activity,
 * then a FragmentActiveStateListener that wraps that interactor, and sets the listener back on the
 * interactor.
 */
package com.rennetix.applockapplicationlocker.eternal_dependency;

import app.lock.contract.AppLockFragmentContract;
import interactor.MenuInteractor;
import app.lock.presenter.FragmentActiveStateListener;

import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity;

public class MainModule {

    private MainActivity activity;

    public MainModule(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The listener takes the interactor in its constructor and the interactor receives the
     * listener afterwards; this order links the two objects in both directions.
     */
    AppLockFragmentContract.MenuPresenter provideInteractor() {
        MenuInteractor menuPresenterImpl = new MenuInteractor(activity);
        FragmentActiveStateListener listener = new FragmentActiveStateListener(menuPresenterImpl);
        menuPresenterImpl.setListener(listener);
        return menuPresenterImpl;
    }

}
