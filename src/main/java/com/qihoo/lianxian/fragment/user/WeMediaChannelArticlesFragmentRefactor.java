/*
 * Shows a media channel's article stream. The stream id is built from the wemedia_id argument, and
 * a presenter from StreamPresenterFactory drives the bound collection view. The presenter is
 * started with the view and destroyed with it.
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

public class WeMediaChannelArticlesFragmentRefactor extends BaseFragment {

    private ChannelContract.Presenter streamController;
    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.gf, container, false);
        QEventBus.getEventBus().register(this);

        // For wemedia_id "42" the stream id is "article_42", and a missing argument concatenates
        // as "article_null". getArguments() itself must not be null.
        String streamId = "article_" + getArguments().getString("wemedia_id");


        // Must run before the presenter is built, because its adapter wraps recyclerViewWrapper.
        ButterKnife.bind(this, contentView);

        streamController = StreamPresenterFactory.createArticlePresenter(getContext(),
                streamId, new ChannelViewAdapter(recyclerViewWrapper));

        streamController.start();

        return contentView;
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed first, then the views are unbound, then the bus is left.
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
