package com.bravero.module.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.bjtime.R;
import com.bravero.module.info.AppResources;
import com.bravero.stubserver.BackendServer;

import common.utils.model.RefactorNewsItemModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/**
 * A column's detail page (job info 15), opened by its router name: the programme's description and
 * related videos from the backend; collecting it (and cancelling that) and liking it (the count goes
 * up, a second like is refused on the page); a tap on the description opens the comment window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelDetailTest {
    private final ScreenRunner screens = new ScreenRunner();

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private RefactorNewsItemModel describe() {
        for (RefactorNewsItemModel item : screens.shown(RefactorNewsItemModel.class)) {
            if (item.getModule() == 47) {
                return item;
            }
        }
        return null;
    }

    /** The shown row of the description. */
    private View describeRow(Activity page) {
        screens.texts();
        return find(page.getWindow().getDecorView(), AppResources.IdRes.iv_collect);
    }

    private static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theProgrammeIsShownCollectedLikedAndItsCommentsOpened() throws Exception {
        screens.signIn("13300000151");
        Bundle args = new Bundle();
        args.putString("gid", "n0060");
        args.putString("channelType", "btv");
        Activity page = screens.open("info", "channel_detail", args);
        assertTrue(page instanceof ChannelDetailActivity);
        screens.waitUntil(() -> describe() != null);
        assertEquals("BTV新闻第1条", describe().getData().getTitle());
        assertEquals(3, screens.shown(RefactorNewsItemModel.class).size());

        screens.waitUntil(() -> describeRow(page) != null);
        View root = page.getWindow().getDecorView();
        find(root, AppResources.IdRes.iv_collect).performClick();
        screens.waitUntil(() -> describe().getData().getIsCollect() == 1);
        // a second tap cancels it (and leaves the backend's collection as it was)
        find(root, AppResources.IdRes.iv_collect).performClick();
        screens.waitUntil(() -> describe().getData().getIsCollect() == 0);

        find(root, AppResources.IdRes.iv_show_like).performClick();
        screens.waitUntil(() -> describe().getData().getIsDing() == 1);
        assertEquals("1", describe().getData().getDing());
        find(root, AppResources.IdRes.iv_show_like).performClick();
        screens.device.settle(200);
        assertEquals("已经赞过啦！", screens.lastToast());

        find(root, AppResources.IdRes.layout_show_cmt).performClick();
        screens.device.settle(500);
        assertTrue(String.valueOf(screens.device.current()), screens.device.current() instanceof DialogCommentActivity);
    }

    @Test
    public void aLikeInTheCommentWindowOpenedWithoutALikeCountShowsOne() throws Exception {
        screens.signIn("13300000152");
        Bundle args = new Bundle();
        args.putString("gid", "n0061");
        args.putString("channelType", "btv");
        Activity page = screens.open("info", "channel_detail", args);
        // the comment window as the page opens it for an item that came with no like count
        DialogCommentActivity.start(page, "n0061", "", new ShareInfo("", "n0061", "", "", null, null, 1), 0, "", 0, "", "");
        screens.device.settle(500);
        Activity window = screens.device.current();
        assertTrue(String.valueOf(window), window instanceof DialogCommentActivity);
        window.findViewById(AppResources.IdRes.layout_show_like).performClick();
        screens.waitUntil(() -> window.findViewById(AppResources.IdRes.iv_show_like).isSelected());
        screens.device.settle(200);
        TextView count = (TextView) window.findViewById(AppResources.IdRes.tv_like_num);
        assertTrue(count.isShown());
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void aCommentOnAnotherNewsItemLeavesTheCommentWindowsCount() throws Exception {
        screens.signIn("13300000153");
        Bundle args = new Bundle();
        args.putString("gid", "n0061");
        args.putString("channelType", "btv");
        Activity page = screens.open("info", "channel_detail", args);
        String server = BackendServer.start().baseUrl();
        DialogCommentActivity.start(page, "n0061", server + "detail/page?gid=n0061",
                new ShareInfo(server + "detail/page?gid=n0061", "n0061", "", "", null, null, 1), 0, "", 0, "", "3");
        screens.device.settle(500);
        Activity window = screens.device.current();
        assertTrue(String.valueOf(window), window instanceof DialogCommentActivity);
        TextView windowCount = (TextView) window.findViewById(AppResources.IdRes.tv_cmt_num);
        assertEquals("3", windowCount.getText().toString());

        // another news item's page opened over it, and a comment written there
        Activity detail = screens.openLink(window, "btime://v1/goto/normal_news?gid=n0006&zm="
                + URLEncoder.encode(server + "detail/api?gid=n0006", "utf-8"));
        TextView detailCount = (TextView) detail.findViewById(AppResources.IdRes.tv_comment_count);
        screens.waitUntil(() -> detailCount.getText().length() > 0);
        String before = detailCount.getText().toString();
        detail.findViewById(AppResources.IdRes.tv_write_comment).performClick();
        screens.device.settle(300);
        Activity write = screens.device.current();
        ((EditText) write.findViewById(R.id.et_reply)).setText("另一条新闻的评论");
        write.findViewById(R.id.tv_send).performClick();
        screens.waitUntil(() -> !before.equals(detailCount.getText().toString()));
        assertEquals("the window of the other news item keeps its count", "3", windowCount.getText().toString());
    }
}
