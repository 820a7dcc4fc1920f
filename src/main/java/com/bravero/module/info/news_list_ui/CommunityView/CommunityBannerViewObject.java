/*
 * Drives the banner pager: it sizes the pager to 16:9 of the screen width, flips to the next page
 * every 4 seconds on the main thread and reacts to list and screen lifecycle events. The
 * subscription field holds at most one timer, because startAutoScroll always cancels the previous
 * one first. The scrollPause flag is set on pause and cleared on resume, and the timer reads it on
 * each tick. The flags first and onece are reset on each bind and read by the page listener.
 * Binding starts the timer and registers the listeners, and recycling or detaching stops it.
 */
package com.bravero.module.info.news_list_ui.CommunityView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.model.RefactorNewsItemModel;
import common.utils.recycler_view_pager.RecyclerViewPager;
import common.utils.recycler_view_pager.RecyclerViewPagerVo;
import common.utils.utils.ActivityUtil;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.stat.StatConfig;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommunityBannerViewObject extends RecyclerViewPagerVo {
    private Subscription autoScrollSubscription;
    private boolean scrollPause = false;
    private boolean first = false;            //第一次手动滑动
    private boolean onece = false;
    private String coverImgUrl;
    // Target that already carries this object's page-change listener.
    private Object listenedTarget;
    public CommunityBannerViewObject(Context context, Object viewObject, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, viewObject, actionDelegateFactory, viewObjectFactory);
        stopAutoScroll();

        // Any failure here, such as a model that is not a RefactorNewsItemModel or has no data, is
        // printed and leaves coverImgUrl null, so construction never fails on bad input.
        try {
            List<RefactorNewsItemModel> models = ((RefactorNewsItemModel) viewObject).getData().getNews();
            if (!ActivityUtil.isEmpty(models)) {
                RefactorNewsItemModel.NewsItemInfoModel newsItemInfoModel = models.get(0).getData();
                if (newsItemInfoModel.getCovers() != null && newsItemInfoModel.getCovers().size() > 0) {
                    coverImgUrl = newsItemInfoModel.getCovers().get(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBindViewHolder(Holder viewHolder) {
        //作为banner 16:9比例
        int width = BTimeUtils.ResourceCompat.getScreenWidth();
        // Multiplying before dividing keeps the 16:9 height. For width 1080, 1080 * 9 / 16 =
        // 607.
        int height = width * 9 / 16;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The container height must be set before the parent's bind lays out the pager.
        viewHolder.viewpagerContainer.setLayoutParams(params);
        super.onBindViewHolder(viewHolder);
        // Each bind resets the flags: first marks that no manual swipe has happened yet, and onece
        // false keeps page changes restarting the timer.
        first = true;
        onece = false;
        startAutoScroll();
        registerLifeCycleNotify(new ViewObject.ViewObjectListener() {
            @Override
            public void onLifecycleEvent(ViewObject viewObject, ViewObject.LifecycleEvent lifecycleEvent) {
                // Recycling or detaching sends the stop action to the children and cancels the
                // timer, so no ticks reach a pager that is no longer shown.
                if (lifecycleEvent == LifecycleEvent.onViewObjectRecycled ||
                        lifecycleEvent == LifecycleEvent.onRecyclerViewDetached) {
                    raiseAction(AppResources.IdRes.vo_action_id_stop_action);
                    stopAutoScroll();
                }
                if (lifecycleEvent == LifecycleEvent.onContextPause) {
                    // Pausing only sets the flag; the interval keeps running but its ticks are
                    // filtered out until resume clears it.
                    scrollPause = true;
                }
                if (lifecycleEvent == LifecycleEvent.onContextResume) {
                    LiveVideoPlayer.getInstance().setRenderMode(1);
                    scrollPause = false;
                }
                if (lifecycleEvent == LifecycleEvent.onScrollOut) {
                    // Leaving the screen raises the scroll-out action only when no video is
                    // playing, so playback is not interrupted.
                    if (!VideoPlayerView.isPlaying()) {
                        raiseAction(AppResources.IdRes.vo_action_id_scroll_out_screen);
                    }
                }
            }
        });
        // Remembering the target means the page listener is added once per pager instance, so
        // rebinding the same pager does not stack duplicate listeners.
        if (listenedTarget != target) {
        listenedTarget = target;
        target.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(int oldPage, int newPage) {
                // Writes the shared page index that item clicks log.
                StatConfig.defaultFlag = newPage;
                QHStatAgent.onEvent(getContext(), "View_Banner");

                raiseAction(AppResources.IdRes.vo_action_id_stop_action);
                // Wrap-around case: moving from, say, page 3 to page 0 after the first manual
                // swipe clears onece, so the branch below restarts the timer.
                if (newPage == 0 && (oldPage > 1 && !first)) {
                    onece = false;
                }

                if (onece) {
                    stopAutoScroll();
                } else {
                    // Restarting on every change makes the next automatic flip come a full 4
                    // seconds after any page change, manual swipes included.
                    startAutoScroll();
                    first = false;
                }
                // The bounds check keeps a page index past the child list from throwing; such
                // pages raise nothing.
                if (newPage < getVoList().size()) {
                    ViewObject vo = getVoList().get(newPage);
                    vo.raiseAction(AppResources.IdRes.vo_action_id_page_selected);
                }
            }
        });
        }
        // Logs the page showing at bind time, when there is one.
        if (getVoList().size() > 0) {
            ActionLogger.subscribeViewObjectShown(getVoList().get(target.getCurrentPosition()));
        }

    }
    private void stopAutoScroll() {
        // The reference is cleared after unsubscribing, so calling this twice or before any start
        // is harmless.
        if(autoScrollSubscription != null) {
            if(!autoScrollSubscription.isUnsubscribed()) {
                autoScrollSubscription.unsubscribe();
            }

            autoScrollSubscription = null;
        }

    }

    // 每4秒翻到下一页，暂停或没有target时跳过
    private void startAutoScroll() {
        stopAutoScroll();
        // The interval first fires 4000 ms after subscription and then every 4000 ms, on the
        // Android main thread, so scrollToNextPage touches views on the UI thread.
        this.autoScrollSubscription = Observable.interval(4000L, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread()).filter(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long aLong) {
                // Ticks during a pause are dropped, not queued, so resuming never flips several
                // pages at once.
                return !scrollPause;
            }
        }).filter(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long aLong) {
                return target != null;
            }
        }).subscribe(new rx.functions.Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Runs only when the filters above pass, so target is non-null here.
                target.scrollToNextPage();
            }
        }, new rx.functions.Action1() {
            // An error ends this subscription; auto scroll stays off until the next
            // startAutoScroll.
            @Override
            public void call(Object throwable) {
                ((Throwable)throwable).printStackTrace();
            }
        });
    }
}
