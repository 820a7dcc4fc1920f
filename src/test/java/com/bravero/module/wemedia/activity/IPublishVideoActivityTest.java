package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.bravero.account.user.UserSession;
import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.WemediaScreens;
import com.bravero.module.wemedia.channel.WeMediaChannelRepository;

import common.utils.cache.WeMediaChannelStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing a video news item refuses a missing or short title (rule of job: publish a video
 * news item): neither the submit button (not yet enabled) nor "save to my videos" sends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IPublishVideoActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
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
}
