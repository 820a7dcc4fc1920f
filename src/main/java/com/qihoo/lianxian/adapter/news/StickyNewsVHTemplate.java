/*
 * Shows a NewsItemModel's title and subtitle in a row inflated from getLayoutId and wrapped in
 * StickyNewsVH, which onBindViewHolder casts back and fills.
 */
package com.qihoo.lianxian.adapter.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.model.NewsItemModel;

public class StickyNewsVHTemplate extends ItemTemplate<NewsItemModel> {

    /**
     * Caches the title and subtitle views, found once at inflation.
     */
    public static class StickyNewsVH extends RecyclerView.ViewHolder {

        TextView titleTxt;
        TextView subTitleTxt;

        public StickyNewsVH(View itemView) {
            super(itemView);
            titleTxt = (TextView) itemView.findViewById(R.id.nk);
            subTitleTxt = (TextView) itemView.findViewById(R.id.a1c);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(getLayoutId(), parent, false);
        return new StickyNewsVH(itemView);
    }

    /**
     * Both branches return layout ib, so mode does not change which row is inflated.
     */
    private int getLayoutId() {
        if (0 == mode) {
            return R.layout.ib;
        } else {
            return R.layout.ib;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, NewsItemModel data) {
        // The cast assumes holder came from onCreateViewHolder; title and subtitle are set
        // directly, with no hiding of empty values.
        StickyNewsVH vh = (StickyNewsVH) holder;
        vh.titleTxt.setText(data.getTitle());
        vh.subTitleTxt.setText(data.getSubtitle());
    }
}
