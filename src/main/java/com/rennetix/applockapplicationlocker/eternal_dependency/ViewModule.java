/*
 * Builds the list collaborator for LockerFragment. It creates a LockListInteractor for the
 * fragment, wraps it in a LockListPresenterImpl, and sets that presenter back on the interactor.
 */
package com.rennetix.applockapplicationlocker.eternal_dependency;

import app.lock.contract.LockListContract;

import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.LockerFragment;

import interactor.LockListInteractor;
import app.lock.presenter.LockListPresenterImpl;

public class ViewModule {

    private LockerFragment view;

    public ViewModule(LockerFragment view) {
        this.view = view;
    }

    /**
     * The interactor, not the presenter, is what gets returned as the LockListView.
     */
    LockListContract.LockListView providePresenter() {
        LockListInteractor interactor = new LockListInteractor(view);
        LockListPresenterImpl presenterImpl = new LockListPresenterImpl(interactor);
        interactor.setPresenter(presenterImpl);
        return interactor;
    }
}
