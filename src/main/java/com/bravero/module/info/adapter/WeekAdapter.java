/*
 * Shows the seven weekday labels as a fixed set of RecyclerView items, one label per position
 * starting with Sunday, and recolors the two weekend positions.
 */
package com.bravero.module.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.module.info.AppResources;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekHolder> {
    private Context context;
    /**
     * Index order matters: position 0 is Sunday and position 6 is Saturday, matching the check in
     * onBindViewHolder. The array length also sets the item count.
     */
    private String[] weekdayLabels = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    public WeekAdapter(Context context) {
        this.context = context;
    }

    @Override
    public WeekHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since RecyclerView attaches the item view itself.
        return new WeekHolder(LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_sign_week, parent, false));
    }

    class WeekHolder extends RecyclerView.ViewHolder {
        private TextView tv_date_item;

        public WeekHolder(View itemView) {
            super(itemView);
            tv_date_item = (TextView) itemView.findViewById(AppResources.IdRes.tv_date_item);
        }
    }

    @Override
    public void onBindViewHolder(WeekHolder holder, int position) {
        holder.tv_date_item.setText(weekdayLabels[position]);
        // Sunday and Saturday get the highlight color
        if (position == 0 || position == 6) {
            holder.tv_date_item.setTextColor(holder.tv_date_item.getResources().getColor(AppResources.ColorRes.color5));
        }
    }


    @Override
    public int getItemCount() {
        // Always 7, so every bound position from 0 to 6 stays inside weekdayLabels.
        return weekdayLabels.length;
    }
}
