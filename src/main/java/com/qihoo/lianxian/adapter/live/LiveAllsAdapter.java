/*
 * Feeds a RecyclerView from LiveAllsConvert entries, where type 10 rows are section headers and
 * type 1 rows are content cards. In a GridLayoutManager, headers and the base adapter's full-span
 * types fill a whole row, while each card takes one span. Binding a card fills its texts and
 * images and picks a status badge from news_type and the entry's LiveExtra. Clicking a card opens
 * a detail, subject, topic or living-room screen, or books an entry through ApiClient.bookLive. A
 * successful booking flips is_book in items through toggleBook and redraws the list.
 */
package com.qihoo.lianxian.adapter.live;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.live.LiveListActivity;
import com.qihoo.lianxian.activity.live.LivingRoomActivity;
import com.qihoo.lianxian.activity.news.TopicActivity;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.TopicEvent;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.model.live.LiveAllsConvert;
import com.qihoo.lianxian.model.live.LiveExtra;
import com.qihoo.lianxian.model.news.TopicNewsDataModel;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.newsdetail.NewsDetailActivity;
import com.qihoo.lianxian.newsdetail.subjectnews.SubjectListActivity;
import com.qihoo.lianxian.utils.JsonUtils;
import com.qihoo.lianxian.widget.BaseRVAdapter;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.RecyclerViewWrapper;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.lianxian.widget.transformation.AvatarTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveAllsAdapter extends BaseRVAdapter {

    private final Context context;

    /**
     * Null until setItems or appendItems runs; the content position indexes straight into this
     * list.
     */
    private List<LiveAllsConvert> items;

    /**
     * Passed on to the live list screen, and compared with "all" to decide whether booking results
     * are broadcast.
     */
    private String channelCid;

    /**
     * One formatter is reused for every card that has no watch count: month-day, two spaces, then
     * 24-hour time.
     */
    private SimpleDateFormat dateFormat;

    /**
     * The span lookup is installed only when the wrapper already holds a GridLayoutManager; with
     * any other layout manager no lookup is set.
     */
    public LiveAllsAdapter(Context context, RecyclerViewWrapper wrapper, String channelCid) {
        this.context = context;
        this.channelCid = channelCid;
        this.dateFormat = new SimpleDateFormat("MM-dd  HH:mm", Locale.getDefault());
        if (wrapper.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) wrapper.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, for example, a header returns 2 and fills its row,
                    // while cards return 1 and sit two to a row.
                    int spanSize = 1;
                    int itemViewType = getItemViewType(position);
                    if (isFullSpanType(itemViewType)) {
                        spanSize = layoutManager.getSpanCount();
                    } else if (isContentType(itemViewType) && getContentItemViewType(position) == 10) {
                        // section titles take the whole row
                        spanSize = layoutManager.getSpanCount();
                    }
                    return spanSize;
                }
            });
        }
    }

    @Override
    protected int getContentItemCount() {
        // Returns zero while items is null, so no content rows show before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    protected int getContentItemViewType(int position) {
        return items.get(position).getItemViewType();
    }

    // view type 10: section title, 1: section content
    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Only types 10 and 1 get a holder; any other type yields null.
        if (viewType == 10) {
            return new SectionTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.fp, parent, false));
        } else if (viewType == 1) {
            return new SectionContentViewHolder(LayoutInflater.from(context).inflate(R.layout.fo, parent, false));
        }
        return null;
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getContentItemViewType(position);
        if (viewType == 10) {
            SectionTitleViewHolder holderTitle = (SectionTitleViewHolder) holder;
            holderTitle.sectionTitle.setText(items.get(position).getColumn());
            // Holders are recycled, so both branches set visibility, clickability and the
            // listener; the else branch removes a listener that an earlier header may have left.
            if (items.get(position).ismore()) {
                holderTitle.sectionMore.setVisibility(View.VISIBLE);
                holderTitle.ivArrow.setVisibility(View.VISIBLE);
                holderTitle.itemView.setClickable(true);
                holderTitle.itemView.setOnClickListener(v -> openLiveList(position, v));
            } else {
                holderTitle.itemView.setClickable(false);
                holderTitle.itemView.setOnClickListener(null);
                holderTitle.sectionMore.setVisibility(View.INVISIBLE);
                holderTitle.ivArrow.setVisibility(View.INVISIBLE);
            }
        } else if (viewType == 1) {
            bindNewsItem(holder, position);
        }
    }

    /**
     * Launches LiveListActivity only when context is a BaseSlidingActivity, passing the column
     * title, the column id and channelCid.
     */
    private void openLiveList(int position, View v) {
        if (context instanceof BaseSlidingActivity) {
            Bundle bundle = new Bundle();
            bundle.putString("title", items.get(position).getColumn());
            bundle.putString("columnId", items.get(position).getId());
            bundle.putString("channel_cid", channelCid);
            ((BaseSlidingActivity) context).launchActivity(LiveListActivity.class, bundle, 0);
        }
    }

    private void bindNewsItem(RecyclerView.ViewHolder holder, final int position) {
        SectionContentViewHolder holderContent = (SectionContentViewHolder) holder;
        // A type 1 entry must carry a news item, because its fields are read below without a null
        // check.
        final NewsItemModel item = items.get(position).getNews();
        final String newsType = item.getNews_type();
        holderContent.tvTitle.setText(item.getTitle());
        holderContent.tvAuthor.setText(item.getSource());

        String watches = item.getWatches_str();
        // An empty value, the literal "null" and "0" all count as no watch count, and the publish
        // date is shown instead.
        if (TextUtils.isEmpty(watches) || "null".equals(watches) || "0".equals(watches)) {
            // no watch count: show the publish date (seconds) instead
            Long time = 0L;
            // pdate is in seconds and is multiplied by 1000 for the formatter, so "1500" becomes
            // 1500000 ms. An empty or non-numeric pdate leaves time at 0, which formats as the
            // epoch in the device time zone.
            try {
                if (!TextUtils.isEmpty(item.getPdate())) {
                    time = Long.parseLong(item.getPdate());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holderContent.tvCount.setVisibility(View.VISIBLE);
            holderContent.tvCount.setText(dateFormat.format(time * 1000));
        } else {
            holderContent.tvCount.setVisibility(View.VISIBLE);
            holderContent.tvCount.setText(watches);
        }

        holderContent.ivPhoto.setImageUrl(item.getAlbum_pic());
        holderContent.ivAuthor.setImageUrl(item.getAuthor_img());
        // This second avatar call passes the request through loadImage, which adds
        // AvatarTransformation.
        holderContent.ivAuthor.setImageUrl(item.getAuthor_img(), (request, imageView) -> loadImage(request, imageView));

        // The badge is made visible first. Later branches may hide it, or may set no text at all,
        // in which case a recycled row's old badge text stays.
        holderContent.tvStatus.setVisibility(View.VISIBLE);
        // news_type "5" and "7" get fixed badges; every other type takes its badge from the live
        // state in LiveExtra.
        if ("5".equals(newsType)) {
            holderContent.tvStatus.setText(R.string.hc);
            holderContent.tvStatus.setBackgroundResource(R.drawable.ce);
        } else if ("7".equals(newsType)) {
            // If news_data fails to parse, the error is logged and data stays null, so no text is
            // set; the background below is still applied.
            TopicNewsDataModel data = null;
            try {
                data = JsonUtils.fromJson(item.getNews_data(), TopicNewsDataModel.class);
            } catch (com.e.a.u e) {
                e.printStackTrace();
            }
            if (data != null) {
                if (getContentItemViewType(position) == 1) {
                    holderContent.tvStatus.setText(R.string.hc);
                } else {
                    String text = data.getName();
                    holderContent.tvStatus.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                    holderContent.tvStatus.setText(data.getName());
                }
            }
            holderContent.tvStatus.setBackgroundResource(R.drawable.ce);
        } else {
            // An is_live of "0" shows a badge chosen by is_book, and "1" and "2" show fixed
            // badges. A null extra or an unmatched value leaves the badge as it was.
            LiveExtra extra = items.get(position).getExtra();
            if (extra != null) {
                if (String.valueOf(0).equals(extra.getIs_live())) {
                    if ("0".equals(extra.getIs_book())) {
                        holderContent.tvStatus.setText(context.getString(R.string.aw));
                        holderContent.tvStatus.setBackgroundResource(R.drawable.cd);
                    } else if ("1".equals(extra.getIs_book())) {
                        holderContent.tvStatus.setText(context.getString(R.string.b1));
                        holderContent.tvStatus.setBackgroundResource(R.drawable.ca);
                    }
                } else if (String.valueOf(1).equals(extra.getIs_live())) {
                    holderContent.tvStatus.setText(R.string.dl);
                    holderContent.tvStatus.setBackgroundResource(R.drawable.cg);
                } else if (String.valueOf(2).equals(extra.getIs_live())) {
                    holderContent.tvStatus.setText(R.string.fj);
                    holderContent.tvStatus.setBackgroundResource(R.drawable.cd);
                }
            }
        }

        // The click captures position at bind time; notifyDataSetChanged from setItems or
        // toggleBook rebinds the row and renews the listener.
        holderContent.itemView.setOnClickListener(v -> openNewsDetail(newsType, item, position, v));

        if ("7".equals(newsType)) {
            holderContent.tvCount.setVisibility(View.GONE);
        }
    }

    /**
     * Adds AvatarTransformation and a drawable to the given request, and the last call in the
     * chain receives imageView.
     */
    private void loadImage(com.bumptech.glide.c_2 glide, ImageView imageView) {
        glide.c().a(new AvatarTransformation(context)).a(R.drawable.kk).a(imageView);
    }

    /**
     * Does nothing unless context is a BaseSlidingActivity. news_type picks the target: "3" opens
     * a news detail, "5" a subject list by nid, "7" a topic parsed from news_data and "6" a live
     * action; other types ignore the click.
     */
    final void openNewsDetail(String newsType, NewsItemModel item, int position, View v) {
        if (context instanceof BaseSlidingActivity) {
            if ("3".equals(newsType)) {
                NewsDetailActivity.startFromItem(context, item);
            } else if ("5".equals(newsType)) {
                SubjectListActivity.start(context, item.getNid());
            } else if ("7".equals(newsType)) {
                TopicNewsDataModel data = null;
                try {
                    data = JsonUtils.fromJson(item.getNews_data(), TopicNewsDataModel.class);
                } catch (com.e.a.u e) {
                    e.printStackTrace();
                }
                // If news_data fails to parse, data stays null and the click does nothing.
                if (data != null) {
                    TopicActivity.start((BaseSlidingActivity) context, data.getUri(),
                            data.getName(), false);
                }
            } else if ("6".equals(newsType)) {
                // For an is_live of "0", a user who needs to log in is sent to PhoneLoginActivity
                // instead of booking. Both "1" and "2" open the living room by live_id.
                LiveExtra liveExtra = items.get(position).getExtra();
                if (liveExtra != null) {
                    if (String.valueOf(0).equals(liveExtra.getIs_live())) {
                        if (UserManager.needLogin()) {
                            PhoneLoginActivity.launch(context);
                        } else {
                            requestToggleBook(liveExtra, () -> toggleBook(position));
                        }
                    } else if (String.valueOf(1).equals(liveExtra.getIs_live())) {
                        LivingRoomActivity.startLivingRoom(context, liveExtra.getLive_id());
                    } else if (String.valueOf(2).equals(liveExtra.getIs_live())) {
                        LivingRoomActivity.startLivingRoom(context, liveExtra.getLive_id());
                    }
                }
            }
        }
    }

    /**
     * Runs only after a successful booking response. It flips is_book between "0" and "1", turns
     * any other value into the empty string, and redraws every row so the badge matches.
     */
    private void toggleBook(int position) {
        String isBook = "";
        if ("0".equals(items.get(position).getExtra().getIs_book())) {
            isBook = "1";
        } else if ("1".equals(items.get(position).getExtra().getIs_book())) {
            isBook = "0";
        }
        items.get(position).getExtra().setIs_book(isBook);
        notifyDataSetChanged();
    }

    /**
     * action is the opposite of is_book, so "1" sends "0"; an unknown is_book sends an empty
     * action. The chain's last call takes onBookResult for a response and handleError for a
     * Throwable.
     */
    private void requestToggleBook(final LiveExtra liveExtra, final f.c.b_2 bookCallback) {
        String action = "";
        if ("0".equals(liveExtra.getIs_book())) {
            action = "1";
        } else if ("1".equals(liveExtra.getIs_book())) {
            action = "0";
        }
        ApiClient.getInstance().bookLive(liveExtra.getLive_id(), "", action).b(f.h.a_2.d()).a(f.a.b.a_2.a())
                .a(modelBase -> onBookResult(bookCallback, liveExtra, modelBase), throwable -> handleError(throwable));
    }

    /**
     * bookCallback runs before the toast check. When liveExtra is the extra that toggleBook flips,
     * as openNewsDetail passes it, a booking from "0" reads "1" here and shows R.string.b0.
     */
    final void onBookResult(final f.c.b_2 bookCallback, final LiveExtra liveExtra, ModelBase modelBase) {
        if (modelBase.getErrno() == 0) {
            bookCallback.a();

            if ("0".equals(liveExtra.getIs_book())) {
                ToastUtils.show(R.string.ax);
            } else if ("1".equals(liveExtra.getIs_book())) {
                ToastUtils.show(R.string.b0);
            }
        } else {
            ToastUtils.show(R.string.ay);
        }

        // The event is posted after any response, even one with a non-zero errno, unless
        // channelCid is "all"; a thrown failure posts nothing.
        if (!"all".equals(channelCid)) {
            QEventBus.getEventBus().post(new TopicEvent.LiveBookEvent());
        }
    }

    /**
     * It is static and touches no adapter state: it logs the failure and shows one toast, and
     * is_book stays as it was.
     */
    private static void handleError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(R.string.eq);
    }

    /**
     * Creates the list on first use, adds the new entries, and announces only the added range; for
     * example, 5 existing entries plus 3 new ones give notifyContentItemRangeInserted(5, 3).
     */
    public void appendItems(List<LiveAllsConvert> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        int positionStart = this.items.size();
        this.items.addAll(items);
        notifyContentItemRangeInserted(positionStart, items.size());
    }

    public List<LiveAllsConvert> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, so later appendItems and toggleBook calls change that list
     * and its entries.
     */
    public void setItems(List<LiveAllsConvert> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Class - ViewHolder
    public static class SectionTitleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.wq)
        TextView sectionTitle;
        @Bind(R.id.wr)
        TextView sectionMore;
        @Bind(R.id.ws)
        ImageView ivArrow;

        public SectionTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SectionContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.qz)
        GlideImageView ivPhoto;
        @Bind(R.id.wn)
        GlideImageView ivAuthor;
        @Bind(R.id.ff)
        TextView tvTitle;
        @Bind(R.id.wo)
        TextView tvAuthor;
        @Bind(R.id.k_)
        TextView tvCount;
        @Bind(R.id.wm)
        TextView tvStatus;

        SectionContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
