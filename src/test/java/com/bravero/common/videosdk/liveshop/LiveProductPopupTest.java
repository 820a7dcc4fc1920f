package com.bravero.common.videosdk.liveshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.common.videosdk.ResourceIds;
import com.bravero.logger.Logger2;
import com.bravero.stubserver.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The live shop popup of a live room (LiveProductPopupManager): it opens over the page, loads the
 * room's products from the backend stand-in (/product/list) into its list and closes with its close
 * button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveProductPopupTest {

    @Test
    public void thePopupListsTheRoomsProducts() throws Exception {
        Logger2.init("test");
        BackendServer server = BackendServer.start();
        ActivityController<RxAppCompatActivity> controller = Robolectric.buildActivity(RxAppCompatActivity.class);
        controller.get().setTheme(ResourceIds.AnimStyleIds.DayModeTheme);
        Activity page = controller.setup().get();
        ActivityTracker.register(page.getApplication());
        View root = new View(page);
        page.setContentView(root);

        LiveProductPopupManager popup = LiveProductPopupManager.getInstance();
        popup.show(page, root, "room1", 900, true);
        assertTrue(popup.popupWindow.isShowing());

        JsonArray served = get(server.baseUrl() + "product/list?gid=room1").getAsJsonArray("data");
        waitFor(() -> popup.productAdapter.getItemCount() == served.size() && popup.loadingLayout.getVisibility() != View.VISIBLE);
        assertEquals(served.size(), popup.productAdapter.getItemCount());
        assertFalse(popup.loadingLayout.getVisibility() == View.VISIBLE);

        RecyclerView list = popup.popupWindow.getContentView().findViewById(ResourceIds.WidgetIds.recyclerProductList);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 900);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        JsonObject product = served.get(0).getAsJsonObject();
        String shown = textsOf(first.itemView);
        assertTrue(shown + " shows the title", shown.contains(product.get("title").getAsString()));
        assertTrue(shown + " shows the price", shown.contains(product.get("price").getAsString()));

        android.widget.PopupWindow window = popup.popupWindow;
        window.getContentView().findViewById(ResourceIds.WidgetIds.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isShowing());
    }

    private static String textsOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(textsOf(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
