package com.bravero.module.info.news_list_ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.router.UrlOpener;
import com.bravero.stubserver.BackendServer;

import com.bravero.module.info.InfoScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The government tab's service list (job info 17): the fragment the router names
 * info/gov_service_list_fragment shows the services the backend lists for the area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GovServiceListFragmentTest {

    @Before
    public void setUp() {
        InfoScreens.start();
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void theServicesOfTheAreaAreListed() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        Bundle args = new Bundle();
        args.putString("cid", "area_beijing");
        Fragment fragment = UrlOpener.getFragment(activity, "info", "gov_service_list_fragment", args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 300 && !shown.contains("社保查询"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            View root = fragment.getView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown.clear();
            texts(root, shown);
        }
        assertTrue("the service names shown: " + shown, shown.contains("社保查询") && shown.contains("公积金"));
    }
}
