/*
 * Plays Unity's part once and prints what a player would see: it sets the host activity, calls
 * PopUps.ShowPopUp, reads back the newest dialog and presses one of its buttons. The press makes
 * the plug-in send the No label to Unity, and UnityPlayer prints it.
 */
package com.pelbevia.popups;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Does Unity's part: shows a popup through the public start and presses a button as a player would.
 * Run with: mvn -B test -Dtest=PopUpExample
 */
@RunWith(RobolectricTestRunner.class)
public class PopUpExample {

    @Test
    public void run() {
        // ShowPopUp reads this field to find the activity to run on, so it must be set before the
        // call.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        PopUps.ShowPopUp("Flee Away", "Leave the game?", "Yes|No|Later", android.R.style.Theme_DeviceDefault_Dialog_Alert);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Title: " + shadowOf(dialog).getTitle());
        System.out.println("Message: " + shadowOf(dialog).getMessage());
        // The three actions fill the positive, negative and neutral buttons in the order they are
        // given.
        System.out.println("Buttons: " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                + ", " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText()
                + ", " + dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());

        System.out.println("The player presses: " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs anything the click left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
