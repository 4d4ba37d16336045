/*
 * Builds a native Android alert dialog from a title, a message and pipe-separated button labels,
 * and reports the user's choice back to Unity. The constructor sets up the builder and remembers
 * each button's label, and display() shows the dialog. A button click sends that button's own
 * label to the AndroidPopUp object's onPopUpCallBack method. The Back key sends the dismiss action
 * instead.
 */
package com.pelbevia.popups;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import com.pelbevia.utils.MnpUtils;
import com.unity3d.player.UnityPlayer;

import java.util.StringTokenizer;

class DialogDispatcher {
    /**
     * Sent to Unity in place of a button label when Back is pressed, so the receiver can tell a
     * dismissal from a button choice.
     */
    private final String DISMISS_ACTION = "com.stansassets.action.dismiss";
    private AlertDialog.Builder  builder = null;
    private String positiveAction;
    private String negativeAction;
    private String neutralAction;
    /**
     * The theme is applied through a ContextThemeWrapper around the launcher activity, so that
     * activity must be available when this runs.
     */
    DialogDispatcher(String title ,String message, String actions, int theme){

        builder = new AlertDialog.Builder(new ContextThemeWrapper(MnpUtils.GetLauncherActivity(),theme));

        builder.setTitle(title);
        builder.setMessage(message);

        // StringTokenizer skips empty tokens, so "Yes||No" yields two labels, not three.
        StringTokenizer tokens = new StringTokenizer(actions, "|");
        int tokensCount = tokens.countTokens();

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE :
                        Log.d("AndroidNative", "AndroidPopUp " + positiveAction + " action");
                        UnityPlayer.UnitySendMessage("AndroidPopUp", "onPopUpCallBack",  positiveAction);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE :
                        Log.d("AndroidNative", "AndroidPopUp " + negativeAction + " action");
                        UnityPlayer.UnitySendMessage("AndroidPopUp", "onPopUpCallBack",  negativeAction);
                        break;

                    case DialogInterface.BUTTON_NEUTRAL:
                        Log.d("AndroidNative", "AndroidPopUp " + neutralAction + " action");
                        UnityPlayer.UnitySendMessage("AndroidPopUp", "onPopUpCallBack",  neutralAction);
                        break;

                }
            }
        };

        // The first label becomes the positive button, the second the negative and the third the
        // neutral. With zero or more than three tokens no button is added, and the dialog can then
        // be closed only with Back.
        if(tokensCount == 1) {
            positiveAction =tokens.nextToken();
            builder.setPositiveButton(positiveAction, dialogClickListener);
        }else if(tokensCount == 2){
            positiveAction = tokens.nextToken();
            builder.setPositiveButton(positiveAction, dialogClickListener);
            negativeAction =tokens.nextToken();
            builder.setNegativeButton(negativeAction, dialogClickListener);
        }else if(tokensCount == 3){
            positiveAction = tokens.nextToken();
            builder.setPositiveButton(positiveAction, dialogClickListener);
            negativeAction =tokens.nextToken();
            builder.setNegativeButton(negativeAction, dialogClickListener);
            neutralAction =tokens.nextToken();
            builder.setNeutralButton(neutralAction, dialogClickListener);
        }

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.d("AndroidNative", "AndroidPopUp dismiss action");
                    UnityPlayer.UnitySendMessage("AndroidPopUp", "onPopUpCallBack",  DISMISS_ACTION);
                    dialog.dismiss();
                }
                // Returning false leaves the key event unconsumed even after the Back handling
                // above.
                return false;
            }
        });

        // Back does not close the dialog on its own and touches outside it are ignored, so the key
        // listener is what closes it on Back.
        builder.setCancelable(false);
    }



    /**
     * Each call creates and shows a new dialog from the same configured builder.
     */
    void display(){
        builder.show();
    }

}
