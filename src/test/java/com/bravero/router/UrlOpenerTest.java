package com.bravero.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Pages, fragments, services and btime://v1 handlers open through the router's table; other web links reach the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlOpenerTest {
    public static class TestPageActivity extends Activity {
    }

    public static class TestFragment extends Fragment {
    }

    public static class TestService {
    }

    static class TestHandlers {
        static String lastQuery;

        static String echo(Context context, Bundle args) {
            lastQuery = args.getString("q");
            return "javascript:done('" + lastQuery + "')";
        }
    }

    private final List<String> heard = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        RouteTable.PAGES.put("test/page", TestPageActivity.class.getName());
        RouteTable.PAGES.put("test/fragment", TestFragment.class.getName());
        RouteTable.SERVICES.put("test/service", TestService.class.getName());
        RouteTable.PATHS.put("/test/echo", TestHandlers.class.getName() + "#echo");
        app = RuntimeEnvironment.getApplication();
        UrlOpener.setListener((context, url) -> heard.add(url));
    }

    @Test
    public void opensPagesFragmentsServicesHandlersAndHandsWebLinksToTheListener() {
        Bundle args = new Bundle();
        args.putString("cid", "7");
        UrlOpener.openPage(app, "test", "page", args);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TestPageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("cid"));

        Fragment fragment = UrlOpener.getFragment(app, "test", "fragment", args);
        assertTrue(fragment instanceof TestFragment);
        assertEquals("7", fragment.getArguments().getString("cid"));

        TestService service = UrlOpener.getService("test", "service", TestService.class);
        assertSame(service, UrlOpener.getService("test", "service", TestService.class));

        assertEquals(1, UrlOpener.getRouteType("btime://v1/test/echo?q=a%20b"));
        assertEquals("javascript:done('a b')",
                UrlOpener.open(app, null, "btime://v1/test/echo?q=a%20b").toBlocking().single());
        UrlOpener.open(app, "btime://v1/test/echo?q=again");
        assertEquals("again", TestHandlers.lastQuery);

        UrlOpener.open(app, "https://example.org/unknown?x=1");
        assertEquals(-1, UrlOpener.getRouteType("https://example.org/unknown?x=1"));
        assertEquals(1, heard.size());
        assertEquals("https://example.org/unknown?x=1", heard.get(0));
    }

    @Test
    public void unknownNamesOpenNothing() {
        UrlOpener.open(app, "test", "absent", null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(UrlOpener.getFragment(app, "test", "absent", null));
        assertNull(UrlOpener.getService("test", "absent", TestService.class));
        UrlOpener.open(app, "btime://v1/goto/absent");
        assertTrue(heard.isEmpty());
    }
}
