package com.bravero.module.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bravero.module.info.model.GovServiceSubData;

import common.utils.model.RefactorNewsItemModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The government screens (job info 17): the release hall of an area (its news, matrix and service
 * tabs), a column's look-more page as a matrix group's "more" opens it (one list, or one tab per
 * sub-column), an area's news page, the notice look-more page and the service page, each showing
 * what the backend lists for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GovernmentScreensTest {
    private final ScreenRunner screens = new ScreenRunner();

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (RefactorNewsItemModel item : screens.shown(RefactorNewsItemModel.class)) {
            titles.add(item.getData().getTitle());
        }
        return titles;
    }

    private static Bundle extras(String... pairs) {
        Bundle extras = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            extras.putString(pairs[i], pairs[i + 1]);
        }
        return extras;
    }

    @Test
    public void theReleaseHallShowsTheAreasNewsUnderItsThreeTabs() throws Exception {
        screens.start(GovReleaseHallActivity.class, extras("govern_id", "dongcheng", "tip", "东城区发布厅"));
        screens.waitUntil(() -> !titles().isEmpty());
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("东城区发布厅"));
        assertEquals(3, screens.device.current().findViewById(com.bravero.module.info.AppResources.IdRes.viewpager) instanceof android.support.v4.view.ViewPager
                ? ((android.support.v4.view.ViewPager) screens.device.current().findViewById(com.bravero.module.info.AppResources.IdRes.viewpager)).getAdapter().getCount() : 0);
        for (String title : titles()) {
            assertTrue(title, title.contains("东城"));
        }
    }

    @Test
    public void aColumnsLookMorePageListsItsNewsInOneListOrInTabs() throws Exception {
        Bundle args = extras("cid", "gov_news", "uid", "gov_user", "uname", "政务要闻");
        args.putSerializable("tab", null);
        Activity page = screens.open("info", "government_look_more", args);
        assertTrue(page instanceof GovernmentLookMoreActivity);
        screens.waitUntil(() -> !titles().isEmpty());
        assertTrue(screens.texts().contains("政务要闻"));
        int all = titles().size();
        assertTrue(all > 0);

        Bundle tabs = extras("cid", "gov_news", "uid", "gov_user", "uname", "政务要闻", "tab", "{\"p1\":\"要闻\",\"p2\":\"通知\"}");
        screens.open("info", "government_look_more", tabs);
        screens.waitUntil(() -> !titles().isEmpty());
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("要闻") && texts.contains("通知"));
    }

    @Test
    public void theNewsNoticeAndServicePagesShowTheirLists() throws Exception {
        screens.start(GovNewsActivity.class, extras("cid", "gov_news", "cname", "政务", "uid", "gov_user", "is_paging", "1"));
        screens.waitUntil(() -> !titles().isEmpty());
        assertTrue(screens.texts().contains("政务"));

        screens.start(InfoNoticeLookMoreActivity.class, extras("cid", "area_beijing", "uid", "gov_user", "uname", "通知公告"));
        screens.waitUntil(() -> titles().size() == 5);
        assertTrue(screens.texts().contains("通知公告"));

        screens.start(GovernmentServiceActivity.class, extras("cid", "area_beijing", "service_title", "办事服务"));
        screens.waitUntil(() -> !screens.shown(GovServiceSubData.class).isEmpty());
        assertTrue(screens.texts().contains("办事服务"));
        assertEquals("社保查询", screens.shown(GovServiceSubData.class).get(0).getName());
    }
}
