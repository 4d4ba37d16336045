package com.pelbevia.utils;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class MnpUtils {

    /**
     * The activity the game runs in.
     */
    public static Activity GetLauncherActivity(){
        // Read on each call, so it follows whatever activity the host last set.
        return UnityPlayer.currentActivity;
    }
}
