package com.bravero.module.wemedia.wemedia_material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.bravero.module.wemedia.R;
import com.bravero.module.live.activity.StreamPlayerActivity;
import com.bravero.module.wemedia.WemediaScreens;
import com.qihoo.videocloud.IQHVCPlayer;
import com.qihoo.videocloud.view.QHVCTextureView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The material library (job: image and video lists, upload, delete): the screen the mine page
 * opens lists the user's images and videos; an image picked in the system gallery is uploaded and
 * listed, so is a picked video, and a deleted image leaves the list; a video whose transcoding failed is sent to transcode
 * again (转码中), its name on one line of its half-width cell; a transcoded video plays its stream on the live stream player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyMaterialActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
        System.clearProperty("picture.selector.dir");
    }

    @Test
    public void listUploadDeleteAndPlay() throws Exception {
        screens.signIn("13300000019");
        Activity activity = screens.start(MyMaterialActivity.class);
        View videos = screens.page(activity, R.id.view_pager, 1);
        screens.waitUntil(() -> WemediaScreens.row(videos, "素材视频") != null);
        View images = screens.page(activity, R.id.view_pager, 0);
        screens.waitUntil(() -> WemediaScreens.row(images, "素材图片") != null);

        // the device's gallery picks the picture of its folder
        File gallery = new File(activity.getCacheDir(), "pictures");
        gallery.mkdirs();
        Files.write(new File(gallery, "picked-photo.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        System.setProperty("picture.selector.dir", gallery.getPath());
        screens.tap("iv_add");
        screens.tap("\"图片\"");
        screens.waitUntil(() -> WemediaScreens.row(images, "picked-photo.png") != null);

        // a picked video goes up with the token its own client reads (code 20000), is saved and listed
        Files.write(new File(gallery, "picked-clip.mp4").toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        screens.tap("iv_add");
        screens.tap("\"视频\"");
        screens.tap("\"继续\"");
        screens.waitUntil(() -> WemediaScreens.row(videos, "picked-clip.mp4") != null);
        assertNotNull(WemediaScreens.row(videos, "picked-clip.mp4"));

        WemediaScreens.inRow(images, "素材图片", R.id.delete).performClick();
        screens.device.settle(300);
        screens.tap("\"删除\"");
        screens.waitUntil(() -> WemediaScreens.row(images, "素材图片") == null);
        assertNull(WemediaScreens.row(images, "素材图片"));

        // the seed's failed video (status 3): 再转码 asks the material server, the row then shows it transcoding
        // its name is as wide as its picture (beside it in the half-width cell, it kept three characters)
        assertTrue(WemediaScreens.inRow(videos, "c_walk.mp4", R.id.title_txt).getWidth() >= WemediaScreens.inRow(videos, "c_walk.mp4", R.id.img).getWidth());
        WemediaScreens.inRow(videos, "c_walk.mp4", R.id.status_transfailed).performClick();
        screens.device.settle(300);
        screens.tap("\"再转码\"");
        screens.waitUntil(() -> WemediaScreens.inRow(videos, "c_walk.mp4", R.id.status_transforming).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, WemediaScreens.inRow(videos, "c_walk.mp4", R.id.status_transfailed).getVisibility());

        WemediaScreens.inRow(videos, "素材视频", R.id.img).performClick();
        screens.waitUntil(() -> screens.device.current() instanceof StreamPlayerActivity);
        assertTrue(screens.device.current() instanceof StreamPlayerActivity);
        IQHVCPlayer player = ((QHVCTextureView) screens.device.current().findViewById(R.id.playView)).getPlayer();
        // the engine's ready message (playing) comes on its own thread, apart from the position it counts
        screens.waitUntil(() -> player.isPlaying() && player.getCurrentPosition() > 0);
        assertTrue(player.isPlaying());
        assertEquals(System.getProperty("bjtime.server") + "stub/wemedia/file?id=video", player.getMediaInformation().get("real_play_url"));
    }
}
