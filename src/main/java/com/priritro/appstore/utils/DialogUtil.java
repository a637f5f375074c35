/*
 * Holds one static ProgressDialog behind a singleton, plus a bottom-placed toast helper.
 * getInstace must be called before showProgressDialog, since it creates the dialog for the given
 * context.
 */
package com.priritro.appstore.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class DialogUtil {

    private static ProgressDialog dialog;
    private static DialogUtil dialogUtil = new DialogUtil();

    /**
     * Each call replaces the shared dialog with a new one and returns the same singleton, so a
     * dialog obtained earlier is no longer the one configured.
     */
    public static DialogUtil getInstace(Context context) {
        dialog = new ProgressDialog(context);
        return dialogUtil;
    }

    public static void toast(Context context, String data) {
        Toast toast = Toast.makeText(context, data, Toast.LENGTH_LONG);
        // Places the toast at the bottom, raised 300 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.show();
    }

    /**
     *  dialog弹框
     * @param msg
     * @param cancelable
     * @return
     */
    public Dialog showProgressDialog(String msg, boolean cancelable) {
        // Sets up an indeterminate spinner but does not show it; the caller must call show() on
        // the result.
        dialog.setMessage(msg);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
