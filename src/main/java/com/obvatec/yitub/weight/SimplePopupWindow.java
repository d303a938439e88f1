/*
 * Shows a full-screen confirmation popup whose title text and button colours are picked by an
 * integer type code. One caller-supplied click listener is shared by both buttons. Neither button
 * closes the popup here, so that listener is responsible for calling dismiss. The popup is fully
 * configured when the constructor returns and only needs to be shown.
 */
package com.obvatec.yitub.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvatec.yitub.R;

public class SimplePopupWindow extends PopupWindow {

    private View mMenuView;
    private Button confirmButton;
    private Button cancelButton;
    private TextView textview_title;
    /**
     * Type codes 1 to 8 each choose a prompt title. Any other value matches no branch below,
     * leaving the title, labels and colours as the layout defines them.
     */
    public SimplePopupWindow(Activity context, View.OnClickListener itemsOnClick, int type, String title_title) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.simple_popup_window, null);
        confirmButton = (Button) mMenuView.findViewById(R.id.button_confirm);
        cancelButton = (Button) mMenuView.findViewById(R.id.button_cancel);
        textview_title = (TextView) mMenuView.findViewById(R.id.textview_title);
        // 设置按钮监听
        confirmButton.setOnClickListener(itemsOnClick);
        // Both buttons share itemsOnClick, so the listener has to check v.getId() against
        // button_confirm and button_cancel to know which choice was made.
        cancelButton.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        // MATCH_PARENT in both directions lets the translucent background drawable cover the whole
        // area behind the content. setClippingEnabled(false) lets the window extend past the
        // screen bounds.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true); // 设置PopupWindow可获得焦点
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // These are separate ifs, but type is a single int, so at most one branch runs. Every
        // branch sets the same confirm and cancel labels; only the title and the cancel colour
        // differ between them.
        if (type == 1) {
            textview_title.setText("确定退出登录");
            confirmButton.setText("确认");
            cancelButton.setText("取消");
            cancelButton.setTextColor(context.getResources().getColor(R.color.red));
            confirmButton.setTextColor(context.getResources().getColor(R.color.color397EF7));
        }

        // Type 2 is the only case whose cancel button uses color474a52 rather than R.color.red;
        // its confirm colour matches the other types.
        if (type == 2) {
            textview_title.setText("确定删除动态");
            confirmButton.setText("确认");
            cancelButton.setText("取消");
            cancelButton.setTextColor(context.getResources().getColor(R.color.color474a52));
            confirmButton.setTextColor(context.getResources().getColor(R.color.color397EF7));
        }

        if (type == 3) {
            textview_title.setText("确认返回?");
            confirmButton.setText("确认");
            cancelButton.setText("取消");
            cancelButton.setTextColor(context.getResources().getColor(R.color.red));
            confirmButton.setTextColor(context.getResources().getColor(R.color.color397EF7));
        }

        if (type == 4) {
            textview_title.setText("确认延时？");
            confirmButton.setText("确认");
            cancelButton.setText("取消");
            cancelButton.setTextColor(context.getResources().getColor(R.color.red));
            confirmButton.setTextColor(context.getResources().getColor(R.color.color397EF7));
        }
        if (type == 5) {
            textview_title.setText("确认下架？");
            confirmButton.setText("确认");
            cancelButton.setText("取消");
            cancelButton.setTextColor(context.getResources().getColor(R.color.red));
            confirmButton.setTextColor(context.getResources().getColor(R.color.color397EF7));
        }

        if (type == 6) {
            textview_title.setText("确认删除商品？");
            confirmButton.setText("确认");
            cancelButton.setText("取消");
            cancelButton.setTextColor(context.getResources().getColor(R.color.red));
            confirmButton.setTextColor(context.getResources().getColor(R.color.color397EF7));
        }
        if (type == 7) {
            textview_title.setText("确认删除？");
            confirmButton.setText("确认");
            cancelButton.setText("取消");
            cancelButton.setTextColor(context.getResources().getColor(R.color.red));
            confirmButton.setTextColor(context.getResources().getColor(R.color.color397EF7));
        }
        if (type == 8) {
            textview_title.setText("确认收货？");
            confirmButton.setText("确认");
            cancelButton.setText("取消");
            cancelButton.setTextColor(context.getResources().getColor(R.color.red));
            confirmButton.setTextColor(context.getResources().getColor(R.color.color397EF7));
        }
    }
}
