/*
 * Fragment that shows the video material list in a two-column collection view, with the same
 * lifecycle as the image fragment. It builds and starts its presenter in onCreateView, reloads
 * from the server on a matching event, and unregisters and stops in onDestroyView.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.wemedia.WemediaResources;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;

public class WeMediaVideoMaterialFragment extends BaseFragment {
    /**
     * Package-private because VideoMaterialStreamController sets the empty-view click listener on
     * it during start().
     */
    CommonCollectionView collectionView;
    /**
     * Also read by the controller's delete result handler to remove items.
     */
    InfoStreamContract.ListPresenter streamController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(WemediaResources.LayoutRes.normal_content_fragment_layout, container, false);

        collectionView = (CommonCollectionView) view.findViewById(WemediaResources.IdRes.collection_view);
        collectionView.setColumnNum(2);

        QEventBus.getEventBus().register(this);

        // Must be created after collectionView is assigned, since the controller's start() reads
        // fragment.collectionView.
        streamController = new VideoMaterialStreamController(this,
                new CollectionViewDelegate(collectionView),
                MaterialDataSource.create(),
                null,
                new GroupMergeStrategy());
        streamController.start();

        return view;
    }

    public void onEventMainThread(UserEventMessages.TypeEvent event) {
        // Matches on this class's own name, so reload events for the image fragment do not reach
        // this list.
        if (event != null && event.eventType.equals(getClass().getName())) {
            if (streamController != null) {
                streamController.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        QEventBus.getEventBus().unregister(this);
        if (streamController != null) {
            streamController.stop();
        }
        super.onDestroyView();
    }
}
