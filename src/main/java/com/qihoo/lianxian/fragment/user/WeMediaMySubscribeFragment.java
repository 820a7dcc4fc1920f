/*
 * Lists the user's subscriptions through a ChannelPresenter built from four parts: a
 * ChannelViewAdapter over the bound collection view, a subscribe item factory, a data source
 * created from the context, and a data processor. The presenter is created and started in
 * onCreateView, told each time the fragment's visibility to the user changes, and destroyed in
 * onDestroyView.
 */
package com.qihoo.lianxian.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.channel.ChannelContract;
import com.bravero.channel.ChannelPresenter;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.fragment.news.NewsBaseFragment;
import com.qihoo.lianxian.information_stream.items.SubscribeItemFactory;
import com.qihoo.lianxian.information_stream.data.SubscribeDataSource;
import com.qihoo.lianxian.information_stream.processor.SubscribeDataProcessor;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;

public class WeMediaMySubscribeFragment extends NewsBaseFragment {

    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gf, container, false);
        ButterKnife.bind(this, v);
        // The view adapter wraps the field filled by the bind call just above, so that call must
        // come first.
        subscribeController = new ChannelPresenter(new ChannelViewAdapter(recyclerViewWrapper), new SubscribeItemFactory(), new SubscribeDataSource(getContext()), new SubscribeDataProcessor());
        subscribeController.start();
        return v;
    }

    /**
     * Assigned only in onCreateView, so the visibility callback and onDestroyView expect
     * onCreateView to have run.
     */
    private ChannelContract.Presenter subscribeController;

    @Override
    public void onDestroyView() {
        subscribeController.destroy();
        super.onDestroyView();
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        subscribeController.setUserVisible(isVisibleToUser);
    }
}
