package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.WemediaScreens;
import com.bravero.module.wemedia.channel.WeMediaChannelRepository;
import com.luck.picture.lib.PictureSelectorActivity;

import common.utils.cache.WeMediaChannelStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Publishing a video news item (job: pick a video and its cover, category, upload, submit): the
 * item goes to review and is listed among the published manuscripts; a missing or short title is
 * refused (neither the not yet enabled submit button nor "save" sends it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IPublishVideoActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
        System.clearProperty(PictureSelectorActivity.SETTING);
    }

    @Test
    public void pickUploadAndSubmit() throws Exception {
        screens.signIn("13300000025");
        WeMediaChannelRepository.getInstance().getChannel(UserSession.getCurrentUser().getReal_uid(), true).subscribe();
        screens.waitUntil(() -> WeMediaChannelStore.getInstance().getWeMediaChannel() != null);
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "report.mp4").toPath(), new byte[4096]);
        Files.write(new File(gallery, "cover.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        System.setProperty(PictureSelectorActivity.SETTING, gallery.getAbsolutePath());

        Activity activity = screens.start(IPublishVideoActivity.class);
        pick(activity, R.id.recyclerViewVideo);
        pick(activity, R.id.recyclerViewImage);
        ((EditText) activity.findViewById(R.id.et_video_title_content)).setText("暴雨过后的北京街头实拍");
        screens.tap("tv_video_label_content");
        Activity categories = screens.device.current();
        assertTrue(categories instanceof MenuActivity);
        screens.waitUntil(() -> WemediaScreens.row(categories.findViewById(R.id.recyclerView), "新闻") != null);
        WemediaScreens.row(categories.findViewById(R.id.recyclerView), "新闻").performClick();
        screens.device.settle(800);
        assertEquals("新闻", ((TextView) activity.findViewById(R.id.tv_video_label_content)).getText().toString());

        screens.waitUntil(() -> {
            screens.tap("tv_submit_btn");
            return "已提交审核，审核通过后发布".equals(ShadowToast.getTextOfLatestToast());
        });
        activity.finish();
        Activity manuscripts = screens.start(MyManuscriptsActivity.class);
        View published = screens.page(manuscripts, R.id.view_pager, 0);
        screens.waitUntil(() -> WemediaScreens.row(published, "暴雨过后的北京街头实拍") != null);
    }

    /** Picks from the gallery through the media list's add cell; on mobile data, goes on. */
    private void pick(Activity activity, int list) {
        ((RecyclerView) activity.findViewById(list)).getChildAt(0).findViewById(R.id.fiv).performClick();
        screens.device.settle(1500);
        String goOn = "\"" + activity.getString(R.string.dialog_button_continue) + "\"";
        if (screens.device.find(goOn) != null) {
            screens.tap(goOn);
        }
    }

    @Test
    public void aMissingOrShortTitleIsRefused() throws Exception {
        screens.signIn("13300000023");
        // the user's own channel (with the bound mobile) as the mine tab keeps it
        WeMediaChannelRepository.getInstance().getChannel(UserSession.getCurrentUser().getReal_uid(), true).subscribe();
        screens.waitUntil(() -> WeMediaChannelStore.getInstance().getWeMediaChannel() != null);

        Activity activity = screens.start(IPublishVideoActivity.class);
        assertFalse(activity.findViewById(R.id.tv_submit_btn).isClickable());
        screens.tap("my_video");
        assertEquals("请填写视频标题", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_video_title_content)).setText("路口积水");
        screens.tap("my_video");
        assertEquals("视频标题不得少于10个字", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCategoriesLoadAgainFromTheErrorView() throws Exception {
        // the server cannot be reached when the categories are first asked for
        String serverUrl = System.getProperty("bjtime.server");
        System.setProperty("bjtime.server", "http://127.0.0.1:1/");
        Activity categories;
        try {
            categories = screens.start(MenuActivity.class);
            screens.waitUntil(() -> categories.findViewById(R.id.layout_network_error).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("bjtime.server", serverUrl);
        }

        categories.findViewById(R.id.layout_network_error).performClick();
        screens.waitUntil(() -> WemediaScreens.row(categories.findViewById(R.id.recyclerView), "新闻") != null);
        assertEquals(View.GONE, categories.findViewById(R.id.layout_network_error).getVisibility());
        assertEquals(View.GONE, categories.findViewById(R.id.loading_layout).getVisibility());
    }
}
