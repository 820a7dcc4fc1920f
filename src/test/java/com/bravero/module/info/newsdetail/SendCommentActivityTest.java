package com.bravero.module.info.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.bjtime.R;
import com.bravero.module.info.InfoScreens;
import com.bravero.router.UrlOpener;
import com.bravero.stubserver.BackendServer;
import com.google.gson.Gson;

import common.utils.model.Comment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Writing a comment (job info 23) from a news detail page's bottom bar: an empty comment is
 * refused, a written one is posted, counted on the page and then listed by the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendCommentActivityTest {

    @Before
    public void setUp() {
        InfoScreens.start();
        UserSession.setCurrentUser(new Gson().fromJson("{\"sid\":\"sid-c\",\"uid\":\"u-reader\",\"token\":\"t-reader\"}", User.class), false);
    }

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(BackendServer.start().baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void anEmptyCommentIsRefusedAndAWrittenOneIsPostedCountedAndListed() throws Exception {
        String server = BackendServer.start().baseUrl();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        UrlOpener.open(list, "btime://v1/goto/normal_news?gid=n0003&zm="
                + URLEncoder.encode(server + "detail/api?gid=n0003", "utf-8"));
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SwipeNewsDetailActivity detail = Robolectric.buildActivity(SwipeNewsDetailActivity.class, detailIntent).setup().get();
        TextView count = detail.findViewById(R.id.tv_comment_count);
        for (int i = 0; i < 1500 && count.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        detail.findViewById(R.id.tv_write_comment).performClick();
        Intent writeIntent = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the bottom bar opened the comment writer", writeIntent);
        assertEquals(SendCommentActivity.class.getName(), writeIntent.getComponent().getClassName());
        SendCommentActivity write = Robolectric.buildActivity(SendCommentActivity.class, writeIntent).setup().get();

        write.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(write.getString(R.string.no_content), ShadowToast.getTextOfLatestToast());
        assertTrue("nothing was sent", !write.isFinishing());

        ((EditText) write.findViewById(R.id.et_reply)).setText("这条新闻写得好");
        write.findViewById(R.id.tv_send).performClick();
        assertTrue("the writer closes once sent", write.isFinishing());
        String url = URLEncoder.encode(server + "detail/page?gid=n0003", "utf-8");
        String listed = "";
        for (int i = 0; i < 1500 && !listed.contains("这条新闻写得好"); i++) {
            Thread.sleep(10);
            listed = get("api/commentList?url=" + url);
        }
        assertTrue(listed, listed.contains("这条新闻写得好") && listed.contains("u-reader"));
        // the page counts it: as many as the backend holds
        String total = String.valueOf(new com.google.gson.JsonParser().parse(listed).getAsJsonObject()
                .getAsJsonObject("data").get("total").getAsInt());
        for (int i = 0; i < 1500 && !total.equals(count.getText().toString()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(total, count.getText().toString());
    }

    /** A detail screen opened by its link, once its comment count has loaded. */
    private static SwipeNewsDetailActivity openDetail(String gid) throws Exception {
        String server = BackendServer.start().baseUrl();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        UrlOpener.open(list, "btime://v1/goto/normal_news?gid=" + gid + "&zm="
                + URLEncoder.encode(server + "detail/api?gid=" + gid, "utf-8"));
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SwipeNewsDetailActivity detail = Robolectric.buildActivity(SwipeNewsDetailActivity.class, detailIntent).setup().get();
        TextView count = detail.findViewById(R.id.tv_comment_count);
        for (int i = 0; i < 1500 && count.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return detail;
    }

    @Test
    public void aCommentIsCountedOnlyByThePageOfItsNewsItem() throws Exception {
        SwipeNewsDetailActivity below = openDetail("n0004");
        SwipeNewsDetailActivity top = openDetail("n0005");
        TextView belowCount = below.findViewById(R.id.tv_comment_count);
        TextView topCount = top.findViewById(R.id.tv_comment_count);
        String belowBefore = belowCount.getText().toString();
        int topBefore = Integer.parseInt(topCount.getText().toString());

        top.findViewById(R.id.tv_write_comment).performClick();
        Intent writeIntent = shadowOf(top).getNextStartedActivity();
        SendCommentActivity write = Robolectric.buildActivity(SendCommentActivity.class, writeIntent).setup().get();
        ((EditText) write.findViewById(R.id.et_reply)).setText("第二条新闻的评论");
        write.findViewById(R.id.tv_send).performClick();
        // the writer closed: its result comes back to the page that opened it, as the activity manager hands it
        shadowOf(top).receiveResult(writeIntent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        for (int i = 0; i < 1500 && topCount.getText().toString().equals(String.valueOf(topBefore)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(String.valueOf(topBefore + 1), topCount.getText().toString());
        assertEquals("the page of the other news item keeps its count", belowBefore, belowCount.getText().toString());
    }

    @Test
    public void aCancelledReplysTextIsNotPrefilledIntoANewComment() throws Exception {
        SwipeNewsDetailActivity detail = openDetail("n0001");
        // a reply to a comment of the page, as the page's script asks for it
        detail.presenter.doSendComment(new Gson().fromJson("{\"gid\":\"n0001\",\"id\":\"c1\",\"uid\":\"u100\","
                + "\"user_info\":\"{\\\"user_name\\\":\\\"reader_1\\\",\\\"nick_name\\\":\\\"读者甲\\\"}\"}", Comment.class));
        Intent replyIntent = shadowOf(detail).getNextStartedActivity();
        SendCommentActivity reply = Robolectric.buildActivity(SendCommentActivity.class, replyIntent).setup().get();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("回复读者甲");
        reply.onBackPressed();
        shadowOf(detail).receiveResult(replyIntent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());

        detail.findViewById(R.id.tv_write_comment).performClick();
        Intent writeIntent = shadowOf(detail).getNextStartedActivity();
        SendCommentActivity write = Robolectric.buildActivity(SendCommentActivity.class, writeIntent).setup().get();
        assertEquals("the new comment starts empty", "", ((EditText) write.findViewById(R.id.et_reply)).getText().toString());
    }
}
