/*
 * Shows a stream for the channel returned by getChannel(), with a presenter driving a
 * ChannelViewAdapter over the bound collection view. The presenter starts only if onCreateView has
 * already run when onLazyLoad fires. Visibility changes are forwarded to it and onDestroyView
 * destroys it. Each step checks for null, so nothing is called on a presenter that was never
 * created.
 */
package com.qihoo.lianxian.information_stream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.channel.ChannelContract;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.fragment.news.NewsBaseFragment;

public class InfoStreamFragment extends NewsBaseFragment {

    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.br, container, false);
        ButterKnife.bind(this, v);
        // Built here but not started. The view adapter wraps the field bound on the line above.
        streamController = InfoStreamPresenterFactory.createStreamPresenter(getContext(), getChannel(), new ChannelViewAdapter(recyclerViewWrapper));
        return v;
    }

    private ChannelContract.Presenter streamController;

    // The presenter is started lazily instead of in onCreateView
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (streamController != null) {
            streamController.start();
        }
    }

    @Override
    public void onDestroyView() {
        if (streamController != null) {
            streamController.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        if (streamController != null) {
            streamController.setUserVisible(isVisibleToUser);
        }
    }
}
