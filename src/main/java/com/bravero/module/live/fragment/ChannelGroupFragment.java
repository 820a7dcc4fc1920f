/*
 * Hosts a channel group screen. Arguments read in onCreate configure a ChannelGroupView built in
 * onCreateView, which also creates and starts the ChannelGroupPresenter that the later lifecycle
 * callbacks drive. The presenter is told when the page becomes visible, is stopped along with the
 * view, and is asked to close its menu before a back press goes to the base handler.
 */
package com.bravero.module.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.module.live.channelgroup.ChannelGroupPresenter;
import com.bravero.module.live.channelgroup.ChannelGroupView;

import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;

public class ChannelGroupFragment extends BaseFragment implements BackHandledFragment {
    private String groupId;
    private boolean subscribable;
    private String cid;
    private ChannelGroupPresenter controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; missing keys give null strings and false for
        // subscribable.
        this.groupId = getArguments().getString("group_id");
        this.subscribable = getArguments().getBoolean("subscribable");
        this.cid = getArguments().getString("cid");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller.loadChannels(groupId, subscribable);
        if (controller != null) {
            controller.setVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (controller != null) {
            controller.setVisible(isVisibleToUser);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChannelGroupView view = new ChannelGroupView(this);
        // The three settings reach the view only when a group id was passed; otherwise none of
        // them is set on it.
        if (!TextUtils.isEmpty(groupId)) {
            view.setGroupId(groupId);
            view.setCanSubscribe(subscribable);
            view.setCid(cid);
        }
        // Registers on each view creation and unregisters in onDestroyView, so a recreated view is
        // registered once, not twice.
        QEventBus.getEventBus().register(this);
        view.setBackAction(FinishActivityAction.create(this));
        controller = new ChannelGroupPresenter(this, view);
        controller.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QEventBus.getEventBus().unregister(this);
        controller.stop();
    }

    @Override
    public boolean onBackPressed() {
        // A true closeMenu() consumes the back press and skips the base handler; otherwise the
        // base result decides.
        return controller.closeMenu() || super.onBackPressed();
    }
}
