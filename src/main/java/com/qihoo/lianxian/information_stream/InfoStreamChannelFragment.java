/*
 * Shows one channel's stream, chosen by getChannelId(), through a presenter the factory builds
 * over the bound collection view. onCreateView binds the view, registers the fragment on the event
 * bus and starts the presenter. onDestroyView destroys the presenter and unregisters, so bus
 * registration lasts exactly as long as the view. Visibility changes are passed to the presenter,
 * and touch-intercept events turn list scrolling off and on.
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
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.EventMessages;
import com.qihoo.lianxian.fragment.news.NewsBaseFragment;

public class InfoStreamChannelFragment extends NewsBaseFragment {

    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.br, container, false);
        ButterKnife.bind(this, v);
        // Registration happens before the presenter starts, so intercept events can reach
        // recyclerViewWrapper as soon as the view exists.
        QEventBus.getEventBus().register(this);
        channelController = InfoStreamPresenterFactory.createChannelPresenter(getContext(), getChannelId(),
                new ChannelViewAdapter(recyclerViewWrapper));
        channelController.start();
        return v;
    }

    private ChannelContract.Presenter channelController;

    @Override
    public void onDestroyView() {
        if (channelController != null) {
            channelController.destroy();
        }
        QEventBus.getEventBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        if (channelController != null) {
            channelController.setUserVisible(isVisibleToUser);
        }
    }

    /**
     * The event bus calls this on the main thread. Scrolling is turned off while the event reports
     * interception and back on when it does not, and a null event changes nothing.
     */
    public void onEventMainThread(EventMessages.TouchInterceptEvent event) {
        if (event != null) {
            if (event.intercepted)
                recyclerViewWrapper.setScrollEnabled(false);
            else
                recyclerViewWrapper.setScrollEnabled(true);
        }
    }
}
