/*
 * Builds a centred, non-cancelable update prompt whose two buttons close it and then report the
 * choice through a listener held in a static field. setUpdataVersionDialogListener must be called
 * before the user taps either button, because the click handlers read that field at click time and
 * call it without a null check. One registration serves every dialog made by newInstance, and a
 * later call replaces it for all of them.
 */
package com.obvatec.yitub.weight;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvatec.yitub.R;

public class UpdataVersionDialog extends Dialog {
    /**
     * Static, so it is shared by all instances: rl_cancel calls cancel() and rl_confim calls
     * update().
     */
    private static UpdataVersionDialogInterface versionDialogInterface;

    public UpdataVersionDialog(@NonNull Context context) {
        super(context);
    }

    public UpdataVersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static UpdataVersionDialog newInstance(Context context,String title, String content) {
        final UpdataVersionDialog dialog = new UpdataVersionDialog(context,R.style.VersionDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version,null);
        TextView tv_content=(TextView)view.findViewById(R.id.tv_content);
        // Turns each two-character sequence of backslash followed by n into a real line break, so
        // content arriving as a\nb with a literal backslash shows as two lines.
        tv_content.setText(content.replace("\\n","\n"));
        RelativeLayout rl_confim=(RelativeLayout)view.findViewById(R.id.rl_confim);
        RelativeLayout rl_cancel=(RelativeLayout)view.findViewById(R.id.rl_cancel);
        dialog.setContentView(view);

        // With both switched off, the back key and taps outside do nothing, so only the two
        // buttons can close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Zeroing the decor padding lets the MATCH_PARENT width reach the window edges. dimAmount
        // 0.5 half-darkens whatever is behind the dialog.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount=0.5f;
        dialogWindow.setAttributes(lp);

        rl_cancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback already sees
                // it closed.
                dialog.dismiss();
                versionDialogInterface.cancel();
            }
        });

        rl_confim.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                versionDialogInterface.update();
            }
        });
        return dialog;
    }

    public interface UpdataVersionDialogInterface{

        void cancel();
        void update();
    }

    public static void setUpdataVersionDialogListener(UpdataVersionDialogInterface versionDialogInterface1) {
        versionDialogInterface=versionDialogInterface1;
    }
}
