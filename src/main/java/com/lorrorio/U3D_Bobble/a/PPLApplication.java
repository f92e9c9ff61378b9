/*
 * Application subclass that initializes the Baidu Frontia SDK once, when the app process starts.
 */
package com.lorrorio.U3D_Bobble.a;

import android.app.Application;

import com.baidu.frontia.FrontiaApplication;

public class PPLApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Runs after super.onCreate() so the application context is ready before the SDK receives
        // it.
        FrontiaApplication.initFrontiaApplication(getApplicationContext());
    }
}
