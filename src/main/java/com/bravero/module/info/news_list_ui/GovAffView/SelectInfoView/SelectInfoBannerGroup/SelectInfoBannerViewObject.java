/*
 * A paged banner that turns pages by itself every 2800 ms on the main thread. The timer stops
 * while the user drags and restarts when dragging ends. It is suspended while the host context is
 * paused and cancelled when the item is recycled or the list is detached. On bind, the pager
 * height is set from the cover image's size parameter, and the page-change and scroll listeners
 * are attached once per target. Each page change records the position, reports a view event, tells
 * child pages to stop their actions, and signals "page selected" to the newly shown child.
 */
package com.bravero.module.info.news_list_ui.GovAffView.SelectInfoView.SelectInfoBannerGroup;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject.LifecycleEvent;
import com.bravero.module.info.AppResources;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.model.RefactorNewsItemModel;
import common.utils.recycler_view_pager.RecyclerViewPagerVo;
import common.utils.utils.ActivityUtil;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.stat.StatConfig;

import rx.Observable;
import rx.Subscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectInfoBannerViewObject extends RecyclerViewPagerVo {

    /**
     * Holds the running auto-scroll timer, or null when none runs. startAutoScroll cancels any
     * existing timer first, so at most one runs at a time.
     */
    private Subscription autoScrollSubscription;
    /**
     * Set on context pause and cleared on resume. While true, the timer keeps ticking but each
     * tick is filtered out, so no pages turn.
     */
    private boolean scrollPause = false;
    private boolean first = false;
    private boolean onece = false;
    private boolean isDragging = false;
    private String coverImgUrl;
    // Target that already carries this object's page-change and scroll listeners.
    private Object listenedTarget;

    public SelectInfoBannerViewObject(Context context, Object data, ActionDelegateFactory delegateFactory,
                                      ViewObjectFactory voFactory) {
        super(context, data, delegateFactory, voFactory);
        stopAutoScroll();
        // Reads the first cover URL of the first news item for later height sizing. Any failure,
        // such as data of another type or a missing nested model, is caught and leaves coverImgUrl
        // null, so binding skips the resize.
        try {
            List<RefactorNewsItemModel> newPlyList = ((RefactorNewsItemModel) data).getData().getNews();
            if (!ActivityUtil.isEmpty(newPlyList)) {
                RefactorNewsItemModel.NewsItemInfoModel model = newPlyList.get(0).getData();
                if (model.getCovers() != null && model.getCovers().size() > 0) {
                    coverImgUrl = model.getCovers().get(0);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(Holder holder) {
        if (!TextUtils.isEmpty(coverImgUrl)) {
            // 按封面图 url 中的 size 参数计算轮播区域高度
            int imgWidth = BTimeUtils.ResourceCompat.getScreenWidth();
            // The height defaults to 178 dp. With a size parameter such as "640x360" and a screen
            // 1080 px wide, it becomes 360 / 640 * 1080 = 607.5, truncated to 607 px. The default
            // stays if the parameter is missing, has no "x", has a non-digit part, or the screen
            // width is not positive.
            int imgHeight = DensityUtils.dpToPx(178.0f);
            try {
                String str = Uri.parse(coverImgUrl).getQueryParameter("size");
                if (!TextUtils.isEmpty(str) && str.contains("x")) {
                    String[] strings = str.split("x");
                    if (TextUtils.isDigitsOnly(strings[0])
                            && TextUtils.isDigitsOnly(strings[1])
                            && imgWidth > 0) {
                        imgHeight = (int) (Float.parseFloat(strings[1])
                                / Float.parseFloat(strings[0])
                                * imgWidth);
                    }
                }
            } catch (Exception e) {

                // Parse errors are caught here, such as "640x" splitting into a single part or an
                // empty number part. These cases keep the default height.
                e.printStackTrace();
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
            holder.viewpagerContainer.setLayoutParams(params);
        }
        // The layout params are set before the base bind. After it, first is set to true, onece to
        // false, and the timer restarts for the freshly bound pager.
        super.onBindViewHolder(holder);
        first = true;
        onece = false;
        startAutoScroll();

        // On recycle or detach, children are told to stop and the timer is cancelled. On pause and
        // resume, ticks are only suspended and resumed, and on resume the shared video player's
        // render mode is set to 1. On scroll-out, an action is raised unless a video is full
        // screen.
        registerLifeCycleNotify((viewObject, event) -> {
            if (event == LifecycleEvent.onViewObjectRecycled || event == LifecycleEvent.onRecyclerViewDetached) {
                raiseAction(AppResources.IdRes.vo_action_id_stop_action);
                stopAutoScroll();
            }

            if (event == LifecycleEvent.onContextPause) {
                scrollPause = true;
            }
            if (event == LifecycleEvent.onContextResume) {
                LiveVideoPlayer.getInstance().setRenderMode(1);
                scrollPause = false;
            }
            if (event == LifecycleEvent.onScrollOut) {
                if (!VideoPlayerView.isFullScreen()) {
                    raiseAction(AppResources.IdRes.vo_action_id_scroll_out_screen);
                }
            }
        });

        // A rebind to the same target skips this block, so the listeners are not added twice.
        // Duplicate listeners would report each page change more than once.
        if (listenedTarget != target) {
        listenedTarget = target;
        // The new position is stored in StatConfig.defaultFlag and a "View_Banner" event is
        // reported. Then the child pages are told to stop.
        target.addOnPageChangedListener(((oldPosition, newPosition) -> {
            StatConfig.defaultFlag = newPosition;
            String event_id = "View_Banner";
            QHStatAgent.onEvent(getContext(), event_id);
            raiseAction(AppResources.IdRes.vo_action_id_stop_action);

            if (newPosition == 0 && oldPosition > 1 && !first) {
                onece = false;
            }
            // onece is only ever set to false in this class, so this takes the else branch. Every
            // page change, manual or automatic, restarts the timer and gives the new page a full
            // 2800 ms.
            if (onece) {
                stopAutoScroll();
            } else {
                startAutoScroll();
                first = false;
            }

            // The bounds check keeps a position past the end of the child list from being
            // forwarded.
            if (newPosition < getVoList().size()) {
                getVoList().get(newPosition).raiseAction(AppResources.IdRes.vo_action_id_page_selected);
            }
        }));

        // Dragging cancels the timer so the user's page is not turned under them. The timer
        // restarts only when the list settles after a drag, not after settling from other scrolls.
        target.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当SCROLL_STATE_IDLE时，reTimer
                    if (isDragging == true) {
                        startAutoScroll();
                        isDragging = false;
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    stopAutoScroll();
                    isDragging = true;
                }
            }
        });
        }

        // Registers the child on the current page for "shown" logging. The size check keeps an
        // empty banner from indexing the list.
        if (getVoList().size() > 0) {
            ActionLogger.subscribeViewObjectShown(getVoList().get(target.getCurrentPosition()));
        }
    }

    private void stopAutoScroll() {
        if (this.autoScrollSubscription != null) {
            if (!this.autoScrollSubscription.isUnsubscribed()) {
                this.autoScrollSubscription.unsubscribe();
            }

            this.autoScrollSubscription = null;
        }

    }

    /**
     * With no pause and a non-null target, each emission advances the pager by one page. Errors
     * are only printed, and they end this subscription until the next start.
     */
    private void startAutoScroll() {
        this.stopAutoScroll();
        this.autoScrollSubscription = Observable.interval(2800L, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(l -> !scrollPause)
                .filter(l -> target != null)
                .subscribe(l -> {
                    this.target.scrollToNextPage();
                }, (error) -> {
                    error.printStackTrace();
                });
    }
}
