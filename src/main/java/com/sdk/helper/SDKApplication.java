/*
 * Application class that only defers to SuperApplication's startup.
 */
package com.sdk.helper;

import com.supersdk.application.SuperApplication;

public class SDKApplication extends SuperApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
