/*
 * Application subclass that adds nothing beyond the SDK base class's own startup.
 */
package com.melraria.helper;

import com.sdk.helper.SDKApplication;

public class GameApplication extends SDKApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
