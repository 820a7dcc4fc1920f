package com.bravero.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bravero.module.settings.activity.FeedbackActivity;
import com.bravero.module.settings.activity.FeedbackActivity1;
import com.luck.picture.lib.PictureSelectorActivity;
import com.bravero.stubserver.AccountEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;

/**
 * Feedback (the declared FeedbackActivity): the text is kept as a draft on back; a picture picked
 * from the gallery is uploaded, and the text, the contact and the picture's address reach
 * /api/feedback; a malformed phone number is refused; a picture over 5MB is refused and the typed
 * text is kept as the draft. The other feedback screen (FeedbackActivity1)
 * shows the pictures picked with the picture selector and sends them with the text and the mail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        System.clearProperty(PictureSelectorActivity.SETTING);
    }

    private Activity openFeedback() {
        return open(FeedbackActivity.class);
    }

    private Activity open(Class<? extends Activity> screen) {
        screens.device.startByClassName(screen.getName());
        screens.device.settle(300);
        Activity feedback = screens.device.current();
        assertTrue(screen.isInstance(feedback));
        return feedback;
    }

    private static File picture(File dir, String name) throws Exception {
        dir.mkdirs();
        File picture = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    @Test
    public void feedbackWithAPictureAndAContact() throws Exception {
        Activity feedback = openFeedback();
        screens.type(R.id.et_content, "视频播放时没有声音");
        feedback.onBackPressed();
        screens.device.settle(300);
        feedback = openFeedback();
        assertEquals("视频播放时没有声音", ((EditText) feedback.findViewById(R.id.et_content)).getText().toString());

        // the "add" tile opens the gallery, which picks the picture of its folder
        File gallery = new File(screens.app.getCacheDir(), "pictures");
        picture(gallery, "feedback.png");
        System.setProperty(PictureSelectorActivity.SETTING, gallery.getPath());
        RecyclerView pictures = (RecyclerView) feedback.findViewById(R.id.rv_add_picture);
        pictures.getChildAt(0).performClick();
        screens.waitUntil(() -> pictures.getAdapter().getItemCount() == 2);

        screens.type(R.id.et_phone, "1380013");
        screens.click(R.id.tv_submit_btn);
        assertEquals("请填写正确的手机号", screens.lastToast());
        assertFalse(feedback.isFinishing());

        int before = AccountEndpoints.feedbacks().size();
        screens.type(R.id.et_phone, "13800138000");
        screens.click(R.id.tv_submit_btn);
        screens.waitUntil(() -> AccountEndpoints.feedbacks().size() > before);
        Map<String, String> sent = AccountEndpoints.feedbacks().get(before);
        assertEquals("视频播放时没有声音", sent.get("content"));
        assertEquals("13800138000", sent.get("connectPhone"));
        assertTrue(sent.get("feedback_img"), sent.get("feedback_img").contains("stub/image?id=upload-"));
        screens.waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", screens.lastToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureOverFiveMegabytesIsRefusedAndTheTextIsKeptAsTheDraft() throws Exception {
        Activity feedback = openFeedback();
        screens.type(R.id.et_content, "截图太大发不出去");

        // a photo of 1600 × 1200 noisy pixels: its PNG is over 5MB
        File gallery = new File(screens.app.getCacheDir(), "large");
        gallery.mkdirs();
        int[] pixels = new int[1600 * 1200];
        Random noise = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | noise.nextInt(0x1000000);
        }
        Bitmap photo = Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888);
        File large = new File(gallery, "photo.png");
        try (FileOutputStream out = new FileOutputStream(large)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(large.length() > 5 * 1024 * 1024);
        System.setProperty(PictureSelectorActivity.SETTING, gallery.getPath());
        RecyclerView pictures = (RecyclerView) feedback.findViewById(R.id.rv_add_picture);
        pictures.getChildAt(0).performClick();
        screens.device.settle(300);

        assertEquals("上传图片最大5MB", screens.lastToast());
        assertTrue(feedback.isFinishing());
        feedback = openFeedback();
        assertEquals("截图太大发不出去", ((EditText) feedback.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void pickedPicturesAreShownAndSent() throws Exception {
        Activity feedback = open(FeedbackActivity1.class);
        screens.type(R.id.et_content, "直播间卡顿");
        screens.type(R.id.et_mail, "reader@example.com");

        // the add cell opens the picture selector, which picks the pictures of its folder
        File gallery = new File(screens.app.getCacheDir(), "gallery");
        picture(gallery, "a.png");
        System.setProperty(PictureSelectorActivity.SETTING, gallery.getAbsolutePath());
        RecyclerView pictures = (RecyclerView) feedback.findViewById(R.id.rv_add_picture);
        pictures.getChildAt(0).findViewById(com.bravero.module.wemedia.R.id.fiv).performClick();
        screens.device.settle(500);
        screens.waitUntil(() -> pictures.getAdapter().getItemCount() == 2);

        int before = AccountEndpoints.feedbacks().size();
        screens.click(R.id.tv_submit_btn);
        screens.waitUntil(() -> AccountEndpoints.feedbacks().size() > before);
        Map<String, String> sent = AccountEndpoints.feedbacks().get(before);
        assertEquals("直播间卡顿", sent.get("content"));
        assertEquals("reader@example.com", sent.get("connectMail"));
        assertEquals(1, sent.get("feedback_img").split(",").length);
        assertFalse(sent.get("feedback_img").isEmpty());
    }

    @Test
    public void contactFirstThenTextIsSent() throws Exception {
        openFeedback();
        screens.type(R.id.et_content, ""); // no draft left
        screens.type(R.id.et_phone, "13800138000");
        screens.type(R.id.et_content, "首页加载很慢");

        int before = AccountEndpoints.feedbacks().size();
        screens.click(R.id.tv_submit_btn);
        screens.waitUntil(() -> AccountEndpoints.feedbacks().size() > before);
        assertEquals("首页加载很慢", AccountEndpoints.feedbacks().get(before).get("content"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeReadIsLeftOutAndTheRestIsSent() throws Exception {
        Activity feedback = open(FeedbackActivity1.class);
        screens.type(R.id.et_content, "图片发不出去");
        screens.type(R.id.et_mail, "reader@example.com");

        File gallery = new File(screens.app.getCacheDir(), "unreadable");
        picture(gallery, "a.png");
        Files.write(new File(gallery, "b.png").toPath(), "not a picture".getBytes("UTF-8"));
        System.setProperty(PictureSelectorActivity.SETTING, gallery.getAbsolutePath());
        RecyclerView pictures = (RecyclerView) feedback.findViewById(R.id.rv_add_picture);
        pictures.getChildAt(0).findViewById(com.bravero.module.wemedia.R.id.fiv).performClick();
        screens.device.settle(500);
        screens.waitUntil(() -> pictures.getAdapter().getItemCount() == 3);

        int before = AccountEndpoints.feedbacks().size();
        screens.click(R.id.tv_submit_btn);
        screens.waitUntil(() -> AccountEndpoints.feedbacks().size() > before);
        Map<String, String> sent = AccountEndpoints.feedbacks().get(before);
        assertEquals("图片发不出去", sent.get("content"));
        assertEquals(1, sent.get("feedback_img").split(",").length);
    }
}
