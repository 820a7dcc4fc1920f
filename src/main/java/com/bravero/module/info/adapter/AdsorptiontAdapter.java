/*
 * Binds a list of TwentyFourHourModel news items to a RecyclerView and adds one footer row after
 * the last item, whose look follows a load-status string set through setLoadStatus. Each content
 * row shows a day header when its day differs from the row above. It colors its title and time by
 * read state, taken first from the local database and then from the model. An expand button
 * toggles the summary text in place. Row and share taps go to listener objects built with this
 * adapter; the static helpers take the adapter as an argument for navigation, sharing and the
 * share window.
 */
package com.bravero.module.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.base_utilities.DateFormatUtils;
import com.bravero.common.CommonResources;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.TwentyFourHourModel;
import com.bravero.multipletheme.util.ThemeUtils;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.router.UrlRouter;

import common.utils.common_collection_view.CollectionItems;
import common.utils.db.ReadNewsItemDbHelper;
import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.shareWindow.ShareManager;

import rx.Observable;

import java.text.SimpleDateFormat;
import java.util.List;

public class AdsorptiontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied: updateData clears and refills this same list object, so the
     * caller's list changes too.
     */
    private List<TwentyFourHourModel> models;
    Context context;
    /**
     * item数据
     */
    private static final int ITEM_DATA = 0;
    /**
     * 加载更多
     */
    private static final int ITEM_LOAD_MORE = 1;
    /**
     * Replaced by a new CollectionItems each time a footer holder is created; only the most recent
     * one is kept.
     */
    private CollectionItems footView;
    /**
     * Matched in onBindViewHolder against "full", "loading", "idel" and "error"; any other value
     * leaves the footer views as they were last set.
     */
    private String loadStatus;
    /**
     * Shared across all rows and overwritten on every content bind, so it holds the read time of
     * the row bound most recently, not of any one row.
     */
    public Long readTime = 0L;

    /**
     * 构造函数
     *
     * @param context
     */
    public AdsorptiontAdapter(List<TwentyFourHourModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    /**
     * item类型,根据position判断
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last model, at index models.size(); with 5 models,
        // positions 0 to 4 are data and 5 is the footer.
        if (position == models.size()) {
            return ITEM_LOAD_MORE;
        }
        return ITEM_DATA;
    }


    /**
     * 设置加载更多状态
     *
     * @param loadStatus
     */
    public void setLoadStatus(String loadStatus) {
        this.loadStatus = loadStatus;
        // A full refresh rebinds the footer so the new status shows, and it also rebinds every
        // content row.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_LOAD_MORE) {
            footView = new CollectionItems(context);
            // Creating the footer holder sets the status to "idel" only when no status has been
            // set yet, so a status set earlier is kept.
            if (loadStatus == null) {
                loadStatus = "idel";
            }
            viewHolder = new FootViewHolder(footView);
        } else {

            // Inflated against the parent without attaching it, so the row gets layout params from
            // the RecyclerView.
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_hot_news_content, parent, false);
            viewHolder = new ContentViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        if (getItemViewType(position) == ITEM_LOAD_MORE) {
            FootViewHolder viewHolder = (FootViewHolder) h;
            // A switch on a String needs loadStatus to be non-null; onCreateViewHolder gives it a
            // default before the first footer is bound.
            switch (loadStatus) {
                case "full":
                    viewHolder.loadProgressBar.setVisibility(View.GONE);
                    viewHolder.loadLabel.setVisibility(View.VISIBLE);
                    viewHolder.loadLabel.setText(context.getString(AppResources.StringRes.twf_hour_foot));
                    break;

                case "loading":
                    viewHolder.loadProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.loadLabel.setVisibility(View.VISIBLE);
                    // This setText takes a string resource id and resolves it itself, while the
                    // other cases pass text.
                    viewHolder.loadLabel.setText(CommonResources.StringRes.common_loading);
                    break;
                case "idel":
                    viewHolder.loadProgressBar.setVisibility(View.GONE);
                    viewHolder.loadLabel.setVisibility(View.VISIBLE);
                    viewHolder.loadLabel.setText("点击加载更多");
                    break;

                case "error":
                    viewHolder.loadProgressBar.setVisibility(View.GONE);
                    viewHolder.loadLabel.setVisibility(View.VISIBLE);
                    viewHolder.loadLabel.setText("加载失败,点击重试!");
                    break;

            }
        } else {
            final ContentViewHolder viewHolder = (ContentViewHolder) h;
            final TwentyFourHourModel model = models.get(position);
            // Binding writes into the model: on every bind it stores its position, the previous
            // row's day and whether it starts a new day.
            model.setPosition(position);

            String pre_yearMonthDay = null;//上一个item的年月日时间
            // The first row never shows a day header but keeps rl_foot visible, and counts as its
            // own previous day, so it is not marked as a header.
            if (position == 0) {
                viewHolder.ll_header_hot_news_content.setVisibility(View.GONE);
                viewHolder.rl_foot.setVisibility(View.VISIBLE);
                pre_yearMonthDay = model.getYearMonthDay();
                model.setPreYearMonthDay(pre_yearMonthDay);
                model.setHeader(false);//默认当前item不是头布局
            } else {
                pre_yearMonthDay = models.get(position - 1).getYearMonthDay();
                model.setPreYearMonthDay(pre_yearMonthDay);
                // A header appears only where the day changes. For days A, A, B, rows 0 and 1 hide
                // it and row 2 shows it together with rl_foot.
                if (!TextUtils.equals(pre_yearMonthDay, models.get(position).getYearMonthDay())) {
                    viewHolder.ll_header_hot_news_content.setVisibility(View.VISIBLE);
                    viewHolder.rl_foot.setVisibility(View.VISIBLE);
                    model.setHeader(true);//当前item为头布局
                } else {
                    model.setHeader(false);//当前item不为头布局
                    viewHolder.ll_header_hot_news_content.setVisibility(View.GONE);
                    viewHolder.rl_foot.setVisibility(View.GONE);
                }
            }

            String yearMonthDay = model.getYearMonthDay();
            // yearMonthDay must be non-null and contain "/": it is split at the first slash, so
            // for "a/b" the day view gets "a" and the date view gets "/b", slash included. With no
            // slash, substring(0, -1) throws.
            viewHolder.tv_day_header_hot_content.setText(yearMonthDay.substring(0, yearMonthDay.indexOf("/")));
            viewHolder.tv_date_header_hot_content.setText(yearMonthDay.substring(yearMonthDay.indexOf("/")));
            String title = model.getRefactorNewsItemModel().getData().getTitle();
            if (!TextUtils.isEmpty(title)) {

                viewHolder.tv_title_hot_news_content.setText(title);
            } else {
                viewHolder.tv_title_hot_news_content.setText(null);
            }
            String createDate = model.getRefactorNewsItemModel().getData().getPdate();
            if (!TextUtils.isEmpty(createDate)) {
                // The publish date is reduced to hours and minutes through DateFormatUtils.
                viewHolder.tv_time_hot_news_content.setText(DateFormatUtils.format(createDate, new SimpleDateFormat("HH:mm")));
            } else {
                viewHolder.tv_time_hot_news_content.setText(null);
            }


            // The read time comes from the local read-news record for this gid when that record
            // holds a nonzero time; otherwise it comes from the model's own read time, and
            // otherwise it is 0.
            RefactorNewsItemModel readData = ReadNewsItemDbHelper.QueryByGid(model.getRefactorNewsItemModel().getGid());
            if (readData != null && readData.getReadTime() != 0) {
                readTime = readData.getReadTime();
            } else if (model.getRefactorNewsItemModel().getReadTime() != null) {
                readTime = model.getRefactorNewsItemModel().getReadTime();
            } else {
                readTime = 0L;
            }

            // Any positive read time marks the row as read and colors title and time with color4,
            // while unread rows use color2. Both are theme attributes resolved against each view's
            // context.
            viewHolder.tv_title_hot_news_content.setTextColor(readTime > 0 ?
                    ThemeUtils.getColor(viewHolder.tv_title_hot_news_content.getContext(), AppResources.AttrRes.color4) : ThemeUtils.getColor(viewHolder.tv_title_hot_news_content.getContext(), AppResources.AttrRes.color2));
            viewHolder.tv_time_hot_news_content.setTextColor(readTime > 0 ?
                    ThemeUtils.getColor(viewHolder.tv_time_hot_news_content.getContext(), AppResources.AttrRes.color4) : ThemeUtils.getColor(viewHolder.tv_time_hot_news_content.getContext(), AppResources.AttrRes.color2));


            //点击展开的操作
            viewHolder.expand_collapse_btn.setText(context.getString(AppResources.StringRes.expandable));
            // Holders are recycled, so every bind resets the row to collapsed: the button shows
            // the expandable text with the expand icon, and the summary is hidden and empty.
            viewHolder.expand_collapse_btn.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, CommonResources.DrawableRes.ic_more_expand_new), null);
            viewHolder.expandable_text.setVisibility(View.GONE);
            viewHolder.expandable_text.setText(null);
            viewHolder.expand_collapse_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's current text is the toggle state, and a match with the
                    // expandable string means collapsed. The cast to String relies on the text
                    // being set as plain strings, as every setText here does.
                    String btnState = (String) viewHolder.expand_collapse_btn.getText();
                    //按钮显示展开时,展开摘要
                    String descrip = null;
                    if (context.getString(AppResources.StringRes.expandable).equals(btnState)) {
                        descrip = model.getRefactorNewsItemModel().getData().getSummary();

                        // With no summary the text view stays hidden, yet the button still
                        // switches to pack_up, so the next tap takes the collapse branch.
                        if (!TextUtils.isEmpty(descrip)) {
                            viewHolder.expandable_text.setVisibility(View.VISIBLE);
                            viewHolder.expandable_text.setText(descrip);
                        } else {
                            viewHolder.expandable_text.setText(null);
                        }
                        viewHolder.expand_collapse_btn.setText(context.getString(AppResources.StringRes.pack_up));
                        viewHolder.expand_collapse_btn.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, CommonResources.DrawableRes.ic_more_collapse_new), null);
                    } else {//收起摘要
                        viewHolder.expandable_text.setVisibility(View.GONE);
                        viewHolder.expandable_text.setText(null);
                        viewHolder.expand_collapse_btn.setText(context.getString(AppResources.StringRes.expandable));
                        viewHolder.expand_collapse_btn.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, CommonResources.DrawableRes.ic_more_expand_new), null);
                    }
                }
            });

            // Row taps go to a listener built with this adapter, the model and the holder.
            viewHolder.itemView.setOnClickListener(AdsorptionClickListener.create(this, model, viewHolder));

            String shareUrl = model.getRefactorNewsItemModel().getData().getShare();

            viewHolder.iv_share_hot_news.setOnClickListener(AdsorptionModelClickListener.create(this, model));
            // The row view carries its model as its tag.
            viewHolder.itemView.setTag(model);
        }
    }

    /**
     * Opens the item's open_url through UrlRouter, then paints title and time in the read color,
     * color4, at once. Nothing is stored here, so the next bind colors the row again from the
     * read-time lookup.
     */
    static void onItemClick(AdsorptiontAdapter adapter, TwentyFourHourModel model, ContentViewHolder viewHolder, View v) {
        UrlRouter.open(adapter.context, model.getRefactorNewsItemModel().getOpen_url());
        viewHolder.tv_title_hot_news_content.setTextColor(ThemeUtils.getColor(viewHolder.tv_title_hot_news_content.getContext(), AppResources.AttrRes.color4));
        viewHolder.tv_time_hot_news_content.setTextColor(ThemeUtils.getColor(viewHolder.tv_time_hot_news_content.getContext(), AppResources.AttrRes.color4));
    }

    static void onShareClick(AdsorptiontAdapter adapter, TwentyFourHourModel model, View view) {
        // Passes the share URL, gid, title and summary from the model's data to share.
        adapter.share(model.getRefactorNewsItemModel().getData().getShare(), model.getRefactorNewsItemModel().getGid(),
                model.getRefactorNewsItemModel().getData().getTitle(),
                model.getRefactorNewsItemModel().getData().getSummary());
    }

    public void share(String share, String gid, String title, String summary) {
        // Wraps the share URL in an Observable, maps it with a mapper built from gid, title and
        // summary, filters it and delivers on the Android main thread. The subscriber is built
        // with this adapter, and errors go to ErrorPrintAction.
        Observable.just(share)
                .map(StringTripleMapper.create(gid, title, summary))
                .filter(ShareInfoMapper.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ShareInfoAction.create(this), ErrorPrintAction.getInstance());
    }

    /**
     * The content falls back to a fixed text when the summary is null or empty; url, gid and title
     * are set as given, even when null.
     */
    static ShareInfo buildShareInfo(String gid, String title, String summary, String url) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(url);
        shareInfo.setNid(gid);
        shareInfo.setTitle(title);
        shareInfo.setContent(TextUtils.isEmpty(summary) ? "来自示例资讯客户端" : summary);
        return shareInfo;
    }

    /**
     * A non-null check with a boxed Boolean result, the return type that Rx filter functions use.
     */
    static Boolean hasShareInfo(ShareInfo it) {
        return it != null;
    }

    static void showShareWindow(AdsorptiontAdapter adapter, ShareInfo it) {
        // The adapter's context must be an Activity, or this cast fails. The like and more options
        // are switched off before the window is shown.
        ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder((Activity) adapter.context, it);
        builder.setShowLike(false).setShowMore(false).build().show();
    }

    /**
     * 刷新数据源
     *
     * @param newDatas
     */
    public void updateData(List<TwentyFourHourModel> newDatas) {
        // Clears and refills the existing list in place, then refreshes every row, the footer
        // included.
        models.clear();
        models.addAll(newDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer, while an empty list gives just
        // the footer.
        return models == null ? 0 : models.size() + 1; // 最底部加一个item
    }


    /**
     * Holds the footer's progress bar and label, found by id inside the CollectionItems view.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar loadProgressBar;//加载显示的进度条
        TextView loadLabel;//加载时候显示的文字

        public FootViewHolder(View view) {
            super(view);
            loadProgressBar = (ProgressBar) view.findViewById(AppResources.IdRes.load_progressBar);
            loadLabel = (TextView) view.findViewById(AppResources.IdRes.load_label);
        }
    }

    /**
     * Holds the views of one content row: title, time, share icon, summary text with its expand
     * button, the day header and rl_foot.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {

        ThemedTextView tv_time_hot_news_content;
        ThemedTextView tv_title_hot_news_content;
        ImageView iv_share_hot_news;
        TextView expandable_text;
        TextView expand_collapse_btn;
        RelativeLayout rl_foot;

        LinearLayout ll_header_hot_news_content;
        TextView tv_day_header_hot_content;
        TextView tv_date_header_hot_content;

        public ContentViewHolder(View v) {
            super(v);
            tv_time_hot_news_content = (ThemedTextView) v.findViewById(AppResources.IdRes.tv_time_hot_news_content);
            tv_title_hot_news_content = (ThemedTextView) v.findViewById(AppResources.IdRes.tv_title_hot_news_content);
            iv_share_hot_news = (ImageView) v.findViewById(AppResources.IdRes.iv_share_hot_news);
            expandable_text = (TextView) v.findViewById(AppResources.IdRes.expandable_text);
            expand_collapse_btn = (TextView) v.findViewById(AppResources.IdRes.expand_collapse_btn);
            rl_foot = (RelativeLayout) v.findViewById(AppResources.IdRes.rl_foot);
            ll_header_hot_news_content = (LinearLayout) v.findViewById(AppResources.IdRes.ll_header_hot_news_content);
            tv_day_header_hot_content = (TextView) v.findViewById(AppResources.IdRes.tv_day_header_hot_content);
            tv_date_header_hot_content = (TextView) v.findViewById(AppResources.IdRes.tv_date_header_hot_content);
        }
    }
}
