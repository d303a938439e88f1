/*
 * Backs a ListView-style menu of text labels and colours the label at checkPosition differently
 * from all the others. setCheckPos moves that mark and redraws the list. getView reuses row views
 * through a ViewHolder kept in each view's tag.
 */
package com.obvatec.yitub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvatec.yitub.R;

import java.util.List;

public class StartsAdapter extends BaseAdapter {

    List<String> list;
    Context context;
    /**
     * The default of 0 marks the first entry as checked; -1 turns off colouring altogether.
     */
    int checkPosition = 0;

    public StartsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckPos(int position) {
        this.checkPosition = position;
        // The list is redrawn, so every visible row picks up the new colour on its next getView.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // A recycled view already has its ViewHolder in its tag, which saves a new findViewById. A
        // new view is inflated and tagged once.
        if (convertView != null) {
            viewholder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_item, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        }
        fillValue(position, viewholder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder viewholder) {
        viewholder.tvMenu.setText(list.get(position));
        // When checkPosition is -1 no colour is set, so a recycled row keeps whatever text colour
        // it last had.
        if (checkPosition != -1) {
            if (checkPosition == position) {
                viewholder.tvMenu.setTextColor(context.getResources().getColor(R.color.un_press_color));
            } else {
                viewholder.tvMenu.setTextColor(context.getResources().getColor(R.color.gray));
            }
        }
    }

    /**
     * Static so that a holder keeps no reference to an adapter instance.
     */
    static class ViewHolder {
        TextView tvMenu;

        ViewHolder(View view) {
            this.tvMenu = (TextView) view.findViewById(R.id.tv_menu);
        }
    }
}
