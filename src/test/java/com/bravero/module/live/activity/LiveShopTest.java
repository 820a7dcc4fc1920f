package com.bravero.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.module.live.LiveScreens;
import com.bravero.router.UrlOpener;
import com.bravero.start.AppRunner;

import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job live 34: the media anchor's show window products (live/show_window, as the broadcasting page opens it), then
 * a product added with its cover image on live/add_products, then deleted; a product without a price is
 * refused.
 */
@RunWith(AppRunner.class)
public class LiveShopTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static boolean lists(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(com.bravero.module.live.R.id.tv_live_product_title);
            if (row != null && title.contentEquals(row.getText())) {
                return true;
            }
        }
        return false;
    }

    private LiveScreens screens;

    @After
    public void tearDown() {
        if (screens != null) {
            screens.closeAll();
        }
    }

    @Test
    public void showWindowThenAddAProductWithItsCover() throws Exception {
        File pictures = folder.newFolder("pictures");
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "cover.jpg"))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F'});
        }
        System.setProperty("picture.selector.dir", pictures.getPath());
        // opened through the router, as the broadcasting page opens it
        screens = new LiveScreens();
        LiveScreens.signInAsAnchor(screens.device);
        UrlOpener.open(RuntimeEnvironment.getApplication(), "live", "show_window", null);
        screens.device.settle(300);
        ShowWindowActivity window = (ShowWindowActivity) screens.device.current();
        RecyclerView products = window.findViewById(com.bravero.module.live.R.id.recycler_show_window);
        boolean listed = screens.waitUntil(() -> lists(products, "北京地图"));
        assertTrue(listed);

        screens.device.step("click add_products");
        assertTrue(screens.device.current() instanceof AddProductsActivity);
        screens.device.step("type et_product_name 北京胡同手绘明信片一套十张");
        screens.device.step("type et_product_link https://shop.example/p2");
        screens.device.step("click tv_confirm_add");
        assertEquals("请填写商品价格", ShadowToast.getTextOfLatestToast());

        screens.device.step("type et_product_price 19.90");
        // the add tile opens the gallery, which picks the cover of its folder
        screens.device.step("click fiv");
        // on mobile data the form asks before uploading
        screens.device.step("click btn_confirm");
        assertTrue(screens.waitUntil(() -> {
            AddProductsActivity form = (AddProductsActivity) screens.device.current();
            return !form.mediaExtras.isEmpty() && form.mediaExtras.get(0).getStatus() == 2;
        }));
        screens.device.step("click tv_confirm_add");
        assertTrue(screens.waitUntil(() -> "".contentEquals(((TextView) screens.device.find("et_product_name")).getText())));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        screens.device.step("click layout_back");
        assertTrue(screens.device.current() instanceof ShowWindowActivity);
        assertTrue(screens.waitUntil(() -> lists(products, "北京胡同手绘明信片一套十张")));
        assertNotNull(screens.device.find("\"¥19.90\""));

        // deleted again after the confirmation (the backend's products as they were)
        for (int i = 0; i < products.getChildCount(); i++) {
            View row = products.getChildAt(i);
            TextView title = row.findViewById(com.bravero.module.live.R.id.tv_live_product_title);
            if ("北京胡同手绘明信片一套十张".contentEquals(title.getText())) {
                row.findViewById(com.bravero.module.live.R.id.tv_live_product_delete).performClick();
            }
        }
        screens.device.settle(300);
        screens.device.step("click \"确定\"");
        assertTrue(screens.waitUntil(() -> !lists(products, "北京胡同手绘明信片一套十张")));
        assertTrue(lists(products, "北京地图"));
    }

    @Test
    public void theShowWindowRetriedAfterAFailedLoadShowsItsProducts() throws Exception {
        screens = new LiveScreens();
        LiveScreens.signInAsAnchor(screens.device);
        screens.device.step("network off");
        try {
            UrlOpener.open(RuntimeEnvironment.getApplication(), "live", "show_window", null);
            screens.device.settle(300);
            ShowWindowActivity window = (ShowWindowActivity) screens.device.current();
            assertTrue(screens.waitUntil(() -> window.noNetView.getVisibility() == View.VISIBLE));
            // the network back, the no-network view tapped loads the products again
            screens.device.step("network wifi");
            screens.device.step("click no_net_layout");
            RecyclerView products = window.findViewById(com.bravero.module.live.R.id.recycler_show_window);
            assertTrue(screens.waitUntil(() -> lists(products, "北京地图")));
            assertEquals(View.GONE, window.noNetView.getVisibility());
        } finally {
            screens.device.step("network wifi");
        }
    }
}
