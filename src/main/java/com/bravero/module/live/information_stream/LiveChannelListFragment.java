/*
 * A live channel list page that builds a LiveChannelPresenter for its channel and keeps that
 * presenter in step with both the fragment lifecycle and pager visibility. The isVisible flag, set
 * from visibility hints, gates the onPause and onResume forwarding, so a hidden page does not
 * resume its presenter. Resuming the "55_zb" channel can also show a recommendation dialog.
 */
package com.bravero.module.live.information_stream;

import com.bravero.annotation.RouterExport;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.live.channel.ChannelRepository;
import com.bravero.module.live.widget.LiveFirstRecommendDialog;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.AppConfigStore;

@RouterExport
public class LiveChannelListFragment extends BaseLiveListFragment {

    private LiveChannelPresenter presenter;
    /**
     * Starts true, so a fragment that never receives a visibility hint still forwards onPause and
     * onResume.
     */
    private boolean isVisible = true;

    @Override
    public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView view, String cid, String pid, String strategy) {
        presenter = new LiveChannelPresenter(view, ChannelRepository.getOrCreateChannel(cid, pid, strategy));
        return presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Evaluated before super.setUserVisibleHint runs.
        if (isVisibleNow() && isVisibleToUser) {
            presenter.refresh(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            if (isVisibleToUser) {
                QHStatAgent.onEvent(getContext(), "View_LiveList");
                presenter.onResume();
                isVisible = true;
            } else {
                presenter.onPause();
                isVisible = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null && isVisible) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && isVisible) {
            presenter.onResume();
        }
        if ("55_zb".equals(cid)) {
            // Checked on every resume, so the dialog keeps appearing until the first-subscription
            // flag in AppConfigStore is set.
            if (!AppConfigStore.isLiveFirstSub() && AppConfigStore.isIntroLiveRecommentHost()) {
                QHStatAgent.onEvent(getContext(), "View_SelectedAnchorList");
                LiveFirstRecommendDialog dialog = new LiveFirstRecommendDialog(getContext());
                dialog.display();
            }
        }
    }
}
