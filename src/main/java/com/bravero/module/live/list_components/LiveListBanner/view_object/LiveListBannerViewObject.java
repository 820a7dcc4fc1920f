/*
 * Auto-scrolls a looping banner pager. Binding starts an 80 ms tick stream on the main thread that
 * moves to the next page after 100 unpaused ticks. After each page change, the page listener
 * decides whether ticking restarts or stops. Lifecycle events end the stream on recycle or detach
 * and hold counting while the context is paused. The flags first, onece and scrollPause are shared
 * by the listener, the lifecycle callback and the tick filters.
 */
package com.bravero.module.live.list_components.LiveListBanner.view_object;

import android.content.Context;

import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject.LifecycleEvent;
import com.bravero.module.live.LiveResources;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.recycler_view_pager.RecyclerViewPager;
import common.utils.recycler_view_pager.RecyclerViewPagerVo;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class LiveListBannerViewObject extends RecyclerViewPagerVo
{
    /**
     * Each banner instance keeps its own tick count. It is reset on each page
     * change.
     */
    private int delayCounter = 0;

    private Subscription autoScrollSubscription;

    /**
     * While this is true, ticks are dropped before they reach the counter, so the wait picks up
     * where it left off after onContextResume.
     */
    private boolean scrollPause = false;
    /**
     * This is true from bind until the first page change that restarts scrolling. While it is
     * true, wrap-arounds and backward moves do not stop scrolling.
     */
    private boolean first = false;
    private boolean stop = false;
    /**
     * Once a wrap back to page 0 sets this, every tick is filtered out and forward changes cannot
     * restart scrolling. Only a new bind clears it.
     */
    private boolean onece = false;
    // Target that already carries this object's page-change listener.
    private Object listenedTarget;

    public LiveListBannerViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory)
    {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public void onBindViewHolder(RecyclerViewPagerVo.Holder viewHolder)
    {
        super.onBindViewHolder(viewHolder);

        first = true;
        stop = false;
        onece = false;

        startAutoScroll();

        registerLifeCycleNotify((from, type) -> {

            if (type == LifecycleEvent.onViewObjectRecycled || type == LifecycleEvent.onRecyclerViewDetached) {

                //停止Banner视频播放

                LiveListBannerViewObject.this.raiseAction(LiveResources.id.vo_action_id_stop_action);

                stopAutoScroll();

            }

            if (type == LifecycleEvent.onContextPause) {

                scrollPause = true;

            }

            if (type == LifecycleEvent.onContextResume) {

                LiveVideoPlayer.getInstance().setRenderMode(1);

                scrollPause = false;

            }

            if(type == LifecycleEvent.onScrollOut) {

                if(!VideoPlayerView.isVideoPlaying()) {

                    raiseAction(LiveResources.id.vo_action_id_scroll_out_screen);
                }
            }

        });

        // The target is compared by reference, so the page listener is added once per target
        // across rebinds. When target is null and nothing is stored yet, the test is false and no
        // listener is added.
        if (listenedTarget != target) {
        listenedTarget = target;
        target.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(int oldPosition, int newPosition)
            {
                // Zeroing the count here gives each page a full 100 ticks. It also lets the
                // counter reach exactly 100 again after an automatic advance.
                delayCounter = 0;

                QHStatAgent.onEvent(getContext(), "View_Banner");

                //停止Banner视频播放

                raiseAction(LiveResources.id.vo_action_id_stop_action);

                boolean canStart = true;

                // For example, a change from old 2 to new 0 is a wrap from a later page: scrolling
                // stops, and onece then blocks every later tick.
                if(newPosition == 0 && oldPosition > 1 && !first) {

                    onece = true;

                    canStart = false;
                }

                // Backward moves such as 2 to 1, or jumps such as 0 to 2, stop scrolling once
                // first is false.
                if((newPosition < oldPosition || newPosition - oldPosition > 1) && !first) {

                    stop = true;

                    canStart = false;
                }

                //没有一直选中最后一个界面时才能够启动
                if(newPosition > oldPosition) {

                    // Any forward move overrides the checks above. A jump from 0 to 2 with onece
                    // false still restarts scrolling.
                    canStart = !onece;
                }

                if(canStart)
                {
                    startAutoScroll();

                    first = false;
                }
                else
                {
                    stopAutoScroll();
                }

                //选中该页

                ViewObject viewObject = getVoList().get(newPosition);

                // newPosition must be a valid index into the child list, or the lookup above
                // throws before the page-selected action is raised.
                viewObject.raiseAction(LiveResources.id.vo_action_id_page_selected);


            }
        });
        }
    }

    private void stopAutoScroll()
    {
        if(autoScrollSubscription!= null)
        {
            if(!autoScrollSubscription.isUnsubscribed())
            {
                autoScrollSubscription.unsubscribe();
            }

            autoScrollSubscription = null;
        }


    }

    private void startAutoScroll()
    {
        // Stopping first keeps only one tick stream alive. delayCounter is not reset here, so a
        // rebind continues from the current count.
        stopAutoScroll();

        // Ticks come every 80 ms on the main thread. The pager advances when the instance counter
        // reaches exactly 100, which is 100 × 80 ms = 8 s of unpaused time.
        autoScrollSubscription =  Observable.interval(80, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(aLong -> !scrollPause)
                .filter(aLong -> target != null)
                .filter(aLong -> !onece)
                .doOnNext(aLong -> ++delayCounter)
                .filter(aLong -> delayCounter == 100)
                .subscribe(aLong -> {

                    target.scrollToNext();

                }, throwable ->
                {
                    throwable.printStackTrace();
                }, () ->
                {
                    delayCounter = 0;
                });
    }




}
