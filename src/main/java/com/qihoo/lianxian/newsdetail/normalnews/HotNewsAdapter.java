/*
 * Lists news items two per row in a RecyclerView, each slot showing an image and title and opening
 * that item's detail screen when clicked. The type given to the constructor selects which
 * analytics event a click logs. Each click is also reported through CacheCleaner.reportClick
 * before NewsDetailActivity starts.
 */
package com.qihoo.lianxian.newsdetail.normalnews;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.newsdetail.NewsDetailActivity;
import com.qihoo.lianxian.utils.report.CacheCleaner;
import com.qihoo.lianxian.utils.statistics.Analytics;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

import java.util.List;

public class HotNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed in, not copied; rows read it live on every bind.
     */
    private List<NewsItemModel> newsItems;
    /**
     * Chooses the analytics event in the click handlers; the handlers name hot, related, special
     * and event.
     */
    private String type;

    public HotNewsAdapter(List<NewsItemModel> newsItems, String type) {
        this.newsItems = newsItems;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.e1, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // each row shows two items side by side
        final int position0 = 2 * position;
        // Row 3 maps to items 6 and 7; each slot is filled only if its index is inside the list
        // and the item is non-null.
        final int position1 = position0 + 1;

        ViewHolder viewHolder = (ViewHolder) holder;

        int N = newsItems.size();

        if (N > position0) {
            final NewsItemModel item = newsItems.get(position0);
            if (null != item) {
                viewHolder.hot_news_layout1.setOnClickListener(v -> onNewsItemClick(item, v));
                viewHolder.hot_news_img1.loadImage(item.getAlbum_pic());
                viewHolder.hot_news_title1.setText(item.getTitle());
            }
        }

        if (N > position1) {
            final NewsItemModel item = newsItems.get(position1);
            if (null != item) {
                // The second slot uses a handler whose steps match the first slot's handler.
                viewHolder.hot_news_layout2.setOnClickListener(v -> onNewsItemClickCopy(item, v));
                viewHolder.hot_news_img2.loadImage(item.getAlbum_pic());
                viewHolder.hot_news_title2.setText(item.getTitle());
            }
        }
    }

    /**
     * Reports the click, then maps type to an event name: hot, related, special and event each get
     * their own, and any other value keeps the hot event. Finally opens the detail activity for
     * the item.
     */
    final void onNewsItemClickCopy(NewsItemModel itemModel, View view) {
        CacheCleaner.reportClick("0", itemModel.getGid(), "" + itemModel.getType(), "" + itemModel.getModule(), null, itemModel.getRec_info());

        String event = "newsdetail_hot_click";
        switch (type) {
            case "hot":
                event = "newsdetail_hot_click";
                break;
            case "related":
                event = "newsdetail_related_click";
                break;
            case "special":
                event = "newsdetail_topicnews_click";
                break;
            case "event":
                event = "newsdetail_eventnews_click";
                break;
        }
        Analytics.onEvent(view.getContext(), event);
        NewsDetailActivity.startFromItem(view.getContext(), itemModel);
    }

    /**
     * Same steps as onNewsItemClickCopy, used for the first slot of a row.
     */
    final void onNewsItemClick(NewsItemModel itemModel, View view) {
        CacheCleaner.reportClick("0", itemModel.getGid(), "" + itemModel.getType(), "" + itemModel.getModule(), null, itemModel.getRec_info());

        String event = "newsdetail_hot_click";
        switch (type) {
            case "hot":
                event = "newsdetail_hot_click";
                break;
            case "related":
                event = "newsdetail_related_click";
                break;
            case "special":
                event = "newsdetail_topicnews_click";
                break;
            case "event":
                event = "newsdetail_eventnews_click";
                break;
        }
        Analytics.onEvent(view.getContext(), event);
        NewsDetailActivity.startFromItem(view.getContext(), itemModel);
    }

    @Override
    public int getItemCount() {
        // Integer division: 5 items give 2 rows covering indices 0 to 3, so the item at index 4
        // gets no row; a null list gives 0.
        return null != newsItems ? newsItems.size() / 2 : 0;
    }

    /**
     * Finds all six slot views once at creation so binding a recycled row needs no further
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View hot_news_layout1;
        GlideImageView hot_news_img1;
        TextView hot_news_title1;

        View hot_news_layout2;
        GlideImageView hot_news_img2;
        TextView hot_news_title2;

        public ViewHolder(View itemView) {
            super(itemView);
            hot_news_layout1 = itemView.findViewById(R.id.rb);
            hot_news_img1 = (GlideImageView) itemView.findViewById(R.id.rc);
            hot_news_title1 = (TextView) itemView.findViewById(R.id.rd);

            hot_news_layout2 = itemView.findViewById(R.id.re);
            hot_news_img2 = (GlideImageView) itemView.findViewById(R.id.rf);
            hot_news_title2 = (TextView) itemView.findViewById(R.id.rg);
        }
    }
}
