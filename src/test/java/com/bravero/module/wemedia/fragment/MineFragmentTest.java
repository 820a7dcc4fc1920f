package com.bravero.module.wemedia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.host.btime.activity.MainActivity;
import com.bravero.module.settings.activity.FlashLoginHelper;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.activity.MyCommentActivity;
import com.bravero.start.AppRunner;
import com.bravero.start.Device;

import common.utils.cache.AppConfigStore;
import common.utils.location.MenuConfig;
import common.utils.model.mymenu.MenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The "mine" tab (job: login entry when logged out; profile, menu and counters when logged in):
 * the main screen's fifth tab offers the login page, then shows the login entry and the guest menu; after signing in it shows
 * the user's name and time coins (raised by the day's sign-in its 签到 opens), and the signed-in menu's "my comments"
 * opens that screen.
 */
@RunWith(AppRunner.class)
public class MineFragmentTest {
    private final Device device = new Device(System.out);

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    private void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            device.pass(50);
        }
    }

    /** The menu entry of that title, as the tab's menu shows it. */
    private static MenuItem menuItem(String title) {
        for (MenuItem item : MenuConfig.getMySpace()) {
            if (title.equals(item.getTitle())) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void loginEntryThenProfileAndMenu() throws Exception {
        AppConfigStore.setIsFirstLaunch(1);
        waitUntil(() -> AppConfigStore.getBottomTabs() != null);
        device.launch();
        assertTrue(device.waitFor(MainActivity.class.getName(), 5000));
        device.settle(1500);
        device.step("click gift_float_view_close");
        device.step("tab 4");
        // logged out, the tab first offers the one-key login page; back leads to the tab
        assertEquals("PhoneLoginActivity", device.current().getClass().getSimpleName());
        device.back();
        device.settle(500);
        MainActivity main = (MainActivity) device.current();
        MineFragment tab = null;
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment && fragment.isVisible()) {
                tab = (MineFragment) fragment;
            }
        }
        View mine = tab.getView();
        assertEquals(View.VISIBLE, mine.findViewById(WemediaResources.IdRes.layout_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(WemediaResources.IdRes.layout_user_panel).getVisibility());
        RecyclerView menu = (RecyclerView) mine.findViewById(WemediaResources.IdRes.recyclerView);
        waitUntil(() -> menu.getAdapter().getItemCount() == 7);
        assertEquals("btime://v1/goto/login", menuItem("我的评论").getOpen_url());

        // with a SIM in the phone, the one-key login the tab offers signs in with its number
        device.sim("13300000021");
        FlashLoginHelper.init(main.getApplication());
        device.settle(300);
        FlashLoginHelper.getInstance().oneKeyLogin(main, null);
        device.settle(500);
        device.step("click \"本机号码一键登录\"");
        waitUntil(() -> device.current() instanceof MainActivity);
        waitUntil(() -> mine.findViewById(WemediaResources.IdRes.layout_user_panel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(WemediaResources.IdRes.layout_login).getVisibility());
        assertEquals(UserSession.getCurrentUser().getNickname(),
                ((TextView) mine.findViewById(WemediaResources.IdRes.tv_user_name)).getText().toString());
        TextView timeMoney = (TextView) mine.findViewById(WemediaResources.IdRes.tv_time_money);
        assertEquals("0", timeMoney.getText().toString());

        // the day's sign-in from the tab's 签到: back on the tab, its time coins are the 10 points it gave
        device.step("click tv_sign_btn");
        TextView signButton = (TextView) device.current().findViewById(WemediaResources.IdRes.tv_sign_btn);
        waitUntil(() -> "签到".equals(signButton.getText().toString()));
        device.step("click tv_sign_btn");
        waitUntil(() -> "已签到".equals(signButton.getText().toString()));
        device.back();
        waitUntil(() -> device.current() instanceof MainActivity && "10".equals(timeMoney.getText().toString()));

        assertEquals("btime://v1/goto/my_comment", menuItem("我的评论").getOpen_url());
        // the whole menu is laid out below the header, its last row too, to be scrolled to
        assertTrue("the menu's last row", device.find("\"我的关注\"") != null);
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        device.settle(300);
        device.step("click \"我的评论\"");
        assertTrue(device.current() instanceof MyCommentActivity);
    }
}
