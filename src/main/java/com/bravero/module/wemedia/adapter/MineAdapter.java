/*
 * Shows a list of MenuItem rows, each with a title, a subtitle, an optional divider and a red dot.
 * Tapping a row opens its URL through UrlRouter, and when the item has a log key it also records a
 * click event with StatLogger.
 */
package com.bravero.module.wemedia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.module.wemedia.WemediaResources;
import com.bravero.router.UrlRouter;

import common.utils.model.mymenu.MenuItem;
import common.utils.utils.stat.StatLogger;

import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolderImpl> {

    Context context;

    /**
     * Null until setItems is called; getItemCount then reports 0, so no bind runs against a null
     * list. The list is kept by reference, not copied.
     */
    List<MenuItem> items;

    public MineAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolderImpl onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderImpl(LayoutInflater.from(context).inflate(WemediaResources.LayoutRes.mine_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderImpl holder, int position) {
        holder.divider.setVisibility(items.get(position).isDivider() ? View.VISIBLE : View.GONE);
        holder.tv_title.setText(items.get(position).getTitle());
        holder.tv_subtitle.setText(items.get(position).getSubtitle());
        // The dot shows only for a positive count; 0 or a negative value hides it.
        holder.iv_red_dot.setVisibility(items.get(position).getRed_dot() > 0 ? View.VISIBLE : View.GONE);
        // The listener is built with the bound position, and the click reads the item at that
        // index from the current list.
        holder.itemView.setOnClickListener(MineClickListener.create(this, position));
    }

    /**
     * Navigation happens first. The stat event is logged only for items with a non-empty log key,
     * tagged with the page name mypage and the item's URL.
     */
    static void onMineClick(MineAdapter adapter, int position, View v) {
        UrlRouter.open(adapter.context, adapter.items.get(position).getOpen_url());
        if (!TextUtils.isEmpty(adapter.items.get(position).getLog_key())) {
            StatLogger.logEvent("@click", "mypage", adapter.items.get(position).getOpen_url(),
                    adapter.items.get(position).getLog_key());
        }
    }

    /**
     * Returns the default type 0 for every row, so all rows share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolderImpl extends RecyclerView.ViewHolder {

        View divider;
        TextView tv_title;
        TextView tv_subtitle;
        ImageView iv_red_dot;

        public ViewHolderImpl(View itemView) {
            super(itemView);
            divider = itemView.findViewById(WemediaResources.IdRes.divider);
            tv_title = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_title);
            tv_subtitle = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_subtitle);
            iv_red_dot = (ImageView) itemView.findViewById(WemediaResources.IdRes.iv_red_dot);
        }
    }
}
