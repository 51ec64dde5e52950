// Stand-in for Unity's player (the engine can't be had here): it keeps the activity Unity runs in
// and logs each message that the game's scripts would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    /** The activity Unity runs in, set by UnityPlayerActivity.onCreate. */
    public static Activity currentActivity;

    /** Logs what the GameObject's method would receive, as "object.method: message". */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs it; Unity would call the named GameObject's method.
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
