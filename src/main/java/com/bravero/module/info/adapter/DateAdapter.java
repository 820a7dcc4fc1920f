/*
 * Shows sign-in date cells, each colored according to its status; setDates swaps in a new list and
 * redraws every cell.
 */
package com.bravero.module.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.SignDateModel;

import java.util.ArrayList;
import java.util.List;

public class DateAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts out empty so that getItemCount returns 0 until setDates is called.
     */
    private List<SignDateModel> dates = new ArrayList<>();

    public DateAdapter(Context context) {
        this.context = context;
    }

    public void setDates(List<SignDateModel> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDateHolder((DateHolder) holder, position);
    }

    public DateHolder createDateHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context; the parent is passed only for layout params and
        // is not attached.
        return new DateHolder(LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_sign_date, parent, false));
    }

    public void bindDateHolder(DateHolder holder, int position) {
        SignDateModel model = dates.get(position);
        // 按签到状态设置文字颜色和背景
        switch (model.getStatus()) {
            case 1:
                holder.tv_date_item.setTextColor(holder.tv_date_item.getResources().getColor(AppResources.Color2.color9));
                holder.tv_date_item.setBackgroundDrawable( holder.tv_date_item.getResources().getDrawable(AppResources.DrawableRes.shape_sign_date_red_bg));
                break;
            case 2:
                holder.tv_date_item.setTextColor(holder.tv_date_item.getResources().getColor(AppResources.Color2.btime_transparent_40percent));
                break;
            case 3:
                holder.tv_date_item.setTextColor(holder.tv_date_item.getResources().getColor(AppResources.Color2.color1));
                break;
            default:
                holder.tv_date_item.setTextColor(holder.tv_date_item.getResources().getColor(AppResources.Color2.btime_transparent_80percent));
                break;
        }
        // Whatever the status, the label text comes from the model's content field.
        holder.tv_date_item.setText(dates.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    class DateHolder extends RecyclerView.ViewHolder {
        private TextView tv_date_item;

        public DateHolder(View itemView) {
            super(itemView);
            tv_date_item = (TextView) itemView.findViewById(AppResources.IdRes.tv_date_item);
        }
    }
}
