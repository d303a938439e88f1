/*
 * Lists LiveOverBean's VideoListBean items in a RecyclerView, each row showing a title and a cover
 * image loaded by Glide. A tap hands the item's videourl to OnLiveOverListener. onCreateViewHolder
 * inflates item_liveover, MyViewHolder binds its two views with ButterKnife, and onBindViewHolder
 * fills them and sets the row's click listener. Every bind and count reads mData, so it must be
 * non-null and match the last notify call.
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
import com.obvatec.yitub.bean.LiveOverBean;

import java.util.List;

/**
 * 直播回看列表
 */

public class LiveOverAdapter extends RecyclerView.Adapter<LiveOverAdapter.MyViewHolder> {
    private Context context;
    private List<LiveOverBean.DatasBean.VideoListBean> mData;

    /**
     * Holds the caller's list by reference; the caller refills it and calls notifyDataSetChanged.
     */
    public LiveOverAdapter(Context context, List<LiveOverBean.DatasBean.VideoListBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    //点击事件处理
    private OnLiveOverListener mOnLiveOverListener = null;

    /**
     * This is the only way to set the OnLiveOverListener. It can be set after binding, since
     * onClick reads the field at tap time, and null disables taps.
     */
    public void setOnLiveListener(OnLiveOverListener onLiveOverListener) {
        this.mOnLiveOverListener = onLiveOverListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here (false), because RecyclerView adds the row; parent only shapes the
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_liveover, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // position must be a valid index into mData; shrinking the list without a notify call
        // makes this throw.
        final LiveOverBean.DatasBean.VideoListBean bean = mData.get(position);
        //加载数据
        holder.tvTitle.setText(bean.getTitle());
        //封面
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.icon_holder).error(R.mipmap.icon_holder);
        // icon_holder fills the image while loading and on failure. Loading into the ImageView
        // drops any pending load from the row's previous item.
        Glide.with(context).load(bean.getPageimg()).apply(requestOptions).into(holder.ivImage);

        //点击事件处理
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLiveOverListener != null) {
                    // bean's videourl is the one captured when the row was bound. With no listener
                    // set, the tap is ignored.
                    mOnLiveOverListener.onItemClick(v, position, bean.getVideourl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing; a null mData throws.
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind assigns ivImage and tvTitle; they are null before it.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 定义接口
     */
    public interface OnLiveOverListener {
        /**
         * videoUrl is the replay's video url.
         */
        void onItemClick(View view, int pos, String videoUrl);
    }

}
