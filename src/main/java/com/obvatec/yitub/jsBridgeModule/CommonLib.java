/*
 * Base class for the bridge modules with one instance method, exitDialog, which asks the user to
 * confirm leaving. Confirming dismisses the dialog and stops the process with System.exit(0);
 * cancelling only dismisses it.
 */
package com.obvatec.yitub.jsBridgeModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * @Description: jsBridge 模板
 */
public class CommonLib {

    //退出提示框
    public void exitDialog(final Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定要退出吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Ends the whole process, not just the given Activity.
                System.exit(0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
