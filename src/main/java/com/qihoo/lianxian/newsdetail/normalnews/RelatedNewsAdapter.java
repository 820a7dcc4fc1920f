/*
 * Binds a list of related news items to rows that show a title and a divider line, and handles row
 * taps. A tap reports the click with the item's fields and the source page given to the
 * constructor. It then logs an analytics event and opens the detail page for that item.
 */
package com.qihoo.lianxian.newsdetail.normalnews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.newsdetail.NewsDetailActivity;
import com.qihoo.lianxian.utils.report.CacheCleaner;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.List;

public class RelatedNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NewsItemModel> newsList;
    private Context context;
    private String sourcePage;
    private String moreTitle;
    /**
     * sourcePage names the report source for clicks; a non-empty moreTitle keeps the divider
     * visible under the last row.
     */
    public RelatedNewsAdapter(Context context, List<NewsItemModel> newsList, String sourcePage, String moreTitle) {
        this.context = context;
        this.newsList = newsList;
        this.sourcePage = sourcePage;
        this.moreTitle = moreTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.e3, parent, false);
        RecyclerView.ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder item = (ViewHolder) holder;
        final NewsItemModel newsItemModel = newsList.get(position);
        item.itemView.setOnClickListener(view -> onItemClick(newsItemModel, view));
        item.related_news_title.setText(newsItemModel.getTitle());
        // Every row but the last shows the divider. The last hides it only when moreTitle is
        // empty, so with moreTitle tag every row shows it.
        if(newsList!=null && newsList.size()>0) {
            if (position == (newsList.size() - 1)) {
                if(TextUtils.isEmpty(moreTitle)) {
                    item.line.setVisibility(View.GONE);
                }else {
                    item.line.setVisibility(View.VISIBLE);
                }
            } else {
                item.line.setVisibility(View.VISIBLE);
            }
        }
    }

    final void onItemClick(NewsItemModel newsItemModel, View view) {
        // The click report sends gid, while exposure reports in NewsRelateLayout send nid; type
        // and module go as strings and the fourth value is null.
        CacheCleaner.reportClick(sourcePage,
                newsItemModel.getGid()
                , newsItemModel.getType()+""
                , newsItemModel.getModule()+""
                , null
                , newsItemModel.getRec_info());

        QHStatAgent.onEvent(view.getContext(), "newsdetail_related_click");
        NewsDetailActivity.startFromItem(view.getContext(), newsItemModel);
    }

    @Override
    public int getItemCount() {

        return newsList != null ? newsList.size() : 0;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView related_news_title;
        TextView line;
        public ViewHolder(View itemView) {
            super(itemView);
            related_news_title = (TextView) itemView.findViewById(R.id.rj);
            line =(TextView) itemView.findViewById(R.id.oy);
        }
    }

}
