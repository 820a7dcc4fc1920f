package com.bravero.module.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import common.utils.model.RefactorNewsItemModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot topics and the lucky-draw list (job info 19): the hot-topic page of a community channel and
 * the lucky-draw page the mine menu's link opens, each listing the channel's posts from the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommunityScreensTest {
    private final ScreenRunner screens = new ScreenRunner();

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private List<String> cids() {
        List<String> cids = new ArrayList<>();
        for (RefactorNewsItemModel item : screens.shown(RefactorNewsItemModel.class)) {
            cids.add(item.getData().getCid());
        }
        return cids;
    }

    @Test
    public void theHotTopicAndLuckyDrawPagesListTheirChannelsPosts() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("cid", "community_hot");
        extras.putString("cname", "热议话题");
        Activity hot = screens.start(HotTopicActivity.class, extras);
        screens.waitUntil(() -> !cids().isEmpty());
        assertTrue(screens.texts().contains("热议话题"));
        for (String cid : cids()) {
            assertEquals("community_hot", cid);
        }

        Activity draw = screens.openLink(hot, "btime://v1/goto/my_communitydraw?cid=community_life&cname=" + "抽奖活动");
        assertTrue(draw instanceof DrawListActivity);
        screens.waitUntil(() -> !cids().isEmpty());
        assertTrue(screens.texts().contains("抽奖活动"));
        assertEquals(3, cids().size());
        for (String cid : cids()) {
            assertEquals("community_life", cid);
        }
    }
}
