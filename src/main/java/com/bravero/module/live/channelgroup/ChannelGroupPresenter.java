package com.bravero.module.live.channelgroup;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.activity.LiveChannelActivity;
import com.bravero.module.live.channel.ChannelRepository;
import com.bravero.module.live.list_components.LiveListCategory.LiveListCategoryViewObjectFactory;
import com.bravero.module.live.model.Channel;

import common.utils.collection.CollectionViewDelegate;

import java.util.List;

import rx.Observable;

/**
 * Loads a channel group (the stored live channel tags, fetched again from the server) into a
 * ChannelGroupView; a tapped channel opens its live list.
 */
public class ChannelGroupPresenter {
    private final ChannelGroupView view;
    private final InfoStreamPresenter presenter;
    private String groupId;

    public ChannelGroupPresenter(Fragment fragment, ChannelGroupView view) {
        this.view = view;
        this.groupId = view.getGroupId();
        presenter = new InfoStreamPresenter(new CollectionViewDelegate(view.getCollectionView()), new GroupSource(), null, new ReplaceStrategy()) {
            @Override
            public void start() {
                registerViewObjectCreator(Channel.class, LiveListCategoryViewObjectFactory::create);
                registerActionById(LiveResources.id.vo_action_id_click, Channel.class, ChannelGroupPresenter.this::openChannel);
                super.start();
            }
        };
    }

    public void start() {
        presenter.start();
    }

    public void stop() {
        presenter.stop();
    }

    /** Shows the group's channels (loaded again unless a load is under way). */
    public void loadChannels(String groupId, boolean subscribable) {
        if (groupId != null) {
            this.groupId = groupId;
        }
        presenter.refresh(true);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            presenter.onResume();
        } else {
            presenter.onPause();
        }
    }

    /** The page has no menu of its own: the back press is not taken. */
    public boolean closeMenu() {
        return false;
    }

    private void openChannel(Context context, int actionId, Channel channel, ViewObject<?> viewObject) {
        Intent intent = new Intent(context, LiveChannelActivity.class);
        intent.putExtra("cid", channel.getCid());
        intent.putExtra("cname", channel.getCname());
        context.startActivity(intent);
    }

    /** The group's channels from the stored channel tags. */
    private final class GroupSource implements InfoStreamDataSource {
        private long lastRequestTime;

        /** The next page (the list's load-more): the group is one page, nothing more comes. */
        @Override
        public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
            return Observable.empty();
        }

        /** Fetches the channel tags again (a failed fetch keeps the stored ones), then the group's channels. */
        @Override
        public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType mode) {
            lastRequestTime = System.currentTimeMillis();
            return Observable.create(subscriber -> {
                rx.functions.Action0 deliver = () -> {
                    List<Channel> channels = ChannelRepository.getChannelsByTag(groupId == null ? "" : groupId);
                    subscriber.onNext(new Pair<>(2, new InfoStreamDataList(channels)));
                    subscriber.onCompleted();
                };
                ChannelRepository.fetchChannels(deliver, deliver);
            });
        }

        @Override
        public boolean accepts(Object message) {
            return false;
        }

        @Override
        public long getLastUpdateTime() {
            return lastRequestTime;
        }
    }
}
