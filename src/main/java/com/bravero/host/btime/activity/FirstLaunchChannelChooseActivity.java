/*
 * Onboarding screen where a new user picks channels from a three-column grid. Channels that load
 * already followed seed followedCids. Each tap flips a channel's follow flag and moves its cid
 * between followedCids and unfollowedCids, and the continue button is enabled only while at least
 * three are followed. Continuing sends likes, or likes and unlikes together, while onLaterClicked
 * skips straight on. Both paths end in finishOnboarding, which opens
 * FirstLaunchPermissionConfirmActivity.
 */
package com.bravero.host.btime.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.info_stream_architecture.InfoStreamContract.CompleteView;
import com.bravero.module.info.datasource.ChannelDataSource;
import com.bravero.module.info.list_components.favourite.FirstLaunchChannelHeaderViewObject;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.router.UrlOpener;

import common.service_interface.IChannelLikeService;
import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.widget.base.BaseActivity;
import common.utils.utils.ActivityUtil;
import common.utils.utils.logbackup.ActionLogger;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class FirstLaunchChannelChooseActivity extends BaseActivity {
    
    /**
     * Looked up through UrlOpener in onPostInflation and null before that.
     */
    private IChannelLikeService channelLikeService;
    
    ChannelDataSource channelDataSource = new ChannelDataSource();
    ChannelHeaderProvider headerProvider = new ChannelHeaderProvider();
    /**
     * Cids sent as likes and as unlikes when the user continues.
     */
    List<String> followedCids = new ArrayList<>();
    List<String> unfollowedCids = new ArrayList<>();
    
    private TextView continueButton;
    private TextView laterButton;
    private InfoStreamPresenter infoStreamPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_first_launch_channel_choose);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();

        continueButton = (TextView) findViewById(R.id.tv_continue);
        continueButton.setOnClickListener(ChannelChooseClickListener.create(this));

        laterButton = (TextView) findViewById(R.id.tv_later);
        laterButton.setOnClickListener(ChannelChooseConfirmListener.create(this));

        // Must come after continueButton is assigned above; the button starts disabled until three
        // channels are followed.
        setContinueEnabled(false);

        channelLikeService = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        CollectionViewDelegate delegate = new CollectionViewDelegate(
                (CommonCollectionView) findViewById(R.id.rv_favourite_container));
        setupInfoStream(delegate);

        channelDataSource.setListener(ChannelLoadedCallback.create(this));
    }

    // Submits the selection: only likes when nothing was unfollowed, otherwise likes and unlikes together
    static void onContinueClicked(FirstLaunchChannelChooseActivity activity, View v) {
        if (ActivityUtil.isEmpty(activity.unfollowedCids)) {
            // Example: followed ["a","b","c"] with nothing unfollowed sends one like call with
            // "a,b,c".
            activity.likeChannels(activity.joinCids(activity.followedCids));
        } else {
            activity.saveSelection(activity.joinCids(activity.followedCids), activity.joinCids(activity.unfollowedCids));
        }
    }

    static void onLaterClicked(FirstLaunchChannelChooseActivity activity, View v) {
        activity.finishOnboarding();
    }

    /**
     * The raw list is copied into a typed list so each element can be read as a ChannelModel. Only
     * entries with isfollow 1 are added, and followedCids is appended to, not cleared. The
     * follow-up action is then scheduled on the Android main thread, whatever thread delivered the
     * channels.
     */
    static void onChannelsLoaded(FirstLaunchChannelChooseActivity activity, List list) {
        List<ChannelModel> channels = new ArrayList<>();
        channels.addAll(list);
        for (ChannelModel channel : channels) {
            if (channel.getIsfollow() == 1) {
                activity.followedCids.add(channel.getCid());
            }
        }
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(ChannelChooseCompleteAction.create(activity));
    }

    static void updateContinueState(FirstLaunchChannelChooseActivity activity) {
        activity.setContinueEnabled(activity.hasEnoughChannels(activity.followedCids));
    }
    
    private void setupInfoStream(CompleteView delegate) {
        // Three columns; the presenter is given this grid, the channel data source, the one-item
        // header provider and a ReplaceStrategy.
        delegate.setColumnNum(3);

        infoStreamPresenter = new InfoStreamPresenter(
                delegate,
                channelDataSource,
                headerProvider,
                new ReplaceStrategy()
        );

        // Register view object
        infoStreamPresenter.registerViewObjectCreator(
                ChannelModel.class,
                ChannelItemFactory.get()
        );
        
        // Register action
        infoStreamPresenter.registerActionById(
                R.id.vo_action_id_click,
                ChannelModel.class,
                ChannelBindAction.create(this)
        );
        // The item creator and both actions are registered before start below, so each item the
        // presenter builds already has them.
        infoStreamPresenter.registerActionById(
                R.id.vo_action_id_like,
                ChannelModel.class,
                ChannelItemBinder.create(this)
        );

        // Start
        infoStreamPresenter.start();
    }
    
    /**
     * Flip rule: isfollow 1 becomes 2 and any other value becomes 1, so a channel at 0 becomes
     * followed. The same view object gets the changed model and replaces itself to redraw, then
     * the cid lists are updated. A null model is ignored.
     */
    public void onChannelAction(Context activity, int actionId, ChannelModel channelModel, ViewObject<?> sender) {
        if (channelModel != null) {
            boolean isFollowed = (channelModel.getIsfollow() == 1);
            channelModel.setIsfollow(isFollowed ? 2 : 1);
            sender.setData(channelModel);
            sender.replaceBy(sender);
            
            toggleChannel(channelModel.getCid());
        }
    }

    /**
     * There are three cases. A followed cid moves to unfollowed, an unfollowed one moves back, and
     * a cid in neither list becomes followed. Example: a preselected "a" tapped once lands in
     * unfollowedCids and returns to followedCids on the next tap. The button state is recomputed
     * after every toggle.
     */
    private void toggleChannel(String cid) {
        if (followedCids.contains(cid)) {
            followedCids.remove(cid);
            unfollowedCids.add(cid);
        } else if (unfollowedCids.contains(cid)) {
            unfollowedCids.remove(cid);
            followedCids.add(cid);
        } else {
            followedCids.add(cid);
        }

        setContinueEnabled(hasEnoughChannels(followedCids));
    }

    /**
     * Needs at least three: two followed cids give false and three give true.
     */
    private boolean hasEnoughChannels(List<String> selectedCids) {
        return !ActivityUtil.isEmpty(selectedCids) && (selectedCids.size() >= 3);
    }

    private void setContinueEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }
    
    /**
     * Appends a comma after each cid and drops the last character, so ["a","b"] builds "a,b," and
     * returns "a,b". An empty list gives "".
     */
    private String joinCids(List<String> cids) {
        String joinedCids;

        if (ActivityUtil.isEmpty(cids)) {
            joinedCids = "";
        } else {
            StringBuilder idBuilder = new StringBuilder();
            for (String cid : cids) {
                idBuilder.append(cid).append(",");
            }
            joinedCids = idBuilder.substring(0, idBuilder.length() - 1);
        }

        return joinedCids;
    }

    private void likeChannels(String cids) {
        // No scheduler is set here, unlike in saveSelection. Results go to
        // ChannelChooseResultAction and errors go to ThrowablePrinterAction.
        channelLikeService.like(cids).subscribe(
                ChannelChooseResultAction.create(this),
                ThrowablePrinterAction.getInstance()
        );
        
    }

    /**
     * Onboarding finishes whatever the Boolean holds, true or false.
     */
    static void onLikeResult(FirstLaunchChannelChooseActivity activity, Boolean result) {
        activity.finishOnboarding();
    }

    /**
     * merge subscribes to both calls on the io scheduler, which uses SchedulerConfig's pool once
     * the hooks are set, and delivers on the main thread. Each item goes to
     * PermissionResultAction, and an error from either call goes to FirstLaunchErrorLogAction.
     * Completion, reached only after both calls complete, goes to ChannelChooseRetryAction.
     */
    final void saveSelection(String followedCids, String unfollowedCids) {
        //noinspection unchecked
        Observable.merge(
                channelLikeService.like(followedCids),
                channelLikeService.unlike(unfollowedCids)
        ).subscribeOn(rx.schedulers.Schedulers.io())
         .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
         .subscribe(
                 PermissionResultAction.getInstance(),
                 FirstLaunchErrorLogAction.get(),
                 ChannelChooseRetryAction.create(this)
         );
    }

    static void ignoreResult(Boolean result) {}
    
    /**
     * Logs the followed cids, opens the permission step and finishes this activity so Back does
     * not return here.
     */
    final void finishOnboarding() {
        ActionLogger.logFirstViewChannels(followedCids);
        FirstLaunchPermissionConfirmActivity.start(this);
        finish();
    }
    
    @Override
    protected void onDestroy() {
        // Null when onPostInflation never ran.
        if (infoStreamPresenter != null) {
            infoStreamPresenter.stop();
        }
        
        super.onDestroy();
    }
    
    /**
     * Supplies the single header row above the grid; it never pages, loads or refreshes.
     */
    private static class ChannelHeaderProvider implements ViewObjectProvider {
        private FirstLaunchChannelHeaderViewObject headerView;

        @Override
        public void refresh() {}

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean isLoading() {
            return false;
        }

        @Override
        public void clear() {}

        @Override
        public int getSourceType() {
            return 0;
        }

        @Override
        public Observable<List<ViewObject>> createViewObjects(Context context, ActionDelegateFactory actionFactory, ViewObjectFactory viewObjectFactory) {
            // Built once with the first context and factories, then reused; each call emits a
            // one-element list.
            if (headerView == null) {
                headerView = new FirstLaunchChannelHeaderViewObject(context, null, actionFactory, viewObjectFactory);
            }

            return Observable.just(headerView).cast(ViewObject.class).toList();
        }
    }
}
