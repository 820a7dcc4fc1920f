/*
 * Shows one content channel of a wemedia account in a CommonCollectionView. onCreateView reads the
 * account id and a tag index from the arguments and maps the index to a channel type. It builds a
 * WeMediaChannelDataSource from them and hands it, with a CollectionViewDelegate, to a
 * NewsItemActionHandler that serves as the presenter. The fragment stays registered on QEventBus
 * for the view's lifetime and stops the presenter in onDestroyView.
 */
package com.bravero.module.wemedia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.components.NormalNoneImageViewObject;
import com.bravero.module.wemedia.components.NormalRightImageViewObject;
import com.bravero.module.wemedia.components.ThreeImageViewObject;
import com.bravero.module.wemedia.feed.WeMediaChannelDataSource;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;
import common.utils.list_components.NewsListActions;
import common.utils.model.RefactorNewsItemModel;

public class NormalContentFragment extends BaseFragment {

    private InfoStreamContract.ListPresenter presenter;
    private int channelType;

    public static int TYPE_DEFAULT = 0;
    public static int TYPE_SECOND = 2;
    public static int TYPE_THIRD = 3;
    public static int TYPE_FOURTH = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView  = inflater.inflate(WemediaResources.LayoutRes.normal_content_fragment_layout, container, false);
        QEventBus.getEventBus().register(this);
        // getArguments must be non-null here. A missing "wemedia_id" key gives a null cid.
        String cid = getArguments().getString("wemedia_id");
        int type = getArguments().getInt("self_channel_tag_id", 0);

        // Maps the tag index to a channel code: 0 to 0, 1 to 2, 2 to 3 and 3 to 4, so code 1 is
        // never produced. Any other index matches no case, and channelType keeps its current
        // value, which is 0 on a new instance.
        switch (type) {
            case 0:
                channelType = TYPE_DEFAULT;
                break;
            case 1:
                channelType = TYPE_SECOND;
                break;
            case 2:
                channelType = TYPE_THIRD;
                break;
            case 3:
                channelType = TYPE_FOURTH;
                break;
        }
        CommonCollectionView recyclerViewWrapper = mRootView.findViewById(WemediaResources.IdRes.collection_view);
        WeMediaChannelDataSource mWeMediaLiveDataSource = WeMediaChannelDataSource.create(cid, channelType);

        // The handler is started before the root view is returned. It is stopped in onDestroyView.
        presenter = new NewsItemActionHandler(new CollectionViewDelegate(recyclerViewWrapper), mWeMediaLiveDataSource);
        presenter.start();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Null when onCreateView never ran; the unregister still follows.
            presenter.stop();
        }

        QEventBus.getEventBus().unregister(this);
        super.onDestroyView();
    }
}
