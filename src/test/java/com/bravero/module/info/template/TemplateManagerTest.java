package com.bravero.module.info.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bravero.module.info.InfoScreens;
import com.bravero.router.UrlOpener;

import common.utils.collection.BaseCollectionFragment;
import common.utils.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

/**
 * A list item drawn from an HTML template (the template zips TemplateManager downloads, job info
 * 21's template page): a template signed with the key the app holds is unpacked and its page
 * shown in the item; one the key does not sign is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateManagerTest {
    private String appKey;

    @Before
    public void setUp() {
        InfoScreens.start();
        appKey = AppConfig.secondaryPublicKey;
    }

    @After
    public void tearDown() {
        AppConfig.secondaryPublicKey = appKey;
        System.clearProperty("bjtime.template.key");
    }

    /** Test only: the app holds a key whose private half the backend stand-in signs with. */
    private static void signTemplatesWithTheAppsKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        AppConfig.secondaryPublicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        System.setProperty("bjtime.template.key", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The tech channel's list, as the home pager opens it; the web view of its template item once it shows a page. */
    private static WebView templateItemPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("cid", "tech");
        args.putString("cname", "科技");
        args.putString("is_paging", "1");
        BaseCollectionFragment fragment = (BaseCollectionFragment) UrlOpener.getFragment(activity, "info", "news_list_fragment", args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = find(fragment.getView(), RecyclerView.class);
        WebView page = null;
        for (int i = 0; i < 300 && (page == null || shadowOf(page).getLastLoadedUrl() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            page = find(list, WebView.class);
        }
        assertNotNull("the template item is listed", page);
        return page;
    }

    @Test
    public void aSignedTemplateIsUnpackedAndShownInItsItem() throws Exception {
        signTemplatesWithTheAppsKey();
        WebView page = templateItemPage();
        String shown = shadowOf(page).getLastLoadedUrl();
        assertNotNull("the item shows the template page", shown);
        File file = new File(Uri.parse(shown).getPath());
        assertEquals("shield.html", file.getName());
        // another load of the same template (first commit's downloadZip) deletes the directory before it unzips again
        for (int i = 0; i < 300 && !file.exists(); i++) {
            Thread.sleep(10);
        }
        String html = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue("the backend's template: " + html, html.contains("function init(data)") && html.contains("id=\"source\""));
    }

    @Test
    public void theTemplatePageIsDrawnWithTheItemsData() throws Exception {
        signTemplatesWithTheAppsKey();
        WebView page = templateItemPage();
        // the template page has loaded: the item's data goes to its init
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        for (int i = 0; i < 300 && shadowOf(page).getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue("the script run in the page: " + script, script != null && script.startsWith("init({") && script.contains("\"title\": \"科技卡片\""));
    }

    @Test
    public void aTemplateTheAppsKeyDoesNotSignIsRefused() throws Exception {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        String server = com.bravero.stubserver.BackendServer.start().baseUrl();
        // the stand-in has no key of the app's to sign with
        java.util.List<String> pages = TemplateManager.getInstance().loadTemplate(app,
                server + "template/common_1.zip", "", server + "template/news_card.zip", "")
                .toList().toBlocking().single();
        assertTrue("no template page: " + pages, pages.isEmpty());
        assertTrue("nothing unpacked", !new File(app.getFilesDir(), "template/news_card.zip/shield.html").exists()
                && !new File(app.getFilesDir(), "template/common/common.css").exists());
    }
}
