/*
 * Shows two channel lists taken from ChannelCacheManager, liked and disliked, and keeps them
 * current while the fragment lives. onCreateView looks up the channel-like service through
 * UrlOpener, registers this fragment for change notices, inflates the layout and wires both lists.
 * Each notice reloads both lists from the cache. The liked list gets touch handling through an
 * ItemTouchHelper built on LikeItemTouchCallback, and its adapter saves its channels in onDestroy.
 * Tapping the disliked title toggles that list through ChannelLikeToggleListener, which reads and
 * writes the package-private fields.
 */
package com.bravero.module.info.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.adapter.DislikeChannelAdapter;
import com.bravero.module.info.adapter.LikeChannelAdapter;
import com.bravero.module.info.adapter.LikeItemTouchCallback;
import com.bravero.module.info.cache.ChannelCacheManager;
import com.bravero.module.info.model.ChannelModel;

import common.service_interface.IChannelLikeService;
import common.utils.config.BaseFragment;
import common.utils.utils.ActivityUtil;

import java.util.List;

public class ChannelLikeFragment extends BaseFragment implements IChannelLikeService.ChannelLikeListener {

    private RecyclerView likeRecyclerView;
    /**
     * Package-private, like dislikeTitleView and expanded, so ChannelLikeToggleListener can change
     * them directly.
     */
    RecyclerView dislikeRecyclerView;
    TextView dislikeTitleView;
    private IChannelLikeService channelLikeService;
    private LikeChannelAdapter likeAdapter;
    private DislikeChannelAdapter dislikeAdapter;
    /**
     * true matches the state setupChannelLists creates: the list is shown and the title reads
     * dislike_channel_gone.
     */
    boolean expanded = true;
    private ChannelCacheManager channelDataStore = ChannelCacheManager.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getService may return null; then nothing is registered, and the lists are filled once
        // here and never reloaded by notices.
        channelLikeService = UrlOpener.getService("info",
                "channel_like_service",
                IChannelLikeService.class);
        if (channelLikeService != null) {
            channelLikeService.registerNotify(this);
        }
        View result = inflater.inflate(AppResources.LayoutRes.fragment_favourite, container, false);
        likeRecyclerView = (RecyclerView) result.findViewById(AppResources.IdRes.rv_like_channel);
        dislikeRecyclerView = (RecyclerView) result.findViewById(AppResources.IdRes.rv_dislike_channel);
        dislikeTitleView = (TextView) result.findViewById(AppResources.IdRes.tv_group_dislike_channel);
        // Must run after the three findViewById calls because it uses all of those views.
        setupChannelLists();
        return result;
    }

    private void setupChannelLists() {
        likeAdapter = new LikeChannelAdapter();
        likeAdapter.setChannels(channelDataStore.getLikedChannels());
        // The same helper is given to the adapter and attached to likeRecyclerView, so both share
        // one touch handler.
        LikeItemTouchCallback callback = new LikeItemTouchCallback(likeAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        likeAdapter.setTouchHelper(helper);
        helper.attachToRecyclerView(likeRecyclerView);
        likeRecyclerView.setAdapter(likeAdapter);

        dislikeAdapter = new DislikeChannelAdapter();
        List<ChannelModel> dislikeChannels = channelDataStore.getDislikedChannels();
        dislikeAdapter.setChannels(dislikeChannels);
        dislikeRecyclerView.setAdapter(dislikeAdapter);

        dislikeTitleView.setText(AppResources.StringRes.dislike_channel_gone);
        // The title is hidden when no channels are disliked; e.g. an empty list gives GONE and a
        // list of one channel gives VISIBLE.
        dislikeTitleView.setVisibility(ActivityUtil.isEmpty(dislikeChannels) ? View.GONE : View.VISIBLE);
        dislikeTitleView.setOnClickListener(ChannelLikeToggleListener.create(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // likeAdapter is null when onCreateView never ran, so saving is skipped.
        if (likeAdapter != null) {
            likeAdapter.saveChannels();
        }
        // Balances registerNotify in onCreateView, and is skipped when the lookup returned null.
        if (null != channelLikeService) {
            channelLikeService.unregisterNotify(this);
        }
    }

    @Override
    public void onChannelLikeStatueChanged(String cid, String operation) {
        // cid and operation are ignored: both lists are fully reloaded from the cache, and the
        // null checks skip notices that arrive before setupChannelLists has made the adapters.
        if (likeAdapter != null) {
            likeAdapter.setChannels(channelDataStore.getLikedChannels());
            likeAdapter.notifyDataSetChanged();
        }

        if (dislikeAdapter != null) {
            List<ChannelModel> dislikeChannels = channelDataStore.getDislikedChannels();
            // Only the title's visibility is updated here; expanded and the title text keep their
            // last toggled state.
            dislikeTitleView.setVisibility(ActivityUtil.isEmpty(dislikeChannels) ? View.GONE : View.VISIBLE);
            dislikeAdapter.setChannels(dislikeChannels);
            dislikeAdapter.notifyDataSetChanged();
        }
    }

}
