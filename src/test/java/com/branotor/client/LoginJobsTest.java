/*
 * Runs the sign-in and sign-out flows end to end on a simulated `Phone` whose `server` also
 * answers test commands such as `sms <mobile>` and `users`. Each test builds a fresh `Phone` in
 * `setUp` and closes it in `tearDown`, seeds accounts through `Users`, then drives the screens by
 * view id or visible text and checks the resulting activity, toasts, dialogs and server state. The
 * private helpers `logOut`, `allowLocationThenSignUp`, `text` and `webPage` each expect a
 * particular screen to be on top when called.
 */
package com.branotor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.branotor.client.account.Account;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.activity.login.BindMobileActivity2;
import com.branotor.client.activity.login.LoginAcitivity2;
import com.branotor.client.activity.login.ReSetPasswordActivity;
import com.branotor.client.activity.login.RegisterActivity;
import com.branotor.client.activity.userInfo.UserInfoActivity;
import com.branotor.client.activity.webView.WebViewActivity;

import host.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in and out: password and SMS-code login, sign-up with an invitation code, the
 * forgotten password, WeChat login with binding a mobile, log out; the login screen's own checks and
 * the server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Two mobile numbers: most tests register `A` beforehand and use `B` for the account that is
     * new or missing; the masked checks below show only their last four digits, 0001 and 0002.
     */
    private static final String A = "13800000001", B = "13800000002";
    /**
     * Fine and coarse location are denied and granted together, so neither alone can satisfy the
     * screens' location check.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private Phone phone;

    /**
     * JUnit runs this before each test, so no server accounts, tokens or screens carry over from
     * one test to the next.
     */
    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    /**
     * JUnit runs this even after a failing test, so the `Phone` is always closed.
     */
    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void logsInWithPassword() throws Exception {
        Users.register(phone.server, A, "");
        // Passes `null` where map tests pass a token, and the drawer's `iv_showInfo` then leads to
        // the login screen, as the next assertion checks.
        Users.open(phone, null, true);
        phone.click("iv_showInfo");
        assertEquals(LoginAcitivity2.class, phone.activity().getClass());

        phone.type("et_phone", A);
        phone.type("et_passWord", Users.PASSWORD);
        phone.click("tv_login");
        assertEquals(MainActivity.class, phone.activity().getClass());
        // The in-memory token must be non-empty and equal to the one stored in the private
        // `account` preferences under `token`.
        assertFalse(TextUtils.isEmpty(Account.token));
        assertEquals(Account.token, RuntimeEnvironment.getApplication()
                .getSharedPreferences("account", Context.MODE_PRIVATE).getString("token", null));
        phone.click("iv_showInfo");
        // The drawer masks the middle of the number: `13800000001` keeps `138` and `0001`, giving
        // `138****0001`.
        assertEquals("138****0001", text("tv_accountName"));
        assertEquals("普通用户", text("tv_grade"));
    }

    @Test
    public void logsInWithSmsCode() throws Exception {
        Users.register(phone.server, A, "");
        Users.open(phone, null, true);
        phone.click("iv_showInfo");
        phone.click("tv_change_login");
        phone.type("et_phone", A);
        phone.click("tv_getCheckCode");
        // The button's label turns into a countdown once a code is requested; after 60000 ms it is
        // expected to read the resend label again.
        assertTrue(text("tv_getCheckCode").endsWith("秒后重发"));
        phone.pass(60000);
        assertEquals("重新发送", text("tv_getCheckCode"));

        // `tv_change_login` has switched to code login, where `et_passWord` takes the code that
        // the server's `sms` command returns for `A`.
        phone.type("et_passWord", phone.server.command("sms " + A));
        phone.click("tv_login");
        assertEquals(MainActivity.class, phone.activity().getClass());
        phone.click("iv_showInfo");
        assertEquals("138****0001", text("tv_accountName"));
    }

    @Test
    public void registersWithAnInvitationCode() throws Exception {
        Users.register(phone.server, A, "");
        Users.open(phone, null, true);
        phone.click("iv_showInfo");
        phone.click("tv_register");
        assertEquals(RegisterActivity.class, phone.activity().getClass());
        phone.click("tv_agreement");
        // The agreement link opens a `WebViewActivity`; `back()` then returns to the still-filled
        // registration form.
        assertEquals("http://api.client.example/h5/UserAgreement", webPage());
        phone.back();

        phone.type("et_phone", B);
        phone.click("tv_getCheckCode");
        phone.type("et_code", phone.server.command("sms " + B));
        phone.type("et_passWord", "b12345");
        phone.type("et_again_password", "b12345");
        phone.type("et_invitationCode", "NOSUCH");
        // The agreement box must be ticked before registration is accepted.
        phone.click("regeistCheckBox");
        phone.click("tv_register");
        // An unknown invitation code is refused with the server's toast, and the form stays open,
        // so only the code is retyped below.
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());

        phone.type("et_invitationCode", Users.invitationCode(phone.server, A));
        phone.click("tv_register");
        assertEquals(MainActivity.class, phone.activity().getClass());
        phone.click("iv_showInfo");
        assertEquals("138****0002", text("tv_accountName"));
        // Using `A`'s code credits `A`: its `users` line shows `balance 10.00` after `B` signs up.
        assertTrue(phone.server.command("users").contains(A + " code " + Users.invitationCode(phone.server, A) + " balance 10.00"));
    }

    @Test
    public void resetsTheForgottenPassword() throws Exception {
        Users.register(phone.server, A, "");
        Users.open(phone, null, true);
        phone.click("iv_showInfo");
        phone.click("tv_forget_password");
        assertEquals(ReSetPasswordActivity.class, phone.activity().getClass());
        phone.type("et_phone", A);
        phone.click("tv_getCheckCode");
        phone.type("et_code", phone.server.command("sms " + A));
        phone.type("et_passWord", "new456");
        phone.type("et_again_password", "new456");
        phone.click("tv_setPassword");
        // A dialog confirms the reset; closing it with its button lands back on the login screen.
        assertNotNull(phone.find("重置成功"));
        phone.click("确定");
        assertEquals(LoginAcitivity2.class, phone.activity().getClass());

        phone.type("et_phone", A);
        phone.type("et_passWord", Users.PASSWORD);
        phone.click("tv_login");
        // Once reset, the old `Users.PASSWORD` is refused, so the reset really replaced it.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        phone.type("et_passWord", "new456");
        phone.click("tv_login");
        assertEquals(MainActivity.class, phone.activity().getClass());
    }

    @Test
    public void logsInWithWeChat() throws Exception {
        Users.register(phone.server, A, "");
        Users.open(phone, null, true);
        phone.click("iv_showInfo");
        phone.click("iv_wx_login");

        // A new WeChat user binds a new mobile: signed up with the openid.
        phone.run("wechat new-user");
        assertEquals(BindMobileActivity2.class, phone.activity().getClass());
        phone.type("et_phone", B);
        phone.click("tv_getCheckCode");
        phone.type("et_code", phone.server.command("sms " + B));
        phone.click("tv_register");
        assertEquals(MainActivity.class, phone.activity().getClass());
        // The new account holds the openid `openid-new-user`, a zero balance and its own
        // invitation code.
        assertTrue(phone.server.command("users").contains(B + " code " + Users.invitationCode(phone.server, B)
                + " balance 0.00 agent 0 openId openid-new-user"));
        logOut();

        // Another binds the mobile of a user who signed up with a password.
        phone.click("iv_showInfo");
        // This WeChat account binds `A`'s existing number, so it signs in as `A` instead of
        // creating a user, as the drawer shows.
        phone.run("wechat old-user");
        phone.type("et_phone", A);
        phone.click("tv_getCheckCode");
        phone.type("et_code", phone.server.command("sms " + A));
        phone.click("tv_register");
        assertEquals(MainActivity.class, phone.activity().getClass());
        phone.click("iv_showInfo");
        assertEquals("138****0001", text("tv_accountName"));
        logOut();

        // A bound WeChat user is signed in at once.
        phone.click("iv_showInfo");
        // The openid bound earlier now signs in straight away, skipping the bind screen.
        phone.run("wechat new-user");
        assertEquals(MainActivity.class, phone.activity().getClass());
        phone.click("iv_showInfo");
        assertEquals("138****0002", text("tv_accountName"));
    }

    @Test
    public void logsOutForGood() throws Exception {
        Users.signIn(phone, A);
        Users.register(phone.server, B, "");
        logOut();
        // Logging out empties the in-memory token at once.
        assertEquals("", Account.token);

        // After a restart and 2500 ms the token is still empty, so nothing was restored from
        // storage; the login screen then opens from the drawer.
        phone.restart();
        phone.pass(2500);
        assertTrue(TextUtils.isEmpty(Account.token));
        phone.click("iv_showInfo");
        assertEquals(LoginAcitivity2.class, phone.activity().getClass());
        phone.type("et_phone", B);
        phone.type("et_passWord", Users.PASSWORD);
        phone.click("tv_login");
        phone.click("iv_showInfo");
        assertEquals("138****0002", text("tv_accountName"));
    }

    @Test
    public void loginScreenChecksItsFields() throws Exception {
        Users.open(phone, null, true);
        phone.click("iv_showInfo");
        // With both fields empty, the phone number is the first thing checked; each tip is a
        // dialog closed with `确定`.
        phone.click("tv_login");
        assertNotNull(phone.find("请先输入手机号码！"));
        phone.click("确定");
        phone.type("et_phone", A);
        phone.click("tv_login");
        assertNotNull(phone.find("请先输入密码！"));
        phone.click("确定");

        phone.click("tv_change_login");
        // `1380000` has only 7 digits and is refused before any code is requested.
        phone.type("et_phone", "1380000");
        phone.click("tv_getCheckCode");
        assertNotNull(phone.find("请先输入正确的手机号码"));
        phone.click("确定");
        phone.type("et_phone", A);
        phone.click("tv_login");
        assertNotNull(phone.find("请先输入验证码！"));
        phone.click("确定");

        // Back to the password: it is hidden again.
        phone.click("tv_change_login");
        // Switching back from code login restores the hidden-password transformation on
        // `et_passWord`.
        assertTrue(((TextView) phone.find("et_passWord")).getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void signsUpOnceLocationIsAllowed() throws Exception {
        // The sign-up waits for the city while location is not allowed, and goes on once it is.
        Users.open(phone, null, true);
        phone.click("iv_showInfo");
        // Location is denied only after the app is open, so the denial applies to the registration
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        phone.click("tv_register");
        phone.type("et_phone", B);
        phone.click("tv_getCheckCode");
        phone.type("et_code", phone.server.command("sms " + B));
        phone.type("et_passWord", "b12345");
        phone.type("et_again_password", "b12345");
        phone.click("regeistCheckBox");
        phone.click("tv_register");
        // The tip stops the sign-up until location is allowed; `allowLocationThenSignUp` closes it
        // and registers again.
        assertNotNull(phone.find("请先开启定位，获取当前城市信息"));
        allowLocationThenSignUp();

        // So does a new WeChat user's sign-up with a new mobile.
        logOut();
        phone.click("iv_showInfo");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        phone.click("iv_wx_login");
        phone.run("wechat new-user");
        phone.type("et_phone", A);
        phone.click("tv_getCheckCode");
        phone.type("et_code", phone.server.command("sms " + A));
        phone.click("tv_register");
        // The WeChat bind screen shows its own wording of the same location tip.
        assertNotNull(phone.find("请先开启定位，获取城市编码"));
        allowLocationThenSignUp();
    }

    @Test
    public void refusedLoginsShowTheServersMessage() throws Exception {
        Users.register(phone.server, A, "");
        Users.open(phone, null, true);
        phone.click("iv_showInfo");
        phone.type("et_phone", B);
        phone.type("et_passWord", Users.PASSWORD);
        phone.click("tv_login");
        // `B` was never registered, so the server's own refusal is shown as a toast.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        phone.click("tv_change_login");
        phone.type("et_phone", A);
        phone.click("tv_getCheckCode");
        // Picks a code that cannot match: if the server sent `000000`, `111111` is typed;
        // otherwise `000000`.
        phone.type("et_passWord", "000000".equals(phone.server.command("sms " + A)) ? "111111" : "000000");
        phone.click("tv_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code keeps the user on the login screen.
        assertEquals(LoginAcitivity2.class, phone.activity().getClass());
    }

    /** Closes the tip, allows location, and signs up once the next fix has come: the map. */
    private void allowLocationThenSignUp() {
        phone.click("确定");
        // After granting, 3000 ms are let pass so a location fix can arrive before registering
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        phone.pass(3000);
        phone.click("tv_register");
        assertEquals(MainActivity.class, phone.activity().getClass());
    }

    /** Opens the drawer, then the user info, and logs out there. */
    private void logOut() {
        // Must be called with `MainActivity` on top: the drawer's `iv_head` opens
        // `UserInfoActivity`, whose `loginOut` returns to the main screen.
        phone.click("iv_showInfo");
        phone.click("iv_head");
        assertEquals(UserInfoActivity.class, phone.activity().getClass());
        phone.click("loginOut");
        assertEquals(MainActivity.class, phone.activity().getClass());
    }

    private String text(String id) {
        // Casts to `TextView`, so a missing id fails with a `NullPointerException`, not an
        // assertion.
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The URL that the WebViewActivity on top loaded. */
    private String webPage() {
        // Fails first unless a `WebViewActivity` is on top, then asks Robolectric's shadow of its
        // `webView` for the last URL loaded.
        assertEquals(WebViewActivity.class, phone.activity().getClass());
        return shadowOf((WebView) phone.activity().findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
