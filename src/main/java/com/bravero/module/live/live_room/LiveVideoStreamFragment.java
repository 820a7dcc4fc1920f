/*
 * Shows the video streams of one live room and lets the user pick one. onCreate reads four
 * argument values. createPresenter builds a VideoStreamPresenter whose VideoStreamDataSource is
 * constructed from those values and which appends new pages with AppendStrategy. When started, the
 * presenter registers the view-object creator and the click action for VideoStreamEntity. A click
 * then runs back through VideoStreamClickAction into onItemClick, which updates the selection
 * flags and posts the chosen index.
 */
package com.bravero.module.live.live_room;

import android.content.Context;
import android.os.Bundle;

import com.bravero.module.live.LiveResources;
import com.bravero.module.live.information_stream.datasource.VideoStreamDataSource;

import common.utils.collection.BaseCollectionFragment;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.LiveChannelStreams;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.AppendStrategy;

import java.util.List;

public class LiveVideoStreamFragment extends BaseCollectionFragment {
    private String liveId;
    private String title;
    private String type;
    private String videoSourceType;

    class VideoStreamPresenter extends InfoStreamPresenter {
        VideoStreamPresenter(InfoStreamContract.CompleteView completeView) {
            // The four fields are captured at construction, so onCreate must already have run. Any
            // argument that is missing is passed as null.
            super(completeView, new VideoStreamDataSource(LiveVideoStreamFragment.this.liveId, LiveVideoStreamFragment.this.type,
                    LiveVideoStreamFragment.this.videoSourceType, LiveVideoStreamFragment.this.title), null, new AppendStrategy());
        }

        @Override
        public void start() {
            super.start();
            registerViewObjectCreator(LiveChannelStreams.VideoStreamEntity.class, PlaybackViewObjectFactory.getInstance());
            // Clicks on the view with id vo_action_id_click on a VideoStreamEntity row are routed
            // through VideoStreamClickAction into onItemClick.
            registerActionById(LiveResources.id.vo_action_id_click, LiveChannelStreams.VideoStreamEntity.class, VideoStreamClickAction.create(this));
        }

        // Marks the clicked stream as the only selected one and posts its position
        void onItemClick(Context context, int i, LiveChannelStreams.VideoStreamEntity videoStreamEntity, ViewObject<?> viewObject) {
            // Does nothing when the entity, the view object or its data is null.
            if (videoStreamEntity != null && viewObject != null && viewObject.getData() != null) {
                // Stays 0 when the clicked view object is not found in the adapter list, so index
                // 0 is posted in that case.
                int selectedIndex = 0;
                List<ViewObject> list = LiveVideoStreamFragment.this.getRecyclerViewWrapper().getAdapter().getViewObjects();
                // Clears the flag on every row and finds the clicked row by reference identity.
                // Every row's data must be a VideoStreamEntity, or the cast fails.
                for (int index = 0; index < list.size(); index++) {
                    ((LiveChannelStreams.VideoStreamEntity) list.get(index).getData()).setSelected(0);
                    if (viewObject == list.get(index)) {
                        selectedIndex = index;
                    }
                }
                // Set after the loop so it is not overwritten by the clearing pass. For example,
                // clicking the second of three rows leaves flags 0, 1, 0 and posts
                // ListIndexEvent(1).
                videoStreamEntity.setSelected(1);
                // A full refresh is needed because every row's flag may have changed.
                LiveVideoStreamFragment.this.getRecyclerViewWrapper().getAdapter().notifyDataSetChanged();
                QEventBus.getEventBus().post(new UiEventMessages.ListIndexEvent(selectedIndex));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, all four fields keep their previous values, which are null on a fresh
        // instance.
        if (getArguments() != null) {
            this.liveId = getArguments().getString("live_id");
            this.type = getArguments().getString("type");
            this.videoSourceType = getArguments().getString("video_source_type");
            this.title = getArguments().getString("title");
        }
    }

    @Override
    public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView completeView) {
        return new VideoStreamPresenter(completeView);
    }
}
