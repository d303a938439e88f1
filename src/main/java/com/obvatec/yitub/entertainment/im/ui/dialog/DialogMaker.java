package com.obvatec.yitub.entertainment.im.ui.dialog;

import android.app.ProgressDialog;

/**
 * The one progress dialog shown during IM sign-in.
 */
public class DialogMaker {

    private static ProgressDialog progressDialog;

    /** Closes the dialog if one is showing; safe to call when none is. */
    public static void dismissProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        if (progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone
            }
        }
        progressDialog = null;
    }
}
