/*
 * Application subclass that builds the root component once in onCreate and lets any Context holder
 * reach it through from(Context).
 */
package com.rennetix.applockapplicationlocker.eternal_dependency;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    private AppComponent appComponent;

    public static MyApplication from(Context context) {
        // Throws ClassCastException if the application object is not a MyApplication.
        return (MyApplication) context.getApplicationContext();
    }

    private void initAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * Returns null until onCreate has run.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initAppComponent();
    }


}
