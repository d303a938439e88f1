/*
 * Lists organisation news posts, each row showing the author's round avatar, name, date, title,
 * summary and a cover image with rounded corners. Whether a row offers delete depends on an
 * account_type value kept in SPUtils and read on every bind. A row tap and a delete tap both
 * report the post's ID to one listener, with type 2 for opening and type 1 for deleting.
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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvatec.yitub.R;
import com.obvatec.yitub.bean.OrganActivateListBean;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.weight.RoundedCornersTransformation;

import java.util.List;

/**
 * 机构动态列表
 */

public class OrganActivateAdapter extends RecyclerView.Adapter<OrganActivateAdapter.MyViewHolder> {
    private Context context;
    private List<OrganActivateListBean.DatasBean.NewListBean> mData;

    public OrganActivateAdapter(Context context, List<OrganActivateListBean.DatasBean.NewListBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    //点击事件处理
    private OnOrganActivateListener mOrganActivateListener = null;

    public void setOrganActivateListener(OnOrganActivateListener organActivateListener) {
        this.mOrganActivateListener = organActivateListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_organactivate, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        //根据帐号类型决定是否显示删除
        String accountType = (String) SPUtils.get(context, "account_type", "");
        if (accountType.equals("110")) {
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else if (accountType.equals("120")) {
            holder.tvDelete.setVisibility(View.GONE);
        }

        //加载数据
        holder.tvOrganname.setText(mData.get(position).getAuthorname());
        holder.tvTime.setText(mData.get(position).getDateupd());
        holder.tvTitle.setText(mData.get(position).getTitle());
        holder.tvDes.setText(mData.get(position).getSummary());

        //请求参数设置
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
        //头像
        Glide.with(context).load(mData.get(position).getPic1()).apply(requestOptions).into(holder.ivLogoimage);

        //单个圆角
        RoundedCornersTransformation lefttop = new RoundedCornersTransformation(24, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation righttop = new RoundedCornersTransformation(24, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        RoundedCornersTransformation rightbottom = new RoundedCornersTransformation(24, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
        RoundedCornersTransformation leftbottom = new RoundedCornersTransformation(24, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
        // MultiTransformation applies its parts in order, so the image is center-cropped to the
        // view first and its corners are handled after that.
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), lefttop, righttop, rightbottom, leftbottom);

        // The cover uses its own placeholder, icon_holder, in place of the head icon that the
        // avatar request uses.
        RequestOptions requestOptions1 = RequestOptions.bitmapTransform(multi).placeholder(R.mipmap.icon_holder).error(R.mipmap.icon_holder);
        //图片信息
        Glide.with(context).load(mData.get(position).getPageimg()).apply(requestOptions1).into(holder.ivImage);

        //点击事件处理
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrganActivateListener != null) {
                    // A tap anywhere on the row reports type 2 along with the post's ID taken from
                    // the item at the bound position.
                    mOrganActivateListener.onItemClick(v, position, mData.get(position).getID(), 2);
                }
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrganActivateListener != null) {
                    // The delete tap reports type 1 with the same ID. This listener is set even
                    // when the delete view is hidden, but a hidden view receives no taps.
                    mOrganActivateListener.onItemClick(v, position, mData.get(position).getID(), 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Butter Knife fills these fields through the generated
     * OrganActivateAdapter$MyViewHolder_ViewBinding, so all seven ids must exist in
     * item_organactivate.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_logoimage)
        ImageView ivLogoimage;
        @BindView(R.id.tv_organname)
        TextView tvOrganname;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_des)
        TextView tvDes;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 定义接口
     */
    public interface OnOrganActivateListener {
        /**
         * ID is the post's own ID and not the row index, and type is 1 for delete or 2 for open.
         */
        void onItemClick(View v, int position, int ID, int type);
    }

}
