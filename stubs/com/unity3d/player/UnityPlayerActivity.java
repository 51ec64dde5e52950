// Stand-in for Unity's player activity (the engine can't be had here): a plain Activity that
// makes itself UnityPlayer.currentActivity, as Unity's player does.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds no player view, unlike Unity's onCreate.
        UnityPlayer.currentActivity = this;
    }
}
