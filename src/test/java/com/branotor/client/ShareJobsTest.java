/*
 * Drives the app's drawer features end to end through the Phone harness and the backend it carries
 * as phone.server, asserting on the screen each click leads to. setUp builds a Phone before each
 * test and tearDown closes it after. The Users helpers register accounts on the backend and open
 * the app signed in or out. text and webPage read the views of the activity on top, and webPage
 * also checks that the page opened is a WebViewActivity with the expected title.
 */
package com.branotor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.branotor.client.activity.AboutUsActivity;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.activity.activityCenter.CenterActivityActivity;
import com.branotor.client.activity.login.LoginAcitivity2;
import com.branotor.client.activity.share.ShareActivity;
import com.branotor.client.activity.share.ShareDetailsActivity;
import com.branotor.client.activity.share.WithdrawDepositActivity;
import com.branotor.client.activity.webView.WebViewActivity;
import com.jxccp.ui.view.JXInitActivity;

import host.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer's other entries: share and invite, the activity centre, customer service,
 * the web pages the app links to, about us.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * Two mobiles. In sharesAndInvites, B signs up with A's invitation code, and the details line
     * masks B's number as 138****0002.
     */
    private static final String A = "13800000001", B = "13800000002";

    /**
     * Built before each test and closed after it; the tests reach its backend through
     * phone.server.
     */
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void sharesAndInvites() throws Exception {
        // A must be registered first, because invitationCode looks A up in the backend's user
        // listing. B then signs up with that code, which is what puts the 10.00 reward on A's
        // share screen.
        String token = Users.register(phone.server, A, "");
        String code = Users.invitationCode(phone.server, A);
        Users.register(phone.server, B, code);
        // Consent is already given here, so no popup covers the drawer; every test opens the
        // drawer by clicking iv_showInfo first.
        Users.open(phone, token, true);
        phone.click("iv_showInfo");
        phone.click("ll_share");
        assertEquals(ShareActivity.class, phone.activity().getClass());
        // tv_invitedNum is expected to show A's invitation code itself, not a count.
        assertEquals(code, text("tv_invitedNum"));
        assertEquals("10.00", text("tv_money"));
        assertTrue(text("tv_rule").contains("好友注册时填写您的邀请码"));

        phone.click("tv_share");
        phone.click("tv_friends");
        // The friends click ends in this toast and leaves the share panel open, which is why
        // cancel is clicked before copying.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        phone.click("cancel");
        phone.click("copyToBoard");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the bare invitation code in the clipboard's first item.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        phone.click("tv_details");
        assertEquals(ShareDetailsActivity.class, phone.activity().getClass());
        // B's mobile 13800000002 appears with its middle four digits masked: 138****0002.
        assertEquals("邀请好友注册奖励 138****0002", text("tv_note"));
        assertEquals("+10.00", text("tv_money"));
        phone.back();
        phone.click("tv_tocush");
        assertEquals(WithdrawDepositActivity.class, phone.activity().getClass());
        // The withdraw screen formats the same balance with one decimal (10.0), while the share
        // screen showed 10.00.
        assertEquals("10.0", text("tv_withdrawdeposit_balance"));
    }

    /** No friend invited yet: the empty details still end a pull for more. */
    @Test
    public void showsNoDetailsBeforeAnInvitation() throws Exception {
        Users.signIn(phone, A);
        phone.click("iv_showInfo");
        phone.click("ll_share");
        phone.click("tv_details");
        // A swipe up asks for more details; with no "正在加载..." view left, the empty list has ended
        // the load rather than spinning on.
        phone.swipe("up");
        assertNull(phone.find("正在加载..."));
    }

    @Test
    public void opensTheActivityCentre() throws Exception {
        Users.signIn(phone, A);
        phone.click("iv_showInfo");
        phone.click("ll_activity");
        assertEquals(CenterActivityActivity.class, phone.activity().getClass());
        phone.click("邀请好友得现金");
        // The activity centre entry opens a web page whose id comes from the clicked entry.
        assertEquals("http://api.freight-app.example/h5/activity?id=2", webPage("邀请好友得现金"));
    }

    @Test
    public void opensCustomerService() throws Exception {
        Users.open(phone, null, true);
        // The drawer opens by a swipe from the screen's edge too, signed out.
        ((DrawerLayout) phone.find("drawerLayout")).openDrawer(GravityCompat.START);
        // Lets the drawer finish opening before its entry is clicked.
        phone.settle();
        phone.click("ll_customerservice");
        // Signed out, the customer service entry leads to the login screen instead.
        assertEquals(LoginAcitivity2.class, phone.activity().getClass());

        // The account is created on the backend only now, then signed in through the login
        // screen's own fields.
        Users.register(phone.server, A, "");
        phone.type("et_phone", A);
        phone.type("et_passWord", Users.PASSWORD);
        phone.click("tv_login");
        phone.click("iv_showInfo");
        phone.click("ll_customerservice");
        assertEquals(JXInitActivity.class, phone.activity().getClass());
        assertNotNull(phone.find("客户：138****0001"));
        // Only A exists, so the first field of the users listing is A's customer number.
        assertNotNull(phone.find("客户编号：" + phone.server.command("users").split(" ")[0]));
    }

    @Test
    public void opensTheWebPages() throws Exception {
        Users.open(phone, Users.register(phone.server, A, ""), false);
        // With consent not yet given, the popup's two links open their pages, and 同意 then closes
        // it.
        phone.click("《用户协议》");
        assertEquals("http://api.freight-app.example/h5/UserAgreement", webPage("用户协议"));
        phone.back();
        phone.click("《隐私政策》");
        assertEquals("http://api.freight-app.example/website/page/h5/userPrivacy.html", webPage("隐私政策"));
        phone.back();
        phone.click("同意");

        phone.click("iv_showInfo");
        phone.click("tv_xieyi");
        // Same title as the popup's agreement, but a different URL.
        assertEquals("http://203.0.113.17/api/article/article?article_id=13", webPage("用户协议"));
        phone.back();
        phone.click("iv_showInfo");
        phone.click("tv_appdes");
        assertEquals("http://203.0.113.17/api/article/article?article_id=17", webPage("软件说明"));
        phone.back();

        phone.click("iv_showInfo");
        phone.click("ll_wallet");
        phone.click("tv_toWithdraw");
        phone.click("xieyi");
        assertEquals("http://203.0.113.10/api/article/article?article_id=19", webPage("提现协议"));
        phone.back();
        phone.back();
        // Recharge needs an amount picked (100元) before its payment agreement link is clicked.
        phone.click("tv_rechager");
        phone.click("100元");
        phone.click("paymentxieyi");
        assertEquals("http://api.app-service.example/h5/PaymentAgreement", webPage("支付协议"));
        phone.back();
        phone.back();
        // The backs unwind to the screen where iv_showInfo opens the drawer again.
        phone.back();
        phone.back();

        phone.click("iv_showInfo");
        phone.click("iv_head");
        phone.click("bindBank");
        // The second click hits the bindBank view on the screen the first one opened.
        phone.click("bindBank");
        phone.click("bindbankxieyi");
        // The bank card agreement loads the same article as the withdraw agreement.
        assertEquals("http://203.0.113.10/api/article/article?article_id=19", webPage("绑卡协议"));
    }

    @Test
    public void opensAboutUs() throws Exception {
        Users.signIn(phone, A);
        phone.click("iv_showInfo");
        phone.click("ll_about");
        assertEquals(AboutUsActivity.class, phone.activity().getClass());
        assertTrue(text("tv_version").startsWith("顺达物流 v"));
        phone.back();
        // Leaving About us returns to the main screen.
        assertEquals(MainActivity.class, phone.activity().getClass());
    }

    private String text(String id) {
        // Throws if no view matches id or if the view is not a TextView.
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The URL that the WebViewActivity on top loaded, under this title. */
    private String webPage(String title) {
        // Both asserts run before the URL is read, so a wrong screen or title fails here instead
        // of yielding some other page's URL.
        assertEquals(WebViewActivity.class, phone.activity().getClass());
        assertEquals(title, phone.activity().getTitle().toString());
        // Robolectric's WebView shadow records the last URL passed to the view.
        return shadowOf((WebView) phone.activity().findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
