package com.obvatec.yitub.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvatec.yitub.R;
import com.obvatec.yitub.bean.HomeBean;
import com.obvatec.yitub.event.OrganizationEvent;
import com.obvatec.yitub.ui.adapter.OrganizationPopunWindowAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Full-screen brand switcher of the home tab. Picking a brand posts an OrganizationEvent with it
 * and closes the window; a tap outside the list closes it too.
 */
public class HomePopupWindow extends PopupWindow {

    private View mMenuView;

    public HomePopupWindow(Context context, List<HomeBean.DatasBean.BrandDatasBean.BrandListBean> brandlist) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(R.layout.popup_home, null);
        RecyclerView recyclerView = (RecyclerView) mMenuView.findViewById(R.id.recyclerview_organization);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        OrganizationPopunWindowAdapter adapter = new OrganizationPopunWindowAdapter(context, brandlist);
        adapter.setOnOrganizationListener(new OrganizationPopunWindowAdapter.OnOrganizationListener() {
            @Override
            public void onItemClick(View v, int position, String brandName, int brandID, int teacherID, String token, String brandPic) {
                OrganizationEvent event = new OrganizationEvent();
                event.name = brandName;
                event.brandid = brandID;
                event.teacherid = teacherID;
                event.token = token;
                event.organlogo = brandPic;
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The card eats its own taps, so only taps beside it reach the background listener.
        mMenuView.findViewById(R.id.ll_popup_home).setClickable(true);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setClippingEnabled(false);
        // Black at about 69% opacity, as the other full-screen windows.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
