/*
 * Offers an instance-level progress dialog, opened by showDialog and closed by dismiss. It also
 * offers a static titled message with one OK button, returned so that callers can react when it is
 * dismissed.
 */
package com.lanmelia.anas.em_syria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The modal progress dialog shown while the server is asked, and the app's message dialog.
 */
public class ViewDialog {
    Dialog dialog;

    public void showDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back does not close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
    }

    public void dismiss() {
        // Call only after showDialog, which sets dialog.
        dialog.dismiss();
    }

    /**
     * Shows a message with an OK button that dismisses it.
     */
    static AlertDialog showMessage(Context context, int title, int message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // title and message are string resource ids, resolved with the given context.
        alertDialog.setTitle(context.getString(title));
        alertDialog.setMessage(context.getString(message));
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
        // CompanyActivity sets a dismiss listener on the returned dialog so that the activity
        // finishes itself.
        return alertDialog;
    }
}
