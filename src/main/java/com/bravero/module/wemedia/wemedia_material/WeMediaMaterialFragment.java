/*
 * Fragment that shows the image material list in a two-column collection view. It builds and
 * starts its presenter in onCreateView. It reloads from the server when an event names this
 * fragment's class. When its view is destroyed, it unregisters from the event bus and stops the
 * presenter.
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

public class WeMediaMaterialFragment extends BaseFragment {
    /**
     * Kept private. The video fragment's field is package-private because its controller sets the
     * empty-view listener itself.
     */
    private CommonCollectionView collectionView;
    /**
     * Package-private so DeleteResultCallback can remove items through it; after onCreateView it
     * is the same MaterialStreamController that handles item actions.
     */
    InfoStreamContract.ListPresenter streamController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(WemediaResources.LayoutRes.normal_content_fragment_layout, container, false);

        collectionView = (CommonCollectionView) view.findViewById(WemediaResources.IdRes.collection_view);
        collectionView.setColumnNum(2);
        collectionView.setEmptyViewClickListener(EmptyViewClickListener.create(this));

        QEventBus.getEventBus().register(this);

        streamController = new MaterialStreamController(this,
                new CollectionViewDelegate(collectionView),
                MaterialListLoader.create(),
                null,
                new GroupMergeStrategy());
        streamController.start();

        return view;
    }

    public void onEventMainThread(UserEventMessages.TypeEvent event) {
        // The event names its target by class name. Only an exact match with this fragment's own
        // class name triggers a remote reload, so events meant for the video fragment are ignored.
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
