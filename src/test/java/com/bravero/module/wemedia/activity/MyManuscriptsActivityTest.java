package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.WemediaScreens;
import com.bravero.module.wemedia.components.ManuscriptView.ManuscriptViewBinder;
import com.bravero.module.wemedia.components.ManuscriptView.MyManuscriptViewObject;
import com.bravero.module.wemedia.model.ManuscriptData;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Manuscripts (job: list, revoke, publish, delete): the screen the mine page opens shows the
 * published manuscripts and the drafts; a published one is revoked from its menu, a draft is sent
 * to review (it leaves the drafts for the published tab) and another draft is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyManuscriptsActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
    }

    @Test
    public void revokePublishAndDelete() throws Exception {
        screens.signIn("13300000017");
        Activity activity = screens.start(MyManuscriptsActivity.class);

        View published = screens.page(activity, com.bravero.module.wemedia.R.id.view_pager, 0);
        screens.waitUntil(() -> WemediaScreens.row(published, "我的第一篇稿件") != null);
        WemediaScreens.inRow(published, "我的第一篇稿件", WemediaResources.IdRes.operation_img).performClick();
        screens.device.settle(300);
        screens.tap("\"撤回\"");
        screens.tap("\"撤回稿件\"");
        screens.waitUntil(() -> "稿件已经撤回".equals(ShadowToast.getTextOfLatestToast()));
        screens.waitUntil(() -> !WemediaScreens.inRow(published, "我的第一篇稿件", WemediaResources.IdRes.operation_img).isShown());

        View drafts = screens.page(activity, com.bravero.module.wemedia.R.id.view_pager, 1);
        screens.waitUntil(() -> WemediaScreens.row(drafts, "我的草稿") != null);
        WemediaScreens.inRow(drafts, "我的草稿", WemediaResources.IdRes.publish).performClick();
        screens.device.settle(300);
        screens.tap("\"发布\"");
        screens.waitUntil(() -> WemediaScreens.row(drafts, "我的草稿") == null);

        WemediaScreens.inRow(drafts, "不要的草稿", WemediaResources.IdRes.delete).performClick();
        screens.device.settle(300);
        screens.tap("\"删除\"");
        screens.waitUntil(() -> WemediaScreens.row(drafts, "不要的草稿") == null);

        View publishedAgain = screens.page(activity, com.bravero.module.wemedia.R.id.view_pager, 0);
        screens.waitUntil(() -> WemediaScreens.row(publishedAgain, "我的草稿") != null);
        assertNull(WemediaScreens.row(publishedAgain, "不要的草稿"));
        assertTrue(WemediaScreens.row(publishedAgain, "我的第一篇稿件") != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aManuscriptWithoutACheckStatusIsListedWithoutItsMenu() throws Exception {
        screens.signIn("13300000017");
        Activity activity = screens.start(MyManuscriptsActivity.class);
        ManuscriptData data = new Gson().fromJson(
                "{\"gid\":\"m9\",\"title\":\"待审的稿件\",\"tabType\":\"6\",\"check_status\":\"\"}",
                ManuscriptData.class);
        ViewObject viewObject = ManuscriptViewBinder.create(data, activity, null, null);
        View item = LayoutInflater.from(activity).inflate(WemediaResources.LayoutRes.layout_manuscriptview, null);
        viewObject.onBindViewHolder(new MyManuscriptViewObject.ManuscriptViewVH(item));

        assertEquals(View.GONE, item.findViewById(WemediaResources.IdRes.operation_img).getVisibility());
    }

    @Test
    public void aRowWithoutAStateColorShowsItsOwnColorsNotThePreviousRows() throws Exception {
        screens.signIn("13300000017");
        Activity activity = screens.start(MyManuscriptsActivity.class);
        View item = LayoutInflater.from(activity).inflate(WemediaResources.LayoutRes.layout_manuscriptview, null);
        MyManuscriptViewObject.ManuscriptViewVH holder = new MyManuscriptViewObject.ManuscriptViewVH(item);
        ManuscriptData refused = new Gson().fromJson("{\"gid\":\"m8\",\"title\":\"未通过的稿件\",\"tabType\":\"6\","
                + "\"check_status\":\"{'check_status':'未通过','color':'#ff0000','status_id':'12'}\","
                + "\"reason\":\"{'reason':'画面模糊','color':'#ff0000'}\"}", ManuscriptData.class);
        ManuscriptData pending = new Gson().fromJson("{\"gid\":\"m9\",\"title\":\"待审的稿件\",\"tabType\":\"6\","
                + "\"check_status\":\"{'check_status':'审核中','status_id':'0'}\","
                + "\"reason\":\"{'reason':'排队中','color':'#00aa00'}\"}", ManuscriptData.class);
        ManuscriptViewBinder.create(refused, activity, null, null).onBindViewHolder(holder);
        ManuscriptViewBinder.create(pending, activity, null, null).onBindViewHolder(holder);

        assertEquals(0xFF999999, ((TextView) item.findViewById(WemediaResources.IdRes.state)).getCurrentTextColor());
        assertEquals(0xFF00AA00, ((TextView) item.findViewById(WemediaResources.IdRes.reason)).getCurrentTextColor());
    }
}
