package com.bravero.account.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bravero.account.AccountManager;
import com.bravero.account.AccountTestSupport;
import com.bravero.base_utilities.ActivityStateBase;
import com.bravero.start.Device;
import com.bravero.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The user session: an SMS login through the signed account API is saved (UserSession,
 * SaveUserTask), heard by the listeners, loaded again, and cleared on logout (ClearSessionTask);
 * a wrong code or an expired session is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionTest {
    private final AccountTestSupport.RecordingListener listener = new AccountTestSupport.RecordingListener();
    private Context context;

    @Before
    public void setUp() {
        BackendServer.start();
        // the context the session is kept in (SaveUserTask, ClearSessionTask)
        context = ActivityStateBase.getContext();
        AccountManager.addListener(listener);
    }

    @After
    public void tearDown() {
        AccountManager.removeListener(listener);
        UserSession.setCurrentUser(null, false);
    }

    private Result<User> call(rx.Observable<Result<User>> request) throws Exception {
        List<Result<User>> results = new ArrayList<>();
        request.subscribeOn(rx.schedulers.Schedulers.io()).subscribe(results::add, Throwable::printStackTrace);
        AccountTestSupport.waitUntil(() -> !results.isEmpty());
        return results.get(0);
    }

    private SharedPreferences session() {
        return context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    @Test
    public void smsLoginIsSavedHeardAndClearedOnLogout() throws Exception {
        String mobile = "13900000011";
        Result<User> sent = call(AccountManager.verifyCode("", mobile, "", "", "login"));
        assertEquals(0, sent.errno);
        assertEquals("1", sent.getData().getNew_user());
        String code = Device.received("sms");

        Result<User> wrong = call(AccountManager.loginWithMobile(mobile, "", "", "", "000000".equals(code) ? "111111" : "000000", "", ""));
        assertEquals(10006, wrong.errno);
        assertTrue(UserSession.isLoggedOut());
        assertTrue(listener.events.contains("loginFailed:0"));

        Result<User> login = call(AccountManager.loginWithMobile(mobile, "", "", "", code, "", ""));
        assertEquals(0, login.errno);
        AccountTestSupport.waitUntil(() -> listener.events.contains("loginSuccess:0"));
        User user = UserSession.getCurrentUser();
        assertEquals(mobile, user.getMobile());
        assertNotNull(user.getSid());
        AccountTestSupport.waitUntil(() -> session().getString("usr", "").contains(user.getSid()));

        UserSession.setCurrentUser(null, false);
        assertEquals(user.getSid(), UserSession.loadUser(context).getSid());
        assertFalse(UserSession.isLoggedOut());

        List<Result> out = new ArrayList<>();
        AccountManager.unbind().subscribe(out::add);
        AccountTestSupport.waitUntil(() -> !out.isEmpty() && session().getString("usr", null) == null);
        assertEquals(0, out.get(0).errno);
        assertTrue(UserSession.isLoggedOut());
        assertTrue(listener.events.contains("logout"));
        assertFalse(listener.events.contains("unregister"));
    }

    @Test
    public void anExpiredSessionIsSignedOutWhenTheUserIsRefreshed() throws Exception {
        String mobile = "13900000012";
        call(AccountManager.verifyCode("", mobile, "", "", "login"));
        call(AccountManager.loginWithMobile(mobile, "", "", "", Device.received("sms"), "", ""));
        AccountTestSupport.waitUntil(() -> session().getString("usr", "").contains(mobile));
        // the server ends the session (another device logged out); the app learns it at the next start
        call(UserApiClient.getApi().logout().map(r -> (Result<User>) r));
        UserSession.loadUser(context);
        AccountTestSupport.waitUntil(() -> UserSession.isLoggedOut() && listener.events.contains("logout"));
        assertNull(UserSession.getCurrentUser());
    }
}
