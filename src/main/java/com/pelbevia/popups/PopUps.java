package com.pelbevia.popups;

import com.pelbevia.utils.MnpUtils;

/**
 * Unity's way in: shows a native popup on the launcher activity's UI thread.
 */
public class PopUps {

    public static void ShowPopUp(final String title, final String message, final String actions, final int theme){
        // Runs the work on the UI thread, posting it unless already there, so the dialog may
        // appear after this returns.
        MnpUtils.GetLauncherActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DialogDispatcher(title, message, actions, theme).display();
            }
        });
    }
}
