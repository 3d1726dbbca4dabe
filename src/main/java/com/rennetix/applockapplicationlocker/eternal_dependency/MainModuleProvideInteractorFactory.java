/*
 * Factory that exposes MainModule.provideInteractor as a provider of the menu presenter and
 * rejects a null result.
 */
package com.rennetix.applockapplicationlocker.eternal_dependency;

import app.lock.contract.AppLockFragmentContract;
import dagger.internal.Factory;

public final class MainModuleProvideInteractorFactory implements Factory<AppLockFragmentContract.MenuPresenter> {
    private final MainModule module;

    public MainModuleProvideInteractorFactory(MainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppLockFragmentContract.MenuPresenter get() {
        return provideInteractor();
    }

    /**
     * Static entry point used by the main subcomponent, which wraps the returned factory in
     * DoubleCheck.
     */
    public static Factory<AppLockFragmentContract.MenuPresenter> create(MainModule module) {
        return new MainModuleProvideInteractorFactory(module);
    }

    public AppLockFragmentContract.MenuPresenter provideInteractor() {
        AppLockFragmentContract.MenuPresenter result = module.provideInteractor();
        // A null from the module fails here, at injection time, as a NullPointerException, rather
        // than later when the injected field is used.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }
}
