/*
 * Factory that supplies the Application held by an AppModule and refuses to return null.
 */
package com.rennetix.applockapplicationlocker.eternal_dependency;

import android.app.Application;

import dagger.internal.Factory;

public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public AppModule_ProvideApplicationFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication();
    }

    public static Factory<Application> create(AppModule module) {
        return new AppModule_ProvideApplicationFactory(module);
    }

    public Application provideApplication() {
        Application result = module.getApplication();
        // Null is not allowed here, so an AppModule built with a null Application fails at the
        // first get() instead of at the point where the Application is used.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }
}
