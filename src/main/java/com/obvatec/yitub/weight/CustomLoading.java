package com.obvatec.yitub.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obvatec.yitub.R;

/**
 * The one loading dialog: a spinner and a message. show replaces the one showing; hides closes
 * it, and may be called when none is showing.
 */
public class CustomLoading {

    private static Dialog dialog;

    public static void show(Context context, String message) {
        hides();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_loading, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_loading_message);
        tvMessage.setText(message);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Back closes it; a tap beside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public static void hides() {
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the activity's window is already gone
        }
        dialog = null;
    }
}
