package com.bravero.module.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bravero.module.info.AppResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Asking the government (job info 18): a question without a title or without content is refused
 * on the page and sends nothing; a picture picked from the gallery is uploaded; the question with
 * its picture is accepted by the backend, and the page thanks and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskGovTest {
    private final ScreenRunner screens = new ScreenRunner();

    @After
    public void tearDown() {
        screens.closeAll();
        System.clearProperty("picture.selector.dir");
    }

    private void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private void submit(Activity page) {
        page.findViewById(AppResources.IdRes.tv_submit).performClick();
        screens.device.settle(300);
    }

    /** A picture in the device's gallery: a small PNG file in the folder it picks from. */
    private void picture() throws Exception {
        File gallery = new File(screens.app.getCacheDir(), "pictures");
        gallery.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "ask-gov.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("picture.selector.dir", gallery.getPath());
    }

    @Test
    public void aQuestionNeedsTitleAndContentAndReachesTheBackendWithItsPicture() throws Exception {
        screens.signIn("13300000181");
        Bundle extras = new Bundle();
        extras.putString("uid", "dongcheng");
        extras.putString("cname", "向东城区提问");
        Activity page = screens.start(AskGovActivity.class, extras);
        assertTrue(screens.texts().contains("向东城区提问"));

        type(page, AppResources.IdRes.et_content, "胡同里的路灯坏了");
        submit(page);
        assertEquals(page.getString(AppResources.StringRes.feedback_title_empty), screens.lastToast());
        type(page, AppResources.IdRes.et_title, "路灯报修");
        type(page, AppResources.IdRes.et_content, "");
        submit(page);
        assertEquals(page.getString(com.bravero.module.settings.R.string.feedback_empty), screens.lastToast());
        assertTrue("the page stays open", !page.isFinishing());

        // the add slot opens the gallery; the picked picture comes back and is uploaded
        RecyclerView pictures = (RecyclerView) page.findViewById(AppResources.IdRes.rv_add_picture);
        screens.texts();
        picture();
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        screens.waitUntil(() -> pictures.getAdapter().getItemCount() == 2);

        type(page, AppResources.IdRes.et_content, "胡同里的路灯坏了");
        submit(page);
        // the stand-in accepts a question with title, content and area only; then the page thanks and closes
        screens.waitUntil(() -> page.isFinishing() || page.isDestroyed());
        assertEquals(page.getString(AppResources.StringRes.online_ask_gov_thks), screens.lastToast());
    }
}
