/*
 * Lists organisations to choose from, each row showing a name, a round logo and a check mark when
 * its ischoose flag is set. A row tap makes the tapped item the only chosen one in the shared list
 * and passes its brand name, brand ID, teacher ID, token and logo to a listener. The holder finds
 * its views with findViewById.
 */
package com.obvatec.yitub.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvatec.yitub.R;
import com.obvatec.yitub.bean.HomeBean;

import java.util.List;

/**
 * 机构选择列表
 */

public class OrganizationPopunWindowAdapter extends RecyclerView.Adapter<OrganizationPopunWindowAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<HomeBean.DatasBean.BrandDatasBean.BrandListBean> mDatas;
    private Context mContext;

    public OrganizationPopunWindowAdapter(Context context, List<HomeBean.DatasBean.BrandDatasBean.BrandListBean> datas) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
    }

    /**
     * Each lookup runs once per inflated row, and the results are reused each time the row is
     * rebound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_orname;
        //选中时显示
        ImageView iv_ischoose;
        ImageView iv_organ;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_orname = (TextView) itemView.findViewById(R.id.tv_orname);
            iv_ischoose = (ImageView) itemView.findViewById(R.id.iv_ischoose);
            iv_organ = (ImageView) itemView.findViewById(R.id.iv_organ);
        }
    }

    //点击事件处理
    private OnOrganizationListener mOnOrganizationListener = null;

    public void setOnOrganizationListener(OnOrganizationListener onOrganizationPopWindowListener) {
        this.mOnOrganizationListener = onOrganizationPopWindowListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_organizationpopupwindow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_orname.setText(mDatas.get(position).getBrandName());

        //请求参数设置
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
        //头像
        Glide.with(mContext).load(mDatas.get(position).getPic1()).apply(requestOptions).into(holder.iv_organ);

        // The mark follows each item's flag on every bind, so the list's flags decide which row
        // shows as chosen.
        if (mDatas.get(position).isIschoose()) {
            holder.iv_ischoose.setVisibility(View.VISIBLE);
        } else {
            holder.iv_ischoose.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags change only when a listener is set; with no listener, a tap changes
                // nothing.
                if (mOnOrganizationListener != null) {
                    // Every flag is cleared before the tapped one is set, which keeps at most one
                    // item chosen. With flags [true, false, false] and a tap on row 2, the list
                    // becomes [false, false, true].
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setIschoose(false);
                    }
                    mDatas.get(position).setIschoose(true);
                    // Only the item's fields are passed to the listener, not the item itself. The
                    // list's flags are changed here, but the rows are not redrawn by this method.
                    mOnOrganizationListener.onItemClick(v, position, mDatas.get(position).getBrandName(), mDatas.get(position).getBrandID(), mDatas.get(position).getTeacherID(), mDatas.get(position).getToken(), mDatas.get(position).getPic1());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 定义接口
     */
    public interface OnOrganizationListener {
        /**
         * The brand, teacher and token values are copied straight from the chosen list item.
         */
        void onItemClick(View v, int position, String brandName, int brandID, int teacherID, String token, String brandPic);
    }

}
