/*
 * Binds a banner row: a ViewPager over BannerItems that loops without end when there is more than
 * one item, with page dots and a timer that advances the page. Each bind builds a fresh
 * BannerPagerAdapter from bannerItemList, starts deep in the virtual range and restarts the
 * holder's timer tied to lifeCycleObservable(). The adapter maps any pager position back to an
 * item by modulo. A tap opens the news detail and logs two stat events. bannerItemList must be set
 * before binding.
 */
package com.qihoo.lianxian.list_components.components.TopicBanner.view_object;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.action.ActionDelegate;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.router.NewsDetailLauncher;
import com.qihoo.lianxian.view.PagerDotIndex;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.sdk.report.QHStatAgent;

import f.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TopicBannerViewObject extends ThemedViewObjectBase<TopicBannerViewObject.BannerViewHolder> {
    private List<BannerItem> bannerItemList;

    public TopicBannerViewObject(Context context, Object data, ActionDelegate parentAdapter) {
        super(context, data, parentAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.iw;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder) {
        super.onBindViewHolder(holder);
        // The adapter copies the list, so later changes to bannerItemList show only after the next
        // bind.
        TopicBannerViewObject.BannerPagerAdapter adapter = new TopicBannerViewObject.BannerPagerAdapter(getBannerItemList());
        holder.viewPager.setAdapter(adapter);
        // With one item the count is 1, so there is no offset and no dots; with no items the count
        // is 0.
        if (adapter.getCount() > 1) {
            // start far from position 0 so the endless pager can be swiped both ways
            holder.viewPager.setCurrentItem(getBannerItemList().size() * 1000);
            holder.pagerDotIndex.setupWithViewPager(holder.viewPager, getBannerItemList().size());
        }
        holder.setAutoScroll(lifeCycleObservable());
    }

    public List<BannerItem> getBannerItemList() {
        return bannerItemList;
    }

    public void setBannerItemList(List<BannerItem> bannerItemList) {
        this.bannerItemList = bannerItemList;
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ViewPager viewPager;
        private final PagerDotIndex pagerDotIndex;
        /**
         * Kept so that a rebind can cancel the previous timer.
         */
        private j_2 autoScrollSubscription;
        /**
         * Counts timer ticks since the last touch or automatic advance.
         */
        private int delayCounter;

        public BannerViewHolder(View view) {
            super(view);
            delayCounter = 0;
            viewPager = (ViewPager) view.findViewById(R.id.a1w);
            pagerDotIndex = (PagerDotIndex) view.findViewById(R.id.a1x);
            // The listener returns false, so the pager still handles swipes. Resetting the counter
            // only postpones the automatic advance.
            viewPager.setOnTouchListener(this::onViewPagerTouch);
        }

        final boolean onViewPagerTouch(View v, MotionEvent event) {
            delayCounter = 0;
            return false;
        }

        public void setAutoScroll(f.c_2<Void> lifecycle) {
            // Cancels the old timer first, so a recycled holder never runs two timers that each
            // advance the page.
            if (autoScrollSubscription != null) {
                if (!autoScrollSubscription.isUnsubscribed()) {
                    autoScrollSubscription.unsubscribe();
                }
                autoScrollSubscription = null;
            }

            // ticks every 50 ms; the page advances after 100 ticks without a touch
            autoScrollSubscription = f.c_2.a(50L, TimeUnit.MILLISECONDS, f.a.b.a_2.a())
                    .d(lifecycle)
                    .b(this::onTick)
                    .b(this::isAutoScrollDue)
                    .a(this::advancePage, throwable -> {
                    });
        }

        final void onTick(Long v) {
            delayCounter++;
        }

        final Boolean isAutoScrollDue(Long t) {
            // Uses an exact match rather than a threshold, which relies on advancePage resetting
            // the counter. At 50 ms a tick, 100 ticks is about 5 seconds without a touch.
            return delayCounter == 100;
        }

        final void advancePage(Long v) {
            delayCounter = 0;
            // Moves forward by one virtual position; the modulo in instantiateItem turns this into
            // the next item, wrapping from the last item to the first.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    static class BannerPagerAdapter extends PagerAdapter {
        /**
         * These three fields are joined with underscores into the event name logged in
         * onItemClick.
         */
        public String statPage = "";
        public String statModule = "";
        public String statSource = "";
        private List<BannerItem> items;

        public BannerPagerAdapter(List<BannerItem> items) {
            this.items = new ArrayList<>(items);
        }

        @Override
        public int getCount() {
            if (items == null || items.size() == 0) {
                return 0;
            } else {
                // A huge count lets the pager scroll on in practice without ever reaching an end.
                // A single item is not looped.
                return items.size() == 1 ? 1 : Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.d0, container, false);
            // For example, position 4001 with 4 items gives 4001 % 4 = 1, the second item.
            final BannerItem item = items.get(position % items.size());
            TextView title = (TextView) view.findViewById(R.id.nk);
            GlideImageView imageView = (GlideImageView) view.findViewById(R.id.nf);
            TextView tvlive = (TextView) view.findViewById(R.id.nh);
            TextView tvlable = (TextView) view.findViewById(R.id.ni);
            title.setText(item.getTitle());
            tvlive.setVisibility(View.VISIBLE);
            imageView.loadImage(item.getImageUrl());
            // A label takes precedence over the live and special badges, and live takes precedence
            // over special. Every branch sets both badge visibilities explicitly.
            if (!TextUtils.isEmpty(item.getLabel())) {
                tvlable.setVisibility(View.VISIBLE);
                tvlable.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.s, 0, 0, 0);
                tvlable.setBackgroundResource(R.drawable.f0);
                tvlable.setTextColor(0xFFD8D8D8);
                tvlable.setText(item.getLabel());
                tvlive.setVisibility(View.GONE);
            } else {
                if (item.isLive()) {
                    tvlable.setVisibility(View.GONE);
                    tvlive.setVisibility(View.VISIBLE);
                    tvlive.setText("直播中");
                    tvlive.setBackgroundResource(R.drawable.f1);
                } else if (item.isSpecial()) {
                    tvlable.setVisibility(View.GONE);
                    tvlive.setVisibility(View.VISIBLE);
                    tvlive.setText("专题");
                    tvlive.setBackgroundResource(R.drawable.h_);
                } else {
                    tvlable.setVisibility(View.GONE);
                    tvlive.setVisibility(View.GONE);
                }
            }
            // The item is captured for each page, so a tap always acts on the item that page
            // shows.
            view.setOnClickListener(v -> onItemClick(item, container, v));
            container.addView(view);
            return view;
        }

        final void onItemClick(BannerItem item, ViewGroup container, View v) {
            // Requires the item's data to be a NewsItemModel and the container's context to be a
            // BaseSlidingActivity; otherwise the casts throw ClassCastException.
            Object data = item.getData();
            NewsItemModel m = (NewsItemModel) data;
            NewsDetailLauncher.launch((BaseSlidingActivity) container.getContext(), m, "");
            // Logs a module event under pageName, then an item event whose name adds "_nid" and
            // the news id.
            String pageName = statPage + "_" + statModule + "_" + statSource;
            QHStatAgent.onEvent(v.getContext(), "module", pageName, 1);
            QHStatAgent.onEvent(v.getContext(), "module_item_click", pageName + "_nid" + m.getNid(), 1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the key returned by instantiateItem, which is why
            // isViewFromObject compares by identity.
            container.removeView((View) object);
        }
    }

    /**
     * Only data is fixed at construction. The text fields stay null and both flags stay false
     * until their setters are called.
     */
    public static class BannerItem {
        private String title;
        private String label;
        private String imageUrl;
        private boolean live;
        private boolean special;
        private Object data;

        public BannerItem(Object data) {
            this.data = data;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isLive() {
            return live;
        }

        public void setLive(boolean live) {
            this.live = live;
        }

        public boolean isSpecial() {
            return special;
        }

        public void setSpecial(boolean special) {
            this.special = special;
        }

        public Object getData() {
            return data;
        }
    }
}
