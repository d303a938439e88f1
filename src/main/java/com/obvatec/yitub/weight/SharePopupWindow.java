/*
 * Builds a full-screen popup over a translucent black backdrop, with two choice rows and a cancel
 * row. The caller's single click listener is attached to both choice rows. That listener must
 * therefore tell the rows apart by view id and dismiss the popup itself, while the cancel row
 * closes the popup on its own.
 */
package com.obvatec.yitub.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obvatec.yitub.R;

public class SharePopupWindow extends PopupWindow {

	private RelativeLayout rl_person, rl_organ, rl_cancel;
	private View mMenuView;

	public SharePopupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.share_popwindow_new, null);
		rl_person = (RelativeLayout) mMenuView.findViewById(R.id.rl_person);
		rl_organ = (RelativeLayout) mMenuView.findViewById(R.id.rl_organ);
		rl_cancel = (RelativeLayout) mMenuView.findViewById(R.id.rl_cancel);
		// 设置按钮监听
		rl_person.setOnClickListener(itemsOnClick);
		// Only the two choice rows get the caller's listener; rl_cancel is wired below to dismiss
		// the popup instead, so the caller never sees cancel taps.
		rl_organ.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		this.setFocusable(true); // 设置PopupWindow可获得焦点
		this.setClippingEnabled(false);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

		rl_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
