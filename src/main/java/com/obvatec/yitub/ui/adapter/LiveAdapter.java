/*
 * Lists the LiveListBean items of HomeBean in a RecyclerView. Each row shows the course name,
 * teacher name, dates text and a cover image loaded by Glide. A tap is reported to OnLiveListener
 * with the item's cid, roomid and asclassteachtimesID. onCreateViewHolder inflates item_live,
 * MyViewHolder binds its four views through ButterKnife, and onBindViewHolder fills them and sets
 * the row's click listener. mData is read on every bind and count, so it must be non-null and in
 * step with notify calls.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvatec.yitub.R;
import com.obvatec.yitub.bean.HomeBean;

import java.util.List;

/**
 * 直播列表
 */

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.MyViewHolder> {
    private Context context;
    private List<HomeBean.DatasBean.LiveListBean> mData;

    /**
     * Holds the caller's list by reference; the caller refills it and calls notifyDataSetChanged.
     */
    public LiveAdapter(Context context, List<HomeBean.DatasBean.LiveListBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    //点击事件处理
    private OnLiveListener mOnLiveListener = null;

    /**
     * onClick reads the listener at tap time, so it can be set after rows are bound. null turns
     * taps off.
     */
    public void setOnLiveListener(OnLiveListener onLiveListener) {
        this.mOnLiveListener = onLiveListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the row itself, and parent only supplies
        // its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // position must index into mData; shrinking the list without notifying makes get throw.
        final HomeBean.DatasBean.LiveListBean bean = mData.get(position);
        //加载数据
        holder.tvTitle.setText(bean.getCoursename());
        holder.tvTeacher.setText(bean.getTeachname());
        holder.tvTime.setText(bean.getDates());
        //封面
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.icon_holder).error(R.mipmap.icon_holder);
        // The icon_holder image shows while the cover loads and replaces it if loading fails.
        // into(ivImage) replaces any load still pending for the recycled row.
        Glide.with(context).load(bean.getCoursepic()).apply(requestOptions).into(holder.ivImage);

        //点击事件处理
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLiveListener != null) {
                    // This passes the values captured when the row was bound; rebinding the holder
                    // sets a fresh listener. Taps before a listener exists are ignored.
                    mOnLiveListener.onItemClick(v, position, bean.getCid(), bean.getRoomid(), bean.getAsclassteachtimesID());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows; mData must not be null.
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills ivImage, tvTitle, tvTeacher and tvTime; all four are null
            // until this call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 定义接口
     */
    public interface OnLiveListener {
        /**
         * cid, roomid and asclassteachtimesID are the tapped live's; the receiver opens its page.
         */
        void onItemClick(View view, int position, String cid, int roomid, int asclassteachtimesID);
    }

}
