/*
 * Shows one row per study application, with the applicant's round avatar, name, date, course and
 * an approve button whose look depends on the application's status. Rows read from the shared
 * mData list, and a selection tap writes its selected flag back into that same list. Taps on the
 * select area, the contact area and the approve button all go to one listener, with a type code of
 * 1, 2 or 3 that tells them apart. Rows are bound through MyViewHolder, whose fields Butter Knife
 * fills.
 */
package com.obvatec.yitub.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvatec.yitub.R;
import com.obvatec.yitub.bean.ApplyBean;

import java.util.List;

/**
 * 在线课程学习
 */

public class OnLineClassStudyAdapter extends RecyclerView.Adapter<OnLineClassStudyAdapter.MyViewHolder> {
    private Context context;
    /**
     * This list is shared with the caller: selection taps change its items in place, and the
     * listener receives this same list reference.
     */
    private List<ApplyBean.DatasBean.ListBean> mData;

    public OnLineClassStudyAdapter(Context context, List<ApplyBean.DatasBean.ListBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Replaces only the reference; rows already on screen keep their old content until the adapter
     * is notified of the change.
     */
    public void setmData(List<ApplyBean.DatasBean.ListBean> mData) {
        this.mData = mData;
    }

    //点击事件处理
    private OnLineClassStudyListener mOnLineClassStudyListener = null;

    public void setOnLineClassStudyListener(OnLineClassStudyListener onLineClassStudyListener) {
        this.mOnLineClassStudyListener = onLineClassStudyListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_onlineclassstudy, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Every value is read fresh from mData.get(position), so a recycled holder takes on the
     * current item's data and selection state.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        //请求参数设置
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);

        //加载数据
        Glide.with(context).load(mData.get(position).getHeadimg()).apply(requestOptions).into(holder.ivLogo);
        holder.tvName.setText(mData.get(position).getRealname());
        holder.tvDes.setText("申请学习"+mData.get(position).getCoursename());
        holder.tvTime.setText(mData.get(position).getDateadd());
        // Status 100 shows the enabled blue button with its label, and status 200 shows the
        // disabled gray button with the already-passed label; any other status leaves the button
        // styling untouched.
        if(mData.get(position).getStatus()==100){
            holder.rlApply.setBackgroundResource(R.drawable.bg_stroke_blue);
            holder.rlApply.setEnabled(true);

            holder.tvApply.setTextColor(context.getResources().getColor(R.color.color0089FF));
            Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_duihao);
            // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set
            // to the drawable's minimum size first; without this step the icon would have zero
            // size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvApply.setCompoundDrawables(drawable,null,null,null);
            holder.tvApply.setText("通过申请");
        }else if(mData.get(position).getStatus()==200){
            holder.rlApply.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.rlApply.setEnabled(false);

            holder.tvApply.setTextColor(context.getResources().getColor(R.color.color_C6C6C6));
            Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_duihao_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvApply.setCompoundDrawables(drawable,null,null,null);
            holder.tvApply.setText("已通过");
        }
        // The icon is set on every bind from the item's own flag, so a recycled holder does not
        // keep the mark of the row it showed before.
        if(mData.get(position).getSelected()){
            holder.ivSelect.setBackgroundResource(R.mipmap.icon_select);
        }else{
            holder.ivSelect.setBackgroundResource(R.mipmap.icon_unselect);
        }

        //选择处理
        holder.rlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting is allowed only while status is 100. For example, on a status-200 row
                // a tap does nothing and the listener is not called.
                if(mData.get(position).getStatus()==100){
                    if(mData.get(position).getSelected()){
                        //修改数据源选择状态
                        mData.get(position).setSelected(false);
                        //页面显示
                        holder.ivSelect.setBackgroundResource(R.mipmap.icon_unselect);
                    }else {
                        mData.get(position).setSelected(true);
                        holder.ivSelect.setBackgroundResource(R.mipmap.icon_select);
                    }
                    if (mOnLineClassStudyListener != null) {
                        // The listener gets the whole list with type 1, so it can gather every
                        // selected item and not just the one tapped.
                        mOnLineClassStudyListener.onItemClick(v, position, mData,1);
                    }
                }

            }
        });

        //联系ta处理
        holder.rlCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLineClassStudyListener != null) {
                    // Type 2 is the contact tap; it calls the listener with no check of status.
                    mOnLineClassStudyListener.onItemClick(v, position, mData,2);
                }
            }
        });

        //通过申请
        holder.rlApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLineClassStudyListener != null) {
                    // Type 3 is the approve tap. Because the button was disabled for status 200,
                    // this fires only while the button is enabled.
                    mOnLineClassStudyListener.onItemClick(v, position, mData,3);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mData must not be null, or this throws as soon as the list asks for its count.
        return mData.size();
    }

    /**
     * Creating a holder runs ButterKnife.bind, which goes through the generated binding class to
     * fill these fields, so all ten ids must exist in item_onlineclassstudy.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_call)
        TextView tvCall;
        @BindView(R.id.rl_call)
        RelativeLayout rlCall;
        @BindView(R.id.tv_apply)
        TextView tvApply;
        @BindView(R.id.rl_apply)
        RelativeLayout rlApply;
        @BindView(R.id.rl_select)
        RelativeLayout rlSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 定义接口
     */
    public interface OnLineClassStudyListener {
        /**
         * The type argument is 1 for select, 2 for contact and 3 for approve, and position is the
         * index captured when the row was bound.
         */
        void onItemClick(View v,int position, List<ApplyBean.DatasBean.ListBean> list,int type);
    }


}
