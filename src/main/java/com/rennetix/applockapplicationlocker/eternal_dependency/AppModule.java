/*
 * Holds the Application passed at construction and hands it to the factory that supplies it for
 * injection.
 */
package com.rennetix.applockapplicationlocker.eternal_dependency;

import android.app.Application;

public class AppModule {

    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

}
