package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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
 * The time reporter (job: submit a video with a tag): a video picked in the gallery is uploaded,
 * the title, tag, contact and summary filled in, and the submitted report is listed among the
 * user's uploads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaiKeActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
        System.clearProperty(PictureSelectorActivity.SETTING);
    }

    @Test
    public void submitAVideoWithATag() throws Exception {
        screens.signIn("13300000024");
        WeMediaChannelRepository.getInstance().getChannel(UserSession.getCurrentUser().getReal_uid(), true).subscribe();
        screens.waitUntil(() -> WeMediaChannelStore.getInstance().getWeMediaChannel() != null);
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "flood.mp4").toPath(), new byte[4096]);
        System.setProperty(PictureSelectorActivity.SETTING, gallery.getAbsolutePath());

        Activity activity = screens.start(PaiKeActivity.class);
        RecyclerView videos = (RecyclerView) activity.findViewById(R.id.recyclerViewVideo);
        videos.getChildAt(0).findViewById(R.id.fiv).performClick();
        screens.device.settle(1500);
        if (screens.device.find("\"" + activity.getString(R.string.dialog_button_continue) + "\"") != null) {
            screens.tap("\"" + activity.getString(R.string.dialog_button_continue) + "\"");
        }
        ((EditText) activity.findViewById(R.id.et_video_title_content)).setText("桥下积水严重");
        ((EditText) activity.findViewById(R.id.et_contact_way_content)).setText("13300000024");
        ((EditText) activity.findViewById(R.id.et_video_abstract_content)).setText("大雨后桥下积水");
        screens.tap("tv_video_label_content");
        Activity tags = screens.device.current();
        screens.waitUntil(() -> WemediaScreens.row(tags.findViewById(R.id.recyclerView), "突发") != null);
        WemediaScreens.row(tags.findViewById(R.id.recyclerView), "突发").performClick();
        screens.tap("tv_sure");

        screens.waitUntil(() -> {
            screens.tap("tv_submit_btn");
            return "提交成功！".equals(ShadowToast.getTextOfLatestToast());
        });
        screens.waitUntil(() -> screens.device.current() instanceof MyUploadVideoActivity);
        Activity uploads = screens.device.current();
        screens.waitUntil(() -> WemediaScreens.row(uploads.findViewById(R.id.collection_view), "桥下积水严重") != null);
        assertTrue(uploads instanceof MyUploadVideoActivity);
    }
}
