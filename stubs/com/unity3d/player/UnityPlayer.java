// Stand-in for the Unity engine, the host that loads this plug-in; Unity is on no registry.
// It holds only what the plug-in calls and what the host sets, and keeps each message it is sent.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** The activity the game runs in, set by the host. */
    public static Activity currentActivity;

    /** Each message sent to Unity, in order, as {gameObject, methodName, message}. */
    public static final List<String[]> messages = new ArrayList<>();

    /**
     * Only records; Unity delivers it to the GameObject.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        messages.add(new String[]{gameObject, methodName, message});
        System.out.println("Unity got: " + gameObject + "." + methodName + "(" + message + ")");
    }
}
