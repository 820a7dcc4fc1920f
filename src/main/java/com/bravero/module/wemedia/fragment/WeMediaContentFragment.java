/*
 * Shows a channel's intro text as a list. The text comes from the "wemedia_intro" argument and is
 * wrapped in an IntroDataSource, which feeds an InfoStreamPresenter that uses a ReplaceStrategy
 * and draws into a CommonCollectionView. The presenter is started in onCreateView and stopped in
 * onDestroyView, alongside the event-bus registration.
 */
package com.bravero.module.wemedia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.feed.IntroDataSource;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;

public class WeMediaContentFragment extends BaseFragment {

    private InfoStreamContract.ListPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(WemediaResources.LayoutRes.normal_content_fragment_layout, container, false);
        QEventBus.getEventBus().register(this);
        // Requires arguments to be set; without them getArguments returns null and view creation
        // fails.
        final String intro = getArguments().getString("wemedia_intro");
        final CommonCollectionView recyclerViewWrapper = (CommonCollectionView) view.findViewById(WemediaResources.IdRes.collection_view);
        IntroDataSource dataSource = new IntroDataSource(intro);
        presenter = new InfoStreamPresenter(new CollectionViewDelegate(recyclerViewWrapper), dataSource, null, new ReplaceStrategy()) {
            @Override
            public void start() {
                // The creator for String items is registered before super.start so that the intro
                // string has a view object creator by the time the presenter starts.
                registerViewObjectCreator(String.class, WeMediaIntroViewObjectFactory.getInstance());
                super.start();
            }

            @Override
            public void stop() {
                super.stop();
            }
        };
        presenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Guards against presenter being null, since it is only assigned in onCreateView.
        if (presenter != null) {
            this.presenter.stop();
        }
        QEventBus.getEventBus().unregister(this);
        super.onDestroyView();
    }
}
