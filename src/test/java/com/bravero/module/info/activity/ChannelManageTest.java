package com.bravero.module.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.bravero.module.info.AppResources;
import com.bravero.module.info.cache.ChannelCacheManager;
import com.bravero.module.info.manager.ChannelManager;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.router.UrlOpener;

import common.service_interface.IChannelLikeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Managing channels (job info 13): the all-channels editor the home tab's add button opens (its
 * drag moves channels only in edit mode, never the first one; a tap in browse mode picks the channel
 * and closes it), and the favourite page (liked and disliked channels, changed through the
 * channel-like service, kept when the page is left).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelManageTest {
    private final ScreenRunner screens = new ScreenRunner();

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private static List<String> names(List<ChannelModel> channels) {
        List<String> names = new ArrayList<>();
        if (channels != null) {
            for (ChannelModel channel : channels) {
                names.add(channel.getCname());
            }
        }
        return names;
    }

    /** The drag callback the list's ItemTouchHelper calls while a row is dragged. */
    private static ItemTouchHelper.Callback dragCallback(RecyclerView list) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("the list has no drag helper");
    }

    private void drag(RecyclerView list, int from, int to) throws Exception {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        dragCallback(list).onMove(list, list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
        screens.device.settle(100);
    }

    @Test
    public void theEditorMovesChannelsOnlyInEditModeAndATapPicksOne() throws Exception {
        boolean[] loaded = {false};
        ChannelManager.loadChannels(() -> loaded[0] = true, () -> { });
        screens.waitUntil(() -> loaded[0]);
        List<String> home = names(ChannelManager.getLikeList());
        assertEquals(Arrays.asList("推荐", "北京", "视频", "科技", "财经"), home.subList(0, 5));

        ChannelActivity.start(screens.app);
        screens.device.settle(300);
        Activity editor = screens.device.current();
        assertTrue(editor instanceof ChannelActivity);
        RecyclerView list = (RecyclerView) editor.findViewById(AppResources.IdRes.likeRecyclerView);
        assertEquals(home.size(), list.getAdapter().getItemCount());
        TextView tips = (TextView) editor.findViewById(AppResources.IdRes.tv_like_tips);
        assertEquals("点击进入频道", tips.getText().toString());

        // browse mode: a drag leaves the order alone
        drag(list, 1, 3);
        assertEquals(home, names(ChannelManager.getLikeList()));

        editor.findViewById(AppResources.IdRes.tv_complete).performClick();
        screens.device.settle(100);
        assertEquals("长按可拖动排序", tips.getText().toString());
        drag(list, 1, 3);
        List<String> moved = new ArrayList<>(home);
        moved.add(3, moved.remove(1));
        assertEquals(moved, names(ChannelManager.getLikeList()));
        // the first channel stays first
        drag(list, 0, 2);
        assertEquals(moved, names(ChannelManager.getLikeList()));

        // moved back, so the backend keeps the home order other tests expect
        drag(list, 3, 1);
        assertEquals(home, names(ChannelManager.getLikeList()));

        editor.findViewById(AppResources.IdRes.tv_complete).performClick();
        screens.device.settle(100);
        drag(list, 1, 2);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        screens.device.settle(300);
        assertEquals(2, ChannelManager.currentIndex);
        assertTrue("a picked channel closes the editor", editor.isFinishing() || editor.isDestroyed());
    }

    @Test
    public void theFavouritePageShowsLikedAndDislikedChannelsAndKeepsThem() throws Exception {
        Activity page = screens.start(FavouriteActivity.class, null);
        RecyclerView liked = (RecyclerView) page.findViewById(AppResources.IdRes.rv_like_channel);
        RecyclerView disliked = (RecyclerView) page.findViewById(AppResources.IdRes.rv_dislike_channel);
        View dislikeTitle = page.findViewById(AppResources.IdRes.tv_group_dislike_channel);

        IChannelLikeService service = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        Boolean[] answers = new Boolean[2];
        service.like("sports").subscribe(ok -> answers[0] = ok);
        service.dislike("culture").subscribe(ok -> answers[1] = ok);
        screens.waitUntil(() -> answers[0] != null && answers[1] != null);
        assertTrue(answers[0] && answers[1]);
        screens.device.settle(200);

        assertTrue(names(ChannelCacheManager.getInstance().getLikedChannels()).contains("体育"));
        assertEquals(Arrays.asList("文化"), names(ChannelCacheManager.getInstance().getDislikedChannels()));
        assertEquals(View.VISIBLE, dislikeTitle.getVisibility());
        assertEquals(1, disliked.getAdapter().getItemCount());
        // the liked channels and the tile that opens the discover page
        assertEquals(ChannelCacheManager.getInstance().getLikedChannels().size() + 1, liked.getAdapter().getItemCount());

        screens.device.back();
        screens.device.settle(300);
        assertTrue(page.isDestroyed());
        Activity again = screens.start(FavouriteActivity.class, null);
        RecyclerView likedAgain = (RecyclerView) again.findViewById(AppResources.IdRes.rv_like_channel);
        assertEquals(liked.getAdapter().getItemCount(), likedAgain.getAdapter().getItemCount());

        // the backend's likes as they were, for the other tests
        service.unlike("sports").subscribe(ok -> answers[0] = null);
        service.undislike("culture").subscribe(ok -> answers[1] = null);
        screens.waitUntil(() -> answers[0] == null && answers[1] == null);
    }
}
