package com.bravero.module.live.channelgroup;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bravero.module.live.LiveResources;

import common.utils.common_collection_view.CommonCollectionView;

/**
 * A group of live channels (group_id) on its own page: a back button and the channels' grid. cid is
 * the channel the page was opened from; canSubscribe tells whether channels may be subscribed here.
 */
public class ChannelGroupView extends LinearLayout {
    private String groupId;
    private boolean canSubscribe;
    private String cid;
    private rx.functions.Action0 backAction;
    private final CommonCollectionView collectionView;

    public ChannelGroupView(Fragment fragment) {
        super(fragment.getContext());
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(LiveResources.layout.view_channel_group, this, true);
        collectionView = (CommonCollectionView) findViewById(LiveResources.id.collection_view);
        findViewById(LiveResources.id.layout_back).setOnClickListener(v -> {
            if (backAction != null) {
                backAction.call();
            }
        });
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setBackAction(rx.functions.Action0 backAction) {
        this.backAction = backAction;
    }

    public CommonCollectionView getCollectionView() {
        return collectionView;
    }
}
