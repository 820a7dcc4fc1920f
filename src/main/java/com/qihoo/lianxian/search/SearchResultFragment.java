/*
 * Shows search results in a collection view driven by a ChannelPresenter over a SearchQuery whose
 * keyword is replaced on each search. The first search starts the presenter and later ones refresh
 * it. A topic passed in the arguments is searched as soon as the view is created.
 */
package com.qihoo.lianxian.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.bravero.presenter.ChannelPresenter;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.information_stream.factory.ItemFactory;

public class SearchResultFragment extends BaseFragment {

    private SearchQuery topicQuery;
    private ChannelPresenter adapter;

    @Bind(R.id.hq)
    CommonCollectionView collectionView;
    /**
     * Whether the presenter has been started; search uses it to choose between start and refresh.
     */
    private boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.cd, container, false);
        ButterKnife.bind(this, view);
        String topicName = getArguments().getString("TOPIC_NAME");
        topicQuery = new SearchQuery();
        adapter = new ChannelPresenter(new ChannelViewAdapter(collectionView),
                topicQuery, null, new ItemFactory());
        if (!TextUtils.isEmpty(topicName)) {
            search(topicName);
        }
        return view;
    }

    /**
     * Does nothing before onCreateView has bound collectionView, so a keyword sent earlier is not
     * kept.
     */
    public void search(String topicName) {
        if (collectionView != null) {
            topicQuery.setKeyword(topicName);
            if (!loaded) {
                adapter.start();
                loaded = true;
            } else {
                adapter.refresh(true);
            }

        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
