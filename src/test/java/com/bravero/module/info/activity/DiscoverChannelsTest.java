package com.bravero.module.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.DiscoverMediaData;
import com.bravero.module.info.model.DiscoverRecommendData;

import common.utils.common_collection_view.CommonCollectionView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Discovering channels (job info 14): the discover page the favourite page's last tile opens
 * (recommended channels and media, the categories; liking a channel), a category's channels and
 * media, and a city's explore page (as the local tab opens it; liking a channel there; a media account
 * there asks a logged-out user to log in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoverChannelsTest {
    private final ScreenRunner screens = new ScreenRunner();

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private static ViewObject channel(CommonCollectionView list, String cid) {
        for (ViewObject item : ScreenRunner.itemsOf(list, DiscoverRecommendData.class)) {
            if (cid.equals(((DiscoverRecommendData) item.getData()).getCid())) {
                return item;
            }
        }
        return null;
    }

    /** Unfollows the channel again, so the backend's likes stay as the other tests expect. */
    private void unlike(String cid) throws Exception {
        boolean[] done = {false};
        com.bravero.router.UrlOpener.getService("info", "channel_like_service", common.service_interface.IChannelLikeService.class)
                .unlike(cid).subscribe(ok -> done[0] = true);
        screens.waitUntil(() -> done[0]);
    }

    private void like(CommonCollectionView list, String cid) throws Exception {
        ViewObject item = channel(list, cid);
        DiscoverRecommendData data = (DiscoverRecommendData) item.getData();
        assertEquals("not followed yet", 2, data.getIsfollow());
        // what a tap on the item's like button raises
        item.raiseAction(AppResources.IdRes.vo_action_id_like);
        screens.waitUntil(() -> data.getIsfollow() == 1);
    }

    @Test
    public void theDiscoverPageListsChannelsAndMediaAndALikeFollowsTheChannel() throws Exception {
        Activity favourite = screens.start(FavouriteActivity.class, null);
        RecyclerView tiles = (RecyclerView) favourite.findViewById(AppResources.IdRes.rv_like_channel);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);
        tiles.findViewHolderForAdapterPosition(tiles.getAdapter().getItemCount() - 1).itemView.performClick();
        screens.device.settle(300);
        Activity discover = screens.device.current();
        assertTrue(discover instanceof DiscoverChannelListActivity);

        CommonCollectionView list = (CommonCollectionView) discover.findViewById(AppResources.IdRes.collection_view);
        screens.waitUntil(() -> channel(list, "sports") != null);
        assertTrue(channel(list, "culture") != null);
        // the categories and the recommended media
        assertTrue(channel(list, "health") != null);
        assertEquals(2, ScreenRunner.itemsOf(list, DiscoverMediaData.class).size());

        String recommended = null;
        for (ViewObject item : ScreenRunner.itemsOf(list, DiscoverRecommendData.class)) {
            DiscoverRecommendData data = (DiscoverRecommendData) item.getData();
            if (recommended == null && data.getModule_type() == 0 && data.getIsfollow() == 2) {
                recommended = data.getCid();
            }
        }
        like(list, recommended);
        // the next discover page shows it followed
        Activity again = screens.open("info", "discover_channel_list", null);
        CommonCollectionView listAgain = (CommonCollectionView) again.findViewById(AppResources.IdRes.collection_view);
        String liked = recommended;
        screens.waitUntil(() -> channel(listAgain, liked) != null);
        assertEquals(1, ((DiscoverRecommendData) channel(listAgain, liked).getData()).getIsfollow());
        unlike(liked);
    }

    @Test
    public void aCategoryListsItsChannelsAndMedia() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("cid", "cat_life");
        extras.putString("cname", "生活");
        Activity category = screens.start(DiscoverChannelCategoryListActivity.class, extras);
        CommonCollectionView list = (CommonCollectionView) category.findViewById(AppResources.IdRes.collection_view);
        screens.waitUntil(() -> ScreenRunner.itemsOf(list, DiscoverMediaData.class).size() > 0);
        assertEquals("生活", ((android.widget.TextView) category.findViewById(AppResources.IdRes.toolbar_title)).getText().toString());
        assertTrue(channel(list, "health") != null && channel(list, "culture") != null);
        assertEquals(10, ScreenRunner.itemsOf(list, DiscoverMediaData.class).size());
    }

    @Test
    public void theExplorePageOfACityListsItsChannelsAndALikeFollowsOne() throws Exception {
        Bundle args = new Bundle();
        args.putString("cid", "local_beijing");
        args.putString("cname", "北京");
        Activity explore = screens.open("info", "explore_channle_list", args);
        assertTrue(explore instanceof ExploreChannelListActivity);
        CommonCollectionView list = (CommonCollectionView) explore.findViewById(AppResources.IdRes.collection_view);
        screens.waitUntil(() -> ScreenRunner.itemsOf(list, DiscoverRecommendData.class).size() == 4);
        assertTrue(screens.texts().contains("探索北京"));
        List<ViewObject> items = ScreenRunner.itemsOf(list, DiscoverRecommendData.class);
        assertEquals("local_tianjin", ((DiscoverRecommendData) items.get(0).getData()).getCid());

        like(list, "sports");
        unlike("sports");

        // a media account (ctype 2) is subscribed only when logged in: logged out the login page opens
        ViewObject media = channel(list, "media_beijing_release");
        media.raiseAction(AppResources.IdRes.vo_action_id_like);
        screens.device.settle(300);
        assertEquals("com.bravero.module.settings.activity.PhoneLoginActivity", screens.device.current().getClass().getName());
        assertEquals(2, ((DiscoverRecommendData) media.getData()).getIsfollow());
    }
}
