// Stand-in for the platform's store module (a billing and store service that can't be had here).
// A store is a plain dialog titled with its type, with Top up (when a listener was given) and Close.
package com.caldavel.gmsupersdk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.caldavel.gmsupersdk.constant.FunctionType;

public class GMHelper {
    public static final String TAG = "GMHelper";
    private static GMHelper api;

    public static synchronized void init(Activity activity) {
        api = new GMHelper();
        Log.i(TAG, "init");
    }

    public static GMHelper geApi() {
        return api;
    }

    public void openGMStore(FunctionType type, Activity activity, final IGmTopupListen listen) {
        Log.i(TAG, "openGMStore: " + type);
        AlertDialog.Builder store = new AlertDialog.Builder(activity)
                .setTitle(type.name())
                .setNegativeButton("Close", null);
        if (listen != null) {
            store.setPositiveButton("Top up", (dialog, which) -> listen.onTopupClick());
        }
        store.show();
    }
}
