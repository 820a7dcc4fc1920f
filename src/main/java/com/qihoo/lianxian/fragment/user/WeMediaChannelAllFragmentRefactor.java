/*
 * Shows a media channel's content stream. It reads the channel id and a tag from its arguments,
 * builds a presenter with StreamPresenterFactory around the bound collection view, and starts it
 * while the view is created. onDestroyView destroys the presenter, then unbinds the views, then
 * leaves the event bus.
 */
package com.qihoo.lianxian.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.mvp.ChannelContract;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.CommonEvents;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.information_stream.StreamPresenterFactory;

import java.util.ArrayList;
import java.util.List;

public class WeMediaChannelAllFragmentRefactor extends BaseFragment {


    public static int TAG_ALL = 0;
    public static int TAG_SELF_1 = 2;
    public static int TAG_SELF_2 = 3;
    private int streamTag;

    private ChannelContract.Presenter streamController;
    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.gf, container, false);
        QEventBus.getEventBus().register(this);

        String mediaId = getArguments().getString("wemedia_id");

        // A missing tag argument reads as 0 and gives TAG_ALL. A value of 1 gives TAG_SELF_1 (2),
        // and 2 gives TAG_SELF_2 (3). Any other value matches no case and leaves streamTag as it
        // was, which is 0 on first creation.
        switch (getArguments().getInt("self_channel_tag_id", 0)){
            case 0:streamTag = TAG_ALL;break;
            case 1:streamTag = TAG_SELF_1;break;
            case 2:streamTag = TAG_SELF_2;break;
        }

        // Binding must come first, because ChannelViewAdapter wraps recyclerViewWrapper, which is
        // null until bound.
        ButterKnife.bind(this, contentView);
        streamController = StreamPresenterFactory.createChannelPresenter(getContext(),
                mediaId, streamTag,
                new ChannelViewAdapter(recyclerViewWrapper));
        streamController.start();

        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Destroyed while its view is still bound, before unbind clears recyclerViewWrapper.
        if (streamController != null) {
            streamController.destroy();
        }
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(CommonEvents.ArticleReadEvent event) {
        if (streamController != null) {
            List<String> articleIds = new ArrayList<>();

            articleIds.add(event.articleId);

        }
    }
}
