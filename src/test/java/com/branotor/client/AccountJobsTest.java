/*
 * Robolectric tests that drive the account screens the way a user would, through a Phone that
 * clicks, types, swipes and finds views by id or by text, and then check the result both on the
 * screen and on the backend server. Before each test, signedIn signs in with MOBILE and keeps the
 * token. After each test, close shuts the phone down. Setup data is often created directly through
 * post, which calls the backend with that token. Payments are completed with PaymentNotice.paid on
 * the latest pending payment. The private step helpers at the end hold the shared navigation and
 * reading steps.
 */
package com.branotor.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.PaymentNotice;

import com.branotor.client.account.Account;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.activity.share.WithdrawDepositActivity;
import com.branotor.client.activity.userInfo.ChangeMobileNumberActivity;
import com.branotor.client.activity.userInfo.MyBankActivity;
import com.branotor.client.activity.userInfo.ShowPicActivity;
import com.branotor.client.activity.userInfo.UserInfoActivity;
import com.branotor.client.activity.wallent.BindBankActivity;
import com.branotor.client.activity.wallent.WallentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import host.Phone;
import host.PhotoApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The account's jobs, each from the main screen's drawer through its screens against stubs/server:
 * user info, avatar, mobile, password, bank cards, wallet, withdraw, coupons; and the withdraw
 * amount's bounds. Each test starts signed in as a newly registered user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * MOBILE is the signed-in user's number in every test. CARD is the card number that binds
     * successfully, while the number ending in 9 in bankCards is rejected.
     */
    private static final String MOBILE = "13800000001", CARD = "6222021234567890128";

    private Phone phone;
    private String token;

    @Before
    public void signedIn() throws Exception {
        phone = new Phone();
        // post sends this token with every backend call, so setup done through post acts as the
        // same user the phone is signed in as.
        token = Users.signIn(phone, MOBILE);
    }

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void userInfo() throws Exception {
        // The avatar is uploaded straight to the backend as a Base64 PNG into avatarDir and then
        // set on the user, so the screen must show what the server holds rather than anything
        // picked on the phone.
        String avatar = post("upload/image", "dir", "avatarDir", "file", Base64.encodeToString(png(Color.RED), Base64.NO_WRAP)).getAsString();
        post("user/updateUser", "avatar", avatar);

        openUserInfo();
        assertEquals(MOBILE, text("tv_phone"));
        String code = post("user/getUser").getAsJsonObject().get("invitationCode").getAsString();
        assertEquals(code, text("tv_invitedNum"));
        // ShowPicUtil.load sets the URL as the view's tag before downloading anything, so
        // comparing tags checks which picture was requested without waiting for the pixels.
        assertEquals(avatar, phone.find("iv_head").getTag());

        phone.click("tv_invitedNum");
        ClipboardManager clipboard = (ClipboardManager) phone.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking the invitation code must copy exactly that code to the clipboard.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping the head opens the full-size picture of the same URL, and tapping that picture
        // returns to the user info screen.
        phone.click("iv_head");
        assertEquals(ShowPicActivity.class, phone.activity().getClass());
        assertEquals(avatar, phone.find("pic").getTag());
        phone.click("pic");
        assertEquals(UserInfoActivity.class, phone.activity().getClass());
    }

    @Test
    public void changeAvatar() throws Exception {
        openUserInfo();

        phone.click("ll_photos");
        // Taking a photo gives back PhotoApp.SHOT. Account.headPic then holds the URL the upload
        // returned.
        phone.click("ll_takephoto");
        String taken = Account.headPic;
        // The URL must point under files/avatarDir/ on the same server, which is where uploads
        // into avatarDir end up.
        assertTrue(taken, taken.startsWith(phone.server.url() + "files/avatarDir/"));
        assertEquals(UserInfoActivity.class, phone.activity().getClass());
        assertEquals(taken, phone.find("iv_head").getTag());
        assertEquals(taken, post("user/getUser").getAsJsonObject().get("avatar").getAsString());
        // Downloading the stored file and comparing its bytes with png(PhotoApp.SHOT) checks that
        // the photo itself was uploaded, not just that some URL was saved.
        assertArrayEquals(png(PhotoApp.SHOT), download(taken));

        phone.click("ll_photos");
        phone.click("ll_select_photo");
        String picked = Account.headPic;
        // Picking from the gallery must store a second, different file, and the user's avatar must
        // move to it.
        assertNotEquals(taken, picked);
        assertEquals(picked, post("user/getUser").getAsJsonObject().get("avatar").getAsString());
        assertArrayEquals(png(PhotoApp.PICKED), download(picked));

        // 1600 ms are let pass here, as after each successful submit in these tests, before the
        // screen is expected to have moved on.
        phone.pass(1600);
        phone.back();
        assertEquals(MainActivity.class, phone.activity().getClass());
        // The main screen, opened before the change, must show the newly picked avatar once the
        // user returns to it.
        assertEquals(picked, phone.find("iv_head").getTag());
    }

    @Test
    public void changeMobile() throws Exception {
        // next must not be registered yet, or asking for a code would be refused as it is for
        // MOBILE.
        String next = "13800000002";
        openUserInfo();
        phone.click("ll_phone");
        assertEquals(ChangeMobileNumberActivity.class, phone.activity().getClass());
        phone.click("tv_upload");
        assertEquals("请先输入手机号码！", text("message"));
        phone.click("确定");
        phone.type("et_phone", MOBILE);
        phone.click("tv_getCheckCode");
        // Asking for a code for an already registered number is refused with a dialog before any
        // code is sent.
        assertEquals("该手机号码已注册", text("message"));
        phone.click("确定");

        phone.type("et_phone", next);
        phone.click("tv_getCheckCode");
        phone.click("tv_upload");
        assertEquals("请先输入验证码！", text("message"));
        phone.click("确定");
        // The verification code is read back from the server with its sms command for the new
        // number, instead of from a real message.
        phone.type("et_code", phone.server.command("sms " + next));
        phone.click("tv_upload");
        phone.pass(1600);
        assertEquals(UserInfoActivity.class, phone.activity().getClass());
        assertEquals(next, text("tv_phone"));
        assertEquals(next, Account.mobile);

        // After the change, the old number no longer signs in and the new one does, with the
        // unchanged password.
        logOut();
        logIn(MOBILE, Users.PASSWORD);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        logIn(next, Users.PASSWORD);
        assertEquals(MainActivity.class, phone.activity().getClass());
    }

    @Test
    public void changePassword() throws Exception {
        openUserInfo();
        phone.click("changePasswrod");
        phone.click("tv_changePassword");
        assertEquals("请先输入新密码", text("message"));
        phone.click("确定");
        phone.type("et_passWord", "newpw1");
        phone.type("et_again_password", "newpw2");
        phone.click("tv_changePassword");
        // Different entries in the two password fields are refused before anything is sent; fixing
        // only the second field is then enough.
        assertEquals("两次输入密码不一致", text("message"));
        phone.click("确定");
        phone.type("et_again_password", "newpw1");
        phone.click("tv_changePassword");
        phone.pass(1600);
        assertEquals(UserInfoActivity.class, phone.activity().getClass());

        logOut();
        logIn(MOBILE, Users.PASSWORD);
        // The old password must now be refused and the new one accepted.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        logIn(MOBILE, "newpw1");
        assertEquals(MainActivity.class, phone.activity().getClass());
    }

    @Test
    public void bankCards() throws Exception {
        openUserInfo();
        phone.click("bindBank");
        assertEquals(MyBankActivity.class, phone.activity().getClass());
        // A new user starts with no bound cards.
        assertEquals(0, rows("rv_bank_list"));

        phone.click("bindBank");
        phone.click("submit");
        assertEquals("请先填写持卡人姓名", ShadowToast.getTextOfLatestToast());
        // This number differs from CARD only in its last digit and has the same length, yet is
        // refused, so card numbers are checked by more than their length.
        bindCard("6222021234567890129", "工商银行");
        assertEquals("银行卡号无效", ShadowToast.getTextOfLatestToast());
        bindCard(CARD, "工商银行");
        phone.pass(1600);
        assertEquals(MyBankActivity.class, phone.activity().getClass());
        phone.click("bindBank");
        bindCard("6228480012345678903", "农业银行");
        phone.pass(1600);
        assertEquals(2, rows("rv_bank_list"));

        // A long press on a card asks whether to unbind it. Confirming removes the card from the
        // list and on the server, leaving only the other card.
        phone.longClick("工商银行");
        assertEquals("是否解除该张银行卡绑定", text("message"));
        phone.click("解绑");
        assertEquals(1, rows("rv_bank_list"));
        assertNull(phone.find("工商银行"));
        JsonArray cards = post("bankCard/bankCardList").getAsJsonArray();
        assertEquals(1, cards.size());
        assertEquals("农业银行", cards.get(0).getAsJsonObject().get("bank_name").getAsString());

        // The network fails: a pull to refresh ends with the error.
        phone.server.stop();
        // With the server stopped, a pull to refresh must end with the network error and no
        // refreshing indicator left, so the list does not keep spinning.
        phone.swipe("down");
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(phone.find("正在刷新..."));
    }

    @Test
    public void wallet() throws Exception {
        // Ten recharges of 100 under config 21 give a balance of 1000 and ten detail records.
        for (int i = 0; i < 10; i++) recharge("21", "100");
        openWallet();
        assertEquals("1000.0", text("tv_balance"));
        assertEquals("2", text("tv_couponNum"));

        phone.click("tv_rechager");
        phone.click("充200元送10元");
        phone.click("fl_payAli");
        phone.click("pay");
        // The in-app Alipay payment leaves a pending payment, and the notice for it must answer
        // with PAID as its first word. This offer adds 210, so the balance becomes 1000 + 210 =
        // 1210.0.
        assertEquals("PAID", PaymentNotice.paid(phone.server, "").split(" ")[0]);
        phone.back();
        phone.back();
        assertEquals(WallentActivity.class, phone.activity().getClass());
        assertEquals("1210.0", text("tv_balance"));

        phone.click("tv_details");
        // The first load shows 10 rows with the newest on top; pulling up loads the eleventh
        // record.
        assertEquals(10, rows("mRecyclerView"));
        assertEquals("充值 充200元送10元", text("tv_description"));
        assertEquals("+210.00", text("tv_money"));
        phone.swipe("up");
        phone.swipe("up");
        assertEquals(11, rows("mRecyclerView"));
    }

    @Test
    public void withdraw() throws Exception {
        recharge("21", "100");
        openWallet();
        phone.click("tv_toWithdraw");
        assertEquals(WithdrawDepositActivity.class, phone.activity().getClass());
        // Without a card, the withdraw screen asks for one and its row opens the bind screen;
        // after binding, it asks the user to choose a card.
        assertEquals("请先绑定银行卡", text("tv_toWithdraw"));
        phone.click("ll_toWithdraw");
        assertEquals(BindBankActivity.class, phone.activity().getClass());
        bindCard(CARD, "工商银行");
        phone.pass(1600);
        assertEquals("请选择银行卡", text("tv_toWithdraw"));

        phone.click("ll_toWithdraw");
        phone.click("工商银行");
        // The chosen card shows the bank name, the first four and the last four digits, with the
        // rest masked: 6222021234567890128 gives 6222******0128.
        assertEquals("工商银行 6222******0128", text("tv_toWithdraw"));
        // Withdraw all fills in the whole balance, 100.0. Committing brings the balance to 0.0 and
        // records -100.00 with the card's last four digits.
        phone.click("tv_withdrawdeposit_all");
        assertEquals("100.0", text("et_money"));
        phone.click("commit");
        phone.pass(1600);
        assertEquals(WallentActivity.class, phone.activity().getClass());
        assertEquals("0.0", text("tv_balance"));
        phone.click("tv_details");
        assertEquals("提现到工商银行(0128)", text("tv_description"));
        assertEquals("-100.00", text("tv_money"));
    }

    /** The amount must be at least 5 and at most the balance; a card and an amount are needed. */
    @Test
    public void withdrawAmountBounds() throws Exception {
        recharge("21", "100");
        // The card is bound directly on the backend, so the withdraw screen opens with a card
        // available but none chosen.
        post("bankCard/bindBankCard", "cardNo", CARD, "name", "张三", "bankName", "工商银行", "idCard", "440300199001011234", "mobile", MOBILE);
        openWallet();
        phone.click("tv_toWithdraw");
        phone.click("commit");
        assertEquals("请先选择提现银行", ShadowToast.getTextOfLatestToast());
        phone.click("ll_toWithdraw");
        phone.click("工商银行");
        phone.click("commit");
        assertEquals("请先输入提现金额", ShadowToast.getTextOfLatestToast());
        // 4.99 is below the minimum of 5, and a lone "." counts as no amount at all.
        phone.type("et_money", "4.99");
        phone.click("commit");
        assertEquals("提现金额不能小于5元", ShadowToast.getTextOfLatestToast());
        phone.type("et_money", ".");
        phone.click("commit");
        assertEquals("请先输入提现金额", ShadowToast.getTextOfLatestToast());
        phone.type("et_money", "100.01");
        // An amount above the balance is cut back to the balance, 100.0, as soon as it is typed,
        // with a toast and without any commit.
        assertEquals("100.0", text("et_money"));
        assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());

        // The balance fell meanwhile (another phone withdrew): the server refuses, the form stays.
        post("withdraw/withdraw", "bankCardId", post("bankCard/bankCardList").getAsJsonArray().get(0).getAsJsonObject().get("bank_card_id").getAsString(), "money", "99");
        // With 99 already withdrawn elsewhere, the balance is 1 while the screen still allows 50,
        // so only the server can refuse. Its message differs from the local check's, which tells
        // the two refusals apart.
        phone.type("et_money", "50");
        phone.click("commit");
        assertEquals("提现金额不能超过余额", ShadowToast.getTextOfLatestToast());
        // A single window on the withdraw screen means no dialog was shown and the form was not
        // left.
        assertEquals(1, phone.windows().size());
        assertEquals(WithdrawDepositActivity.class, phone.activity().getClass());
    }

    /** A new user's wallet details and addresses are empty: a pull for more ends all the same. */
    @Test
    public void emptyListsEndAPullForMore() {
        openWallet();
        phone.click("tv_details");
        phone.swipe("up");
        assertNull(phone.find("正在加载..."));
        phone.back();
        phone.back();
        // From the main screen, the drawer leads to address management, the second empty list.
        phone.click("iv_showInfo");
        phone.click("ll_addressManager");
        phone.swipe("up");
        assertNull(phone.find("正在加载..."));
    }

    @Test
    public void coupons() throws Exception {
        // The order is reserved one hour ahead (3600000 ms), so its reservation time lies in the
        // future. It has one pickup and one drop-off address, and the id of the sub-order it
        // creates is kept.
        String order = post("order/placeAnOrder", "areaName", "深圳市", "type", "1", "vehicleId", "1", "needInvoice", "0",
                "reservationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000)),
                "addressList", "[{\"latitude\":22.543096,\"longitude\":114.057865,\"addressName\":\"市民中心\",\"cityCode\":\"0755\","
                        + "\"contactName\":\"张三\",\"contactPhone\":\"" + MOBILE + "\"},{\"latitude\":22.548,\"longitude\":114.12,"
                        + "\"addressName\":\"东门\",\"cityCode\":\"0755\",\"contactName\":\"李四\",\"contactPhone\":\"13800000003\","
                        + "\"volume\":\"1\",\"weight\":\"1\"}]").getAsString();
        // The price comes from the backend's own order detail, so the payment below is its actual
        // price less 5 for the coupon.
        double price = post("order/subOrderDetail", "orderSubId", order).getAsJsonObject().get("actual_price").getAsDouble();
        String coupon = "";
        // The first page of ten coupons is searched by name for the new-user coupon's user-coupon
        // id.
        for (JsonElement c : post("coupon/couponList", "pageNum", "1", "pageSize", "10").getAsJsonArray()) {
            if (c.getAsJsonObject().get("coupon_name").getAsString().equals("新人立减券")) coupon = c.getAsJsonObject().get("c_user_coupon_id").getAsString();
        }
        // type 2 pays for an order, where recharge uses 1. Locale.US keeps the decimal point a dot
        // whatever the default locale is.
        post("payment/pullPayment", "type", "2", "payType", "1", "dataConfigId", order, "userCouponId", coupon,
                "payMoney", String.format(Locale.US, "%.2f", price - 5));
        PaymentNotice.paid(phone.server, "");

        openWallet();
        // Using the coupon leaves one available. The list still shows both: the available one
        // first with its state hidden, and the used one after it with its state shown.
        assertEquals("1", text("tv_couponNum"));
        phone.click("ll_coupon");
        assertEquals(2, rows("mRecyclerView"));
        RecyclerView list = (RecyclerView) phone.find("mRecyclerView");
        View available = list.getChildAt(0), used = list.getChildAt(1);
        assertEquals("满100减15", ((TextView) available.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, available.findViewById(R.id.tv_state).getVisibility());
        assertEquals("新人立减券", ((TextView) used.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, used.findViewById(R.id.tv_state).getVisibility());
    }

    // ---------------------------------------------------------------- steps

    private void openUserInfo() {
        // The drawer's head leads to the user info screen; the drawer opener is iv_showInfo.
        phone.click("iv_showInfo");
        phone.click("iv_head");
        assertEquals(UserInfoActivity.class, phone.activity().getClass());
    }

    private void openWallet() {
        phone.click("iv_showInfo");
        phone.click("ll_wallet");
        assertEquals(WallentActivity.class, phone.activity().getClass());
    }

    private void logOut() {
        phone.click("loginOut");
        assertEquals(MainActivity.class, phone.activity().getClass());
        // After signing out, the app is on the main screen and the drawer is opened again; logIn
        // then types into the fields found there.
        phone.click("iv_showInfo");
    }

    private void logIn(String mobile, String pwd) {
        phone.type("et_phone", mobile);
        phone.type("et_passWord", pwd);
        phone.click("tv_login");
    }

    /**
     * Only the card number and bank vary; the holder name, id number and mobile are the same for
     * every card.
     */
    private void bindCard(String cardNo, String bank) {
        phone.type("et_name", "张三");
        phone.type("et_idCard", "440300199001011234");
        phone.type("et_mobile", MOBILE);
        phone.type("et_bankId", cardNo);
        phone.type("et_bankName", bank);
        phone.click("submit");
    }

    /** A recharge paid outside the screens: the order to pay, then the payment provider's notice. */
    private void recharge(String configId, String money) throws IOException {
        // type 1 marks a recharge of configId. The notice that follows answers the latest pending
        // payment, which is this one.
        post("payment/pullPayment", "type", "1", "payType", "1", "dataConfigId", configId, "payMoney", money);
        PaymentNotice.paid(phone.server, "");
    }

    private String text(String what) {
        return ((TextView) phone.find(what)).getText().toString();
    }

    private int rows(String list) {
        // Counts the adapter's items rather than the child views, so rows scrolled off the screen
        // count too.
        return ((RecyclerView) phone.find(list)).getAdapter().getItemCount();
    }

    /** One call to the backend as the signed-in user; the data of its succeeded answer. */
    private JsonElement post(String path, String... kv) throws IOException {
        // Only the data member of the answer is returned to the caller.
        return Users.post(phone.server, token, path, kv).get("data");
    }

    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // Copies the stream in 8 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** A small picture of one colour, as PNG. */
    static byte[] png(int color) {
        // An 8x8 bitmap of one colour, saved as PNG, which is lossless, so changeAvatar can
        // compare downloads byte for byte with a freshly made copy.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
