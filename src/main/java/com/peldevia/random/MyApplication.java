package com.peldevia.random;

import android.app.Application;

/**
 * The application; the screens read their "Default" preferences through instance.
 */
public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
