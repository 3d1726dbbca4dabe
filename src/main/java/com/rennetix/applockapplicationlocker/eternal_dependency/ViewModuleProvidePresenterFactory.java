/*
 * Factory that exposes ViewModule.providePresenter as a provider of LockListView and rejects a
 * null result.
 */
package com.rennetix.applockapplicationlocker.eternal_dependency;

import app.lock.contract.LockListContract;
import dagger.internal.Factory;

public final class ViewModuleProvidePresenterFactory implements Factory<LockListContract.LockListView> {
    private final ViewModule module;

    public ViewModuleProvidePresenterFactory(ViewModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LockListContract.LockListView get() {
        return providePresenter();
    }

    public static Factory<LockListContract.LockListView> create(ViewModule module) {
        return new ViewModuleProvidePresenterFactory(module);
    }

    /**
     * Nothing is cached here or in the view subcomponent, so each call builds a new interactor and
     * presenter pair.
     */
    public LockListContract.LockListView providePresenter() {
        LockListContract.LockListView result = module.providePresenter();
        // A null from the module fails here as a NullPointerException during injection, before the
        // fragment can use the field.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }
}
