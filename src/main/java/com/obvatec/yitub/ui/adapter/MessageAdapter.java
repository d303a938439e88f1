/*
 * Lists MessageListBean's DataBean groups in a RecyclerView. Each row shows a title, content text
 * and a count badge, with no image. A tap passes the group's type string to OnMessageListener.
 * onCreateViewHolder inflates item_message, MyViewHolder binds its three views with ButterKnife,
 * and onBindViewHolder fills them and sets the row's click listener. mData is read on every bind
 * and count, so it must be non-null and kept in step with notify calls.
 */
package com.obvatec.yitub.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvatec.yitub.R;
import com.obvatec.yitub.bean.MessageListBean;

import java.util.List;

/**
 * 工作消息分组列表
 */

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {
    private Context context;
    private List<MessageListBean.DataBean> mData;

    /**
     * Holds the caller's list by reference; the caller refills it and calls notifyDataSetChanged.
     */
    public MessageAdapter(Context context, List<MessageListBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    //点击事件处理
    private OnMessageListener mOnMessageListener = null;

    /**
     * The listener can be set after rows are bound, because onClick reads it at tap time. null
     * turns taps off.
     */
    public void setOnMessageListener(OnMessageListener onMessageListener) {
        this.mOnMessageListener = onMessageListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, so attachToRoot is false; parent only provides
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // position must index into mData; shrinking the list without notifying makes get throw.
        final MessageListBean.DataBean bean = mData.get(position);
        //加载数据
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        // The count badge shows only when the group has messages.
        if (bean.getCount() > 0) {
            // Both branches set visibility because holders are recycled. Without the else branch,
            // a row with count 0 could keep the badge left visible by an earlier item.
            holder.tvCount.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the count into text, so 3 becomes "3". Passing an int to
            // TextView.setText would instead look up a string resource.
            holder.tvCount.setText("" + bean.getCount());
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }

        //点击事件处理
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMessageListener != null) {
                    // The type comes from the bean captured at this bind; taps before a listener
                    // is set are dropped.
                    mOnMessageListener.onItemClick(v, position, bean.getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; mData must not be null.
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tvTitle, tvCount and tvContent; they are null until then.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 定义接口
     */
    public interface OnMessageListener {
        /**
         * type is the group's type: msg, live, online or apply.
         */
        void onItemClick(View view, int position, String type);
    }

}
