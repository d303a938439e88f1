/*
 * Builds a full-screen confirm window from popup_organizationchange. The constructor inflates the
 * layout and wires both buttons to the same caller listener. It then sizes the window to the whole
 * screen and dims what lies behind it. For type 1 the title and both button labels are rewritten
 * around the brand name. The window is never shown here; the caller shows it after construction.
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

/**
 * Full-screen window asking to switch to the named brand. Both buttons (button_confirm,
 * button_cancel) report to the caller's listener, which dismisses the window.
 */
public class OrganizationchangePopupWindow extends PopupWindow {

    private View mMenuView;
    private Button confirmButton;
    private Button cancelButton;
    private TextView textview_title;

    /**
     * type 1 asks "确定切换到" the brand name; any other type keeps the layout's question.
     */
    public OrganizationchangePopupWindow(Activity context, View.OnClickListener itemsOnClick, int type, String name) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_organizationchange, null);
        confirmButton = (Button) mMenuView.findViewById(R.id.button_confirm);
        cancelButton = (Button) mMenuView.findViewById(R.id.button_cancel);
        textview_title = (TextView) mMenuView.findViewById(R.id.textview_title);
        // 设置按钮监听
        confirmButton.setOnClickListener(itemsOnClick);
        cancelButton.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, together with the background drawable set below, lets the back key dismiss
        // the window.
        this.setFocusable(true);
        // With clipping off the window may extend past the screen's normal bounds, so the dim can
        // cover the status bar area too.
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        if (type == 1) {
            // With name Brand A the title reads 确定切换到“Brand A”？; a null name shows as the text
            // null.
            textview_title.setText("确定切换到“" + name + "”？");
            confirmButton.setText("确认");
            cancelButton.setText("取消");
        }
    }
}
