package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.WemediaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The time reporter's uploads (job: list, re-edit): the screen lists the user's uploads; a refused
 * one is re-edited (wemedia/video_reedit loads it; a new title, a tag picked from the tag list) and the
 * list shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyUploadVideoActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
    }

    @Test
    public void listThenReeditARefusedOne() throws Exception {
        screens.signIn("13300000022");
        Activity activity = screens.start(MyUploadVideoActivity.class);
        screens.waitUntil(() -> WemediaScreens.row(activity.findViewById(R.id.collection_view), "早高峰") != null);

        WemediaScreens.inRow(activity.findViewById(R.id.collection_view), "路口积水", R.id.btn_reedit).performClick();
        screens.device.settle(800);
        Activity reedit = screens.device.current();
        assertTrue(reedit instanceof VideoReeditActivity);
        EditText title = (EditText) reedit.findViewById(R.id.et_video_title_content);
        screens.waitUntil(() -> "路口积水".contentEquals(title.getText()));
        title.setText("雨后路口积水已退");
        screens.tap("tv_video_label_content");
        Activity tags = screens.device.current();
        assertTrue(tags instanceof VideoTagActivity);
        screens.waitUntil(() -> WemediaScreens.row(tags.findViewById(R.id.recyclerView), "交通") != null);
        WemediaScreens.row(tags.findViewById(R.id.recyclerView), "交通").performClick();
        screens.tap("tv_sure");
        assertEquals("交通", ((TextView) reedit.findViewById(R.id.tv_video_label_content)).getText().toString());
        screens.tap("tv_submit_btn");
        screens.waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        screens.waitUntil(() -> screens.device.current() == activity);
        screens.waitUntil(() -> WemediaScreens.row(activity.findViewById(R.id.collection_view), "雨后路口积水已退") != null);
    }
}
