package com.bravero.module.info.newsdetail.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.bjtime.R;
import com.bravero.module.info.InfoScreens;
import com.bravero.module.info.newsdetail.SendCommentActivity;
import com.bravero.start.Device;
import com.bravero.stubserver.BackendServer;

import common.utils.model.Comment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Reading comments (job info 22) from a special page's comment bar: the bar counts the news'
 * comments, opens them listed from the backend, a comment's like is counted by the backend, and
 * a comment opens its reply thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpecialCommentActivityTest {

    @Before
    public void setUp() {
        InfoScreens.start();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(BackendServer.start().baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theBarCountsTheCommentsWhichAreListedLikedAndOpenTheirReplyThread() throws Exception {
        String server = BackendServer.start().baseUrl();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), SpecialWebViewActivity.class)
                .putExtra("url", server + "detail/page?gid=n0001")
                .putExtra("zm", server + "detail/api?gid=n0001");
        SpecialWebViewActivity web = Robolectric.buildActivity(SpecialWebViewActivity.class, page).setup().get();
        TextView number = web.findViewById(R.id.tv_comment_number);
        idleUntil(() -> number.getText().length() > 0);
        // two comments and three replies to the first
        assertEquals("5", number.getText().toString());

        web.findViewById(R.id.layout_comment).performClick();
        Intent commentsIntent = shadowOf(web).getNextStartedActivity();
        assertNotNull("the bar opened the comments", commentsIntent);
        SpecialCommentActivity comments = Robolectric.buildActivity(SpecialCommentActivity.class, commentsIntent).setup().get();
        idleUntil(() -> findList(comments.getWindow().getDecorView()) != null);
        RecyclerView list = findList(comments.getWindow().getDecorView());
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // the backend's comments, newest first, each under its writer's name
        assertEquals(3, list.getAdapter().getItemCount());
        View row = Device.findByText(list, "读者甲");
        assertNotNull("the backend's comment is listed", row);
        while (row.findViewById(R.id.comment_plus_num) == null) {
            row = (View) row.getParent();
        }

        row.findViewById(R.id.comment_plus_num).performClick();
        String url = URLEncoder.encode(server + "detail/page?gid=n0001", "utf-8");
        idleUntil(() -> {
            try {
                return get("api/commentList?url=" + url).contains("\"likes\":\"4\"");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue("the like was counted", get("api/commentList?url=" + url).contains("\"likes\":\"4\""));

        row.findViewById(R.id.comment_more_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent thread = shadowOf(comments).getNextStartedActivity();
        assertNotNull("the comment opened its reply thread", thread);
        assertEquals(NewsCommentActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("c1", ((Comment) thread.getParcelableExtra("comment")).getId());
        NewsCommentActivity replies = Robolectric.buildActivity(NewsCommentActivity.class, thread).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the thread shows the comment's writer", Device.findByText(replies.getWindow().getDecorView(), "读者甲"));
        assertNotNull("the thread shows the newest reply", Device.findByText(replies.getWindow().getDecorView(), "读者己"));
    }

    @Test
    public void aLikedCommentKeepsItsCountWhenItsRowIsBoundAgain() throws Exception {
        String server = BackendServer.start().baseUrl();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), SpecialWebViewActivity.class)
                .putExtra("url", server + "detail/page?gid=n0001")
                .putExtra("zm", server + "detail/api?gid=n0001");
        SpecialWebViewActivity web = Robolectric.buildActivity(SpecialWebViewActivity.class, page).setup().get();
        TextView number = web.findViewById(R.id.tv_comment_number);
        idleUntil(() -> number.getText().length() > 0);
        web.findViewById(R.id.layout_comment).performClick();
        SpecialCommentActivity comments = Robolectric.buildActivity(SpecialCommentActivity.class,
                shadowOf(web).getNextStartedActivity()).setup().get();
        idleUntil(() -> findList(comments.getWindow().getDecorView()) != null);
        RecyclerView list = findList(comments.getWindow().getDecorView());
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = Device.findByText(list, "读者甲");
        while (row.findViewById(R.id.comment_plus_num) == null) {
            row = (View) row.getParent();
        }
        String liked = String.valueOf(Integer.parseInt(((TextView) row.findViewById(R.id.comment_plus_num)).getText().toString()) + 1);
        row.findViewById(R.id.comment_plus_num).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(liked, ((TextView) row.findViewById(R.id.comment_plus_num)).getText().toString());

        // the row is bound again, as scrolling it out and back does
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        row = Device.findByText(list, "读者甲");
        while (row.findViewById(R.id.comment_plus_num) == null) {
            row = (View) row.getParent();
        }
        assertEquals("the liked count stays", liked, ((TextView) row.findViewById(R.id.comment_plus_num)).getText().toString());
    }

    @Test
    public void aLikeFromTheReplyThreadsBarShowsTheNewCountOnTheComment() throws Exception {
        String server = BackendServer.start().baseUrl();
        String url = server + "detail/page?gid=n0001";
        // the comment as the backend lists it
        Comment comment = null;
        for (com.google.gson.JsonElement item : new com.google.gson.JsonParser().parse(get("api/commentList?url=" + URLEncoder.encode(url, "utf-8")))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("comments")) {
            if ("c2".equals(item.getAsJsonObject().get("id").getAsString())) {
                comment = new com.google.gson.Gson().fromJson(item, Comment.class);
            }
        }
        assertNotNull(comment);
        int likes = Integer.parseInt(comment.getLikes());
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewsCommentActivity.launch(list, "n0001", url, comment, null, false, 0);
        Intent thread = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsCommentActivity replies = Robolectric.buildActivity(NewsCommentActivity.class, thread).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView zanCount = replies.findViewById(R.id.zan_count);

        replies.findViewById(R.id.zan_btn).performClick();
        idleUntil(() -> zanCount.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(String.valueOf(likes + 1), zanCount.getText().toString());
        TextView shown = replies.findViewById(R.id.cmt_detail).findViewById(R.id.tv_num);
        assertEquals("the thread's comment shows the new count", String.valueOf(likes + 1), shown.getText().toString());
        assertEquals("the backend counted the like", String.valueOf(likes + 1), listed(url, "c2").getLikes());
    }

    @Test
    public void aLikeTheBackendRefusesLeavesTheCountOfTheThread() throws Exception {
        String url = BackendServer.start().baseUrl() + "detail/page?gid=n0001";
        // a comment the backend no longer holds
        Comment comment = new com.google.gson.Gson().fromJson("{\"gid\":\"n0001\",\"id\":\"c-gone\",\"uid\":\"u100\",\"likes\":\"2\"}", Comment.class);
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewsCommentActivity.launch(list, "n0001", url, comment, null, false, 0);
        NewsCommentActivity replies = Robolectric.buildActivity(NewsCommentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView zanCount = replies.findViewById(R.id.zan_count);
        String before = zanCount.getText().toString();

        replies.findViewById(R.id.zan_btn).performClick();
        idleUntil(() -> "点赞失败！".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals("点赞失败！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("the count stays", before, zanCount.getText().toString());
        TextView shown = replies.findViewById(R.id.cmt_detail).findViewById(R.id.tv_num);
        assertEquals("the thread's comment keeps its count", "2", shown.getText().toString());
    }

    /** The comment of that id as the backend lists it for the news of that url. */
    private static Comment listed(String url, String id) throws Exception {
        for (com.google.gson.JsonElement item : new com.google.gson.JsonParser().parse(get("api/commentList?url=" + URLEncoder.encode(url, "utf-8")))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("comments")) {
            if (id.equals(item.getAsJsonObject().get("id").getAsString())) {
                return new com.google.gson.Gson().fromJson(item, Comment.class);
            }
        }
        return null;
    }

    @Test
    public void aReplyIsShownOnlyInTheThreadOfTheCommentItAnswers() throws Exception {
        UserSession.setCurrentUser(new com.google.gson.Gson().fromJson("{\"sid\":\"sid-r\",\"uid\":\"u-replier\",\"token\":\"t-replier\"}", User.class), false);
        try {
            String server = BackendServer.start().baseUrl();
            String firstUrl = server + "detail/page?gid=n0001";
            String secondUrl = server + "detail/page?gid=n0002";
            android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            NewsCommentActivity.launch(list, "n0001", firstUrl, listed(firstUrl, "c1"), null, false, 0);
            NewsCommentActivity below = Robolectric.buildActivity(NewsCommentActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            NewsCommentActivity.launch(list, "n0002", secondUrl, listed(secondUrl, "c3"), null, false, 0);
            NewsCommentActivity top = Robolectric.buildActivity(NewsCommentActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            top.findViewById(R.id.xpl_btn).performClick();
            Intent replyIntent = shadowOf(top).getNextStartedActivity();
            SendCommentActivity reply = Robolectric.buildActivity(SendCommentActivity.class, replyIntent).setup().get();
            ((EditText) reply.findViewById(R.id.et_reply)).setText("回复读者丙");
            reply.findViewById(R.id.tv_send).performClick();
            idleUntil(() -> Device.findByText(top.getWindow().getDecorView(), "回复读者丙") != null);
            assertNotNull("the thread of the answered comment shows the reply", Device.findByText(top.getWindow().getDecorView(), "回复读者丙"));
            assertNull("the other thread does not", Device.findByText(below.getWindow().getDecorView(), "回复读者丙"));
        } finally {
            UserSession.setCurrentUser(null, false);
        }
    }

    @Test
    public void aCancelledReplyInTheThreadIsPrefilledWhenReplyingAgain() throws Exception {
        UserSession.setCurrentUser(new com.google.gson.Gson().fromJson("{\"sid\":\"sid-r\",\"uid\":\"u-replier\",\"token\":\"t-replier\"}", User.class), false);
        try {
            String url = BackendServer.start().baseUrl() + "detail/page?gid=n0001";
            android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            NewsCommentActivity.launch(list, "n0001", url, listed(url, "c1"), null, false, 0);
            NewsCommentActivity thread = Robolectric.buildActivity(NewsCommentActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            thread.findViewById(R.id.xpl_btn).performClick();
            Intent replyIntent = shadowOf(thread).getNextStartedActivity();
            SendCommentActivity reply = Robolectric.buildActivity(SendCommentActivity.class, replyIntent).setup().get();
            ((EditText) reply.findViewById(R.id.et_reply)).setText("回复读者甲");
            reply.onBackPressed();
            shadowOf(thread).receiveResult(replyIntent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());

            thread.findViewById(R.id.xpl_btn).performClick();
            SendCommentActivity again = Robolectric.buildActivity(SendCommentActivity.class,
                    shadowOf(thread).getNextStartedActivity()).setup().get();
            assertEquals("the reply keeps its draft", "回复读者甲", ((EditText) again.findViewById(R.id.et_reply)).getText().toString());
        } finally {
            UserSession.setCurrentUser(null, false);
        }
    }
}
