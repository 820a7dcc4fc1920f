/*
 * Shows the host's messages in a live room. The layout is inflated in onCreateView but bound only
 * in onStart. setupRecyclerView creates a LivingRoomHostChatsAdapter for the live id and starts
 * its polling, and refreshIfVisible restarts polling whenever the page is visible.
 */
package com.qihoo.lianxian.fragment.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.adapter.live.LivingRoomHostChatsAdapter;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.view.PullListRecyclerView;

/**
 * 直播间-主持人发言Fragment
 */
public class LivingRoomHostFragment extends BaseFragment {
    @Bind(R.id.of)
    PullListRecyclerView mRecyclerView;

    /**
     * 页面可见时重新开始加载主持人发言
     */
    @Override
    protected void refreshIfVisible() {
        super.refreshIfVisible();
        // chatsAdapter stays null until setupRecyclerView has run, so polling is not started
        // before that.
        if (isPageVisible() && chatsAdapter != null) {
            chatsAdapter.startPolling();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.db, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mRecyclerView stays null until this runs, so setupRecyclerView needs onStart to have
        // happened first.
        ButterKnife.bind(this, getView());
    }

    protected LivingRoomHostChatsAdapter chatsAdapter;

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // getResources and getArguments need an attached fragment, so setup is skipped when the
        // fragment is not added.
        if (!isAdded()) {
            return;
        }
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.ao));
        mRecyclerView.setRefreshEnabled(false);
        // A missing argument bundle or key gives an empty live id.
        chatsAdapter = new LivingRoomHostChatsAdapter(getContext(), getArguments() == null ? "" : getArguments().getString("live_id", ""));
        mRecyclerView.setAdapter(chatsAdapter, true);
        chatsAdapter.setMode(0);
        chatsAdapter.startPolling();
    }
}
