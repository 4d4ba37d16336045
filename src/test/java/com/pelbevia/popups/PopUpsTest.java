/*
 * Drives PopUps.ShowPopUp as Unity would, runs the main looper, then checks the newest dialog and
 * the messages UnityPlayer recorded. The tests fix how the actions string maps to buttons. They
 * also check that a press or the back key reports to the AndroidPopUp object's onPopUpCallBack
 * method, and that each call builds a new dialog.
 */
package com.pelbevia.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PopUpsTest {
    private static final int THEME = android.R.style.Theme_DeviceDefault_Dialog_Alert;

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // messages is static and keeps growing from test to test, so it is cleared here; otherwise
        // the count checks would include messages sent by earlier tests.
        UnityPlayer.messages.clear();
    }

    /**
     * Takes the dialog shown most recently, so a second call picks the new dialog, not the first
     * one.
     */
    private static AlertDialog show(String actions) {
        PopUps.ShowPopUp("Quit?", "Leave the game?", actions, THEME);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String label(AlertDialog dialog, int which) {
        Button button = dialog.getButton(which);
        // A button counts only while it is visible; a slot with no action is expected to read as
        // null.
        return button.getVisibility() == View.VISIBLE ? String.valueOf(button.getText()) : null;
    }

    private static void assertSent(String message) {
        String[] last = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        assertEquals("AndroidPopUp", last[0]);
        assertEquals("onPopUpCallBack", last[1]);
        assertEquals(message, last[2]);
    }

    @Test
    public void showsPopUpWithItsTitleMessageThemeAndButtons() {
        AlertDialog dialog = show("Yes|No|Later");

        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Quit?", String.valueOf(shadow.getTitle()));
        assertEquals("Leave the game?", String.valueOf(shadow.getMessage()));
        // The theme passed in is read from the themed wrapper one level inside the dialog's own
        // context.
        ContextThemeWrapper themed = (ContextThemeWrapper) ((ContextThemeWrapper) dialog.getContext()).getBaseContext();
        assertEquals(THEME, themed.getThemeResId());
        assertEquals("Yes", label(dialog, DialogInterface.BUTTON_POSITIVE));
        assertEquals("No", label(dialog, DialogInterface.BUTTON_NEGATIVE));
        assertEquals("Later", label(dialog, DialogInterface.BUTTON_NEUTRAL));
        assertFalse(shadow.isCancelable());

        assertNotSame(dialog, show("Yes|No|Later"));
    }

    @Test
    public void buttonCountFollowsActions() {
        AlertDialog one = show("Ok");
        assertEquals("Ok", label(one, DialogInterface.BUTTON_POSITIVE));
        assertNull(label(one, DialogInterface.BUTTON_NEGATIVE));

        // The empty piece between the two bars is expected to be skipped, so Yes and No take the
        // first two slots and neutral stays unused.
        AlertDialog two = show("Yes||No");
        assertEquals("Yes", label(two, DialogInterface.BUTTON_POSITIVE));
        assertEquals("No", label(two, DialogInterface.BUTTON_NEGATIVE));
        assertNull(label(two, DialogInterface.BUTTON_NEUTRAL));

        // With four actions, one more than the three slots, no button shows at all.
        AlertDialog four = show("A|B|C|D");
        assertNull(label(four, DialogInterface.BUTTON_POSITIVE));
        assertNull(label(four, DialogInterface.BUTTON_NEGATIVE));
        assertNull(label(four, DialogInterface.BUTTON_NEUTRAL));
    }

    @Test
    public void eachButtonSendsItsLabelToUnity() {
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        String[] labels = {"Yes", "No", "Later"};
        for (int i = 0; i < buttons.length; i++) {
            // Each label gets a new dialog, and the count check shows that one click sends exactly
            // one message; for example, after the second press the list holds two.
            show("Yes|No|Later").getButton(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i + 1, UnityPlayer.messages.size());
            assertSent(labels[i]);
        }
    }

    @Test
    public void backKeySendsDismissAndCloses() {
        AlertDialog dialog = show("A|B|C|D");

        // Even a dialog with no buttons reports the dismiss action string on a back press and
        // closes.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, UnityPlayer.messages.size());
        assertSent("com.stansassets.action.dismiss");
        assertFalse(dialog.isShowing());
    }
}
