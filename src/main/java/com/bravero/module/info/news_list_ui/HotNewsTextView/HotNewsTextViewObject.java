/*
 * Builds a news-list row that shows a left logo and two MarqueeView headline tickers, all fed from
 * one news-group model. createViewObject splits the group's titles between the two tickers and
 * stores the group URL, logo list, full news list and log string on the view object.
 * onBindViewHolder loads the logo, starts both tickers and hooks lifecycle events to stop and
 * restart them. It also sends a tap on the row to the group URL and reports the models of the
 * currently visible headlines as shown. findModel maps that visible text back to a news item.
 */
package com.bravero.module.info.news_list_ui.HotNewsTextView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.MarqueeView;
import java.lang.Runnable;

import java.util.ArrayList;
import java.util.List;

public class HotNewsTextViewObject extends NewsViewObjectBase<HotNewsTextViewObject.ViewHolder> {

    // region fields

    private List<String> top_title = new ArrayList<>();
    private List<String> bottom_title = new ArrayList<>();
    private String openUrl;
    /**
     * Logo URLs; only the first entry is used, as the left icon.
     */
    private List<String> logo_extend;
    /**
     * Full news list of the group, not only the eight titles given to the tickers; findModel
     * searches it to turn a ticker's visible text back into its model.
     */
    private List<RefactorNewsItemModel> bannerModels;
    /**
     * Closures rebuilt on each bind that has enough titles. They capture that bind's ViewHolder
     * and are run by the lifecycle hook, which checks them for null first.
     */
    private Runnable startLunbo;
    private Runnable stopLunbo;

    private String sLog;


    // endregion
    //region Constructors

    public HotNewsTextViewObject(Context context, Object modelObject, ActionDelegateFactory ActionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, modelObject, ActionDelegateFactory, viewObjectFactory);
    }

    // endregion

    // region getters and setters

    public void setBannerModels(List<RefactorNewsItemModel> bannerModels) {
        this.bannerModels = bannerModels;
    }

    public void setTop_title(List<String> top_title) {
        this.top_title = top_title;
    }

    public void setBottom_title(List<String> bottom_title) {
        this.bottom_title = bottom_title;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setLogoExtend(List<String> logo_extend) {
        this.logo_extend = logo_extend;
    }

    public String getsLog() {
        return sLog;
    }

    public void setsLog(String sLog) {
        this.sLog = sLog;
    }

    // endregion

    // region static methods
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory ActionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        HotNewsTextViewObject vo = new HotNewsTextViewObject(context, model, ActionDelegateFactory, viewObjectFactory);
        initVo(model, vo);

        // Fresh lists per call, so each view object owns its own title lists. Example: with five
        // news, top gets items 0, 2 and 4, and bottom gets items 1 and 3.
        List<String> top_title = new ArrayList<>();
        List<String> bottom_title = new ArrayList<>();

        // the first eight news alternate between the top and the bottom marquee
        if(model.getData().getNews()!=null) {
            if(model.getData().getNews().size()>0) top_title.add(model.getData().getNews().get(0).getData().getTitle());
            if(model.getData().getNews().size()>1) bottom_title.add(model.getData().getNews().get(1).getData().getTitle());
            if(model.getData().getNews().size()>2) top_title.add(model.getData().getNews().get(2).getData().getTitle());
            if(model.getData().getNews().size()>3) bottom_title.add(model.getData().getNews().get(3).getData().getTitle());
            if(model.getData().getNews().size()>4) top_title.add(model.getData().getNews().get(4).getData().getTitle());
            if(model.getData().getNews().size()>5) bottom_title.add(model.getData().getNews().get(5).getData().getTitle());
            if(model.getData().getNews().size()>6) top_title.add(model.getData().getNews().get(6).getData().getTitle());
            if(model.getData().getNews().size()>7) bottom_title.add(model.getData().getNews().get(7).getData().getTitle());
        }

        vo.setTop_title(top_title);
        vo.setBottom_title(bottom_title);
        vo.setOpenUrl(model.getOpen_url());
        vo.setLogoExtend(model.getLogo_extend());
        vo.setBannerModels(model.getData().getNews());
        vo.setsLog(model.getS_log());
        return vo;
    }

    //endregion

    // region implements ViewObject

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_hot_news_text;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // Loads the first logo URL, passed through GifUrlUtils first, with a cross-fade; a null or
        // empty logo list passes an empty string instead.
        com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(logo_extend!=null && !logo_extend.isEmpty()?logo_extend.get(0):"")).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(viewHolder.iv_left_icon);
        // Each row needs two titles, which takes at least four news. With fewer, nothing is
        // started, no lifecycle hook is registered and view_click's listener is cleared.
        viewHolder.view_click.setOnClickListener(null);
        if(top_title.size()>=2 && bottom_title.size()>=2) {
            stopLunbo = () -> {
                if(viewHolder.order_title_top !=null) {
                    viewHolder.order_title_top.stop();
                }
                if(viewHolder.order_title_bottom !=null) {
                    viewHolder.order_title_bottom.stop();
                }
            };

            // Run once now and again on resume or scroll-in; each run hands both tickers their
            // full title lists again.
            startLunbo = () -> {
                if(viewHolder.order_title_top !=null) {
                    viewHolder.order_title_top.setTitles(top_title);
                }
                if(viewHolder.order_title_bottom !=null) {
                    viewHolder.order_title_bottom.setTitles(bottom_title);
                }
            };
            startLunbo.run();

            // Pause and scroll-out run stopLunbo, while resume and scroll-in run startLunbo; any
            // other event is ignored.
            registerLifeCycleNotify((sender, lifecycleEvent) -> {
                if (lifecycleEvent == ViewObject.LifecycleEvent.onContextPause){
                    if(stopLunbo!=null) {
                        stopLunbo.run();
                    }
                }else if (lifecycleEvent == ViewObject.LifecycleEvent.onContextResume){
                    if(startLunbo!=null) {
                        startLunbo.run();
                    }
                }else if (lifecycleEvent == ViewObject.LifecycleEvent.onScrollOut){
                    if(stopLunbo!=null) {
                        stopLunbo.run();
                    }
                }else if (lifecycleEvent == ViewObject.LifecycleEvent.onScrollIn){
                    if(startLunbo!=null) {
                        startLunbo.run();
                    }
                }
            });

            // The whole row opens the group's single openUrl, whichever headline is visible, then
            // logs the click with sLog.
            viewHolder.view_click.setOnClickListener(v -> {
                UrlOpener.open(getContext(), openUrl);
                ActionLogger.logActionWithSlog("@click", sLog);
            });

            // Exposure logging runs only while both ticker positions lie inside bannerModels. Each
            // visible TextView's text is matched back to a news model by title. A failed cast or a
            // missing view is caught and only printed, so the bind still finishes.
            if(viewHolder.order_title_top.getPosition() < bannerModels.size() && viewHolder.order_title_bottom.getPosition() < bannerModels.size()) {
                try {
                    ActionLogger.subscribeModelShown(findModel(((TextView) viewHolder.order_title_top.getCurrentView()).getText().toString()));
                    ActionLogger.subscribeModelShown(findModel(((TextView) viewHolder.order_title_bottom.getCurrentView()).getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Linear search that returns the first model whose title equals text, or null if none does;
     * with duplicate titles the earlier item wins. text must be non-null, because equals is called
     * on it.
     */
    private RefactorNewsItemModel findModel(String text) {
        RefactorNewsItemModel bannerModel = null;
        for(RefactorNewsItemModel model : bannerModels) {
            if (model.getData()!=null && text.equals(model.getData().getTitle())) {
                bannerModel = model;
                break;
            }
        }
        return bannerModel;
    }

    // endregion

    // region inner classes
    public static class ViewHolder extends RecyclerView.ViewHolder {
        GlideImageView iv_left_icon;
        MarqueeView order_title_top;
        MarqueeView order_title_bottom;
        View view_click;

        public ViewHolder(View itemView) {
            super(itemView);
            view_click = itemView.findViewById(AppResources.IdRes.view_click);
            iv_left_icon = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_left_icon);
            order_title_top = (MarqueeView) itemView.findViewById(AppResources.IdRes.order_title_top);
            order_title_bottom = (MarqueeView) itemView.findViewById(AppResources.IdRes.order_title_bottom);
        }
    }
    // endregion
}
