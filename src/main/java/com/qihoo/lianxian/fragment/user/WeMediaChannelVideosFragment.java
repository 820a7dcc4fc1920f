/*
 * Shows the video list for one channel, whose id comes from the fragment arguments under
 * "wemedia_id". Loading waits for onLazyLoad rather than onCreateView. At that point the fragment
 * checks whether the channel belongs to the logged-in user, reports a tab event based on that
 * result, then builds the list adapter, attaches it to the bound recycler view and asks for page
 * 0. onCreateView must already have run so that ButterKnife has filled mRecyclerView.
 */
package com.qihoo.lianxian.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.UserManager;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.adapter.user.WeMediaChannelVideoListAdapter;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.view.PullListRecyclerView;
import com.qihoo.sdk.report.QHStatAgent;

public class WeMediaChannelVideosFragment extends BaseFragment {
    @Bind(R.id.of)
    PullListRecyclerView mRecyclerView;

    /**
     * Replaced by a new adapter on each lazy load that gets past both checks. It stays null when
     * the id is empty or the list view is absent.
     */
    protected WeMediaChannelVideoListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dr, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        String weMediaId = getArguments().getString("wemedia_id");
        // A missing or empty id returns here, so no event is reported and no adapter is created.
        // The fragment needs an arguments Bundle before this point.
        if (TextUtils.isEmpty(weMediaId)) {
            return;
        }
        // The channel is the user's own only when a logged-in user's uid matches it
        boolean isMySubscribe;
        if (UserManager.isNotLoggedIn()) {
            isMySubscribe = false;
        } else {
            String uid = UserManager.getUser().getReal_uid();
            isMySubscribe = TextUtils.equals(uid, weMediaId);
        }
        QHStatAgent.onEvent(getContext(), isMySubscribe ? "zpd_my_video_tab" : "zpd_other_live_tab");
        if (mRecyclerView != null) {
            adapter = new WeMediaChannelVideoListAdapter(getContext(), weMediaId, isMySubscribe);
            mRecyclerView.bindAdapter(adapter, true);
            adapter.loadPage(0);
        }
    }
}
