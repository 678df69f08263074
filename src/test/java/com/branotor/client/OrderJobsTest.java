/*
 * Drives the app's ordering and payment screens through a Robolectric-hosted Phone: clicks by view
 * id or visible text, typing, simulated time and back presses, then checks the foreground
 * activity, view texts and the fake server's console output ("orders", "payments"). route and
 * order build a 专车 order up to the order screen or its bill, and the payment cases reuse them.
 * PayTaskAnswer.paid decides whether the Alipay task reports success, and it is reset after every
 * case. The server marks a payment done only when PaymentNotice.paid delivers the provider's
 * notice, so cases check the state both before and after that call.
 */
package com.branotor.client;

import static com.branotor.client.MapJobsTest.fill;
import static com.branotor.client.MapJobsTest.map;
import static com.branotor.client.MapJobsTest.search;
import static com.branotor.client.MapJobsTest.text;
import static com.branotor.client.MapJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.PaymentNotice;

import com.alipay.sdk.app.PayTaskAnswer;
import com.branotor.client.account.Account;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.activity.orders.OrderFlowDetailActivity;
import com.branotor.client.activity.proxy.ProxyActivity;
import com.branotor.client.activity.userCar.BillingDetailsActivity;
import com.branotor.client.activity.userCar.SpellCarActivity;
import com.branotor.client.activity.userCar.UserCarActivity;
import com.branotor.client.activity.wallent.CouponDetailsActivity;
import com.branotor.client.activity.wallent.WallentActivity;
import com.branotor.client.activity.wallent.WallentPayActivity;
import com.branotor.client.activity.wallent.WallentRechagerActivity;
import com.branotor.client.activity.webView.WebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import host.Phone;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Placing a 专车 and a 拼车 order, the bill, paying it (with a coupon), recharging and the agent
 * upgrade; the appointment-time window.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Resets the Alipay answer so the next case starts with payments failing; the recharge case
     * relies on this when it expects "支付失败" before it sets paid(true).
     */
    @After
    public void unpaid() {
        PayTaskAnswer.paid(false);
    }

    /** A 专车 route from the located start to 深圳北站, up to the order screen. */
    static void route(Phone phone) {
        // Starts from the signed-in main screen: the 专车 tab, then the start point, which keeps the
        // located address and only gets its contact filled here.
        phone.click("tv_usecarnew");
        phone.click("tv_startAdress");
        fill(phone, "张三", "13800002003", null, null, null);
        phone.click("tv_endAdress");
        search(phone, "北站", "深圳北站");
        // The end point gets 3方, 1.5吨 and the note 易碎; the dedicated-truck case shows fill's
        // arguments landing in that order on the server.
        fill(phone, "赵六", "13800002002", "3", "1.5", "易碎");
        phone.click("ll_order_submit");
        // Callers rely on ending on the 专车 order screen, UserCarActivity.
        assertEquals(UserCarActivity.class, phone.activity().getClass());
    }

    /** As route, then the order for tomorrow 00:00 is placed: its bill. */
    static String order(Phone phone) {
        route(phone);
        phone.click("ll_appointTime");
        // One click moves the day wheel to the next day, whose hour and minute wheels start at 0
        // and 00 (the seven-day case checks this), so the slot does not depend on the current
        // clock.
        phone.click("options1");
        phone.click("tv_submit");
        phone.click("tv_order_confim");
        assertEquals(BillingDetailsActivity.class, phone.activity().getClass());
        // The bill's price without its unit; the pay cases compare price + "元" with the pay screen
        // and with the server's order line.
        return text(phone, "tv_factPrice");
    }

    /** The item in the middle of a picker wheel. */
    static String wheel(Phone phone, String id) {
        // The wheel's text is its visible rows joined by newlines, and index 2 is taken as the
        // middle row; the -1 limit keeps trailing empty rows, so a wheel at its last item still
        // splits into the same positions.
        return text(phone, id).split("\n", -1)[2];
    }

    /**
     * Works on a clone so the caller's calendar is not moved; the seven-day case calls this more
     * than once on the same calendar. Calendar.add carries over month and year ends.
     */
    static String day(Calendar c, int plus) {
        Calendar d = (Calendar) c.clone();
        d.add(Calendar.DATE, plus);
        return new SimpleDateFormat("yyyy-MM-dd").format(d.getTime());
    }

    /** The first time the 专车 picker offers at c: day, hour, minute. */
    static String first(Calendar c) {
        // Rounds the minute up to the next multiple of ten. At 14:23, (23+9)/10 = 3 gives "14 30";
        // at 14:20 it stays "14 20"; at 14:00 it gives "14 00". Above minute 50 the result would
        // be "60", so 14:55 becomes "15 00" and 23:55 becomes "0 00" on the next day. The hour is
        // not zero-padded.
        int hour = c.get(Calendar.HOUR_OF_DAY), min = c.get(Calendar.MINUTE);
        if (hour == 23 && min > 50) return day(c, 1) + " 0 00";
        if (min > 50) return day(c, 0) + " " + (hour + 1) + " 00";
        return day(c, 0) + " " + hour + " " + (min + 9) / 10 + "0";
    }

    /**
     * The map of the order screen on top locates while it is shown, not while the charge page of
     * its time picker covers it, again once back, and no more once the screen is left.
     */
    static void locatesWhileShown(Phone phone) {
        // A one-element array lets the lambda count location updates, since a captured local must
        // be effectively final.
        int[] fixes = {0};
        // The listener goes on the map of whatever order screen is on top, either the 专车 or the 拼车
        // one.
        map(phone).setOnMyLocationChangeListener(location -> fixes[0]++);
        // Four simulated seconds are enough for the map to report at least one location update
        // while it is shown.
        phone.pass(4000);
        assertTrue(fixes[0] > 0);
        phone.click("ll_appointTime");
        phone.click("iv_time_tip");
        assertEquals(WebViewActivity.class, phone.activity().getClass());
        // The count is cleared only after the charge page is up, so updates that came before it
        // covered the map do not count.
        fixes[0] = 0;
        phone.pass(4000);
        assertEquals("no fixes under the charge page", 0, fixes[0]);
        phone.back();
        phone.pass(4000);
        assertTrue(fixes[0] > 0);
        // Two back presses leave the order screen and reach the main map screen.
        phone.back();
        phone.back();
        assertEquals(MainActivity.class, phone.activity().getClass());
        fixes[0] = 0;
        phone.pass(4000);
        assertEquals("no fixes once left", 0, fixes[0]);
    }

    static JsonObject coupon(Phone phone, String name) throws Exception {
        // Reads only the first page of ten coupons with the signed-in token. It returns the first
        // coupon whose name matches, or null when none on that page matches; the cases read status
        // "0" for unused and "1" for spent.
        for (JsonElement e : Users.post(phone.server, Account.token, "coupon/couponList", "pageNum", "1", "pageSize", "10").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("coupon_name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void dedicatedTruckOrderIsPlacedAndBilled() throws Exception {
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001101");
            phone.click("tv_usecarnew");
            phone.click("ll_order_submit");
            // Submitting with no start point shows a toast and stays on the screen; the same
            // happens without an end point a few steps later.
            toast("请先选择起点");
            phone.click("tv_startAdress");
            phone.type("tv_contact_name", "张三");
            phone.type("tv_adressPhone", "13800002003");
            // Ticking the unloading box gives the start point "loading 1" in the server's order
            // line below; the other points stay at 0.
            phone.click("cb_goods_discharge");
            phone.click("submit");
            phone.click("ll_order_submit");
            toast("请先选择终点");
            phone.click("tv_endAdress");
            search(phone, "北站", "深圳北站");
            fill(phone, "赵六", "13800002002", "3", "1.5", "易碎");
            // Adds a middle stop, whose row tv_midAdress is then filled like the end point.
            phone.click("tv_addAdress");
            phone.click("tv_midAdress");
            search(phone, "华强", "华强北商业街");
            fill(phone, "王五", "13800002001", "2", "1", "");
            phone.click("ll_order_submit");
            assertEquals(UserCarActivity.class, phone.activity().getClass());

            phone.click("tv_order_confim");
            // Confirming with no time chosen is refused with a toast.
            toast("请先选择用车时间");
            phone.click("ll_appointTime");
            phone.click("options1");
            // After one day click, hour and minute start at 0 and 00; ten hour clicks and three
            // ten-minute clicks give 10:30 on the next day.
            for (int i = 0; i < 10; i++) phone.click("options2");
            for (int i = 0; i < 3; i++) phone.click("options3");
            // The day is read before submitting, because the picker closes on tv_submit.
            String day = wheel(phone, "options1");
            phone.click("tv_submit");
            assertEquals(day + " 10:30", text(phone, "tv_appointTime"));
            phone.click("cb_need_invoice");
            phone.click("tv_order_confim");
            assertEquals(BillingDetailsActivity.class, phone.activity().getClass());

            String orders = phone.server.command("orders");
            // A placed order is status 1 and pay 0 on the server, carrying the bill's price.
            assertTrue(orders, orders.contains("专车 status 1 pay 0 " + text(phone, "tv_factPrice") + "元"));
            assertTrue(orders, orders.contains("深圳市民中心 (福中三路2012号) city 0755 22.543096,114.057865 张三 13800002003 0方 0吨 loading 1 \n"));
            assertTrue(orders, orders.contains("华强北商业街 (华强北路1002号) city 0755 22.5465,114.0859 王五 13800002001 2方 1吨 loading 0 \n"));
            assertTrue(orders, orders.contains("深圳北站 (致远中路28号) city 0755 22.6097,114.0291 赵六 13800002002 3方 1.5吨 loading 0 易碎"));
            // The totals add up over the three points: volume 0+2+3 = 5方, weight 0+1+1.5 = 2.5吨.
            assertEquals("5方", text(phone, "tv_volume"));
            assertEquals("2.5吨", text(phone, "tv_weight"));
            assertEquals("30.00", text(phone, "tv_loading_fee"));
            assertEquals("60.00元", text(phone, "tv_start_price"));
            // Only 拼车 shows a struck-through 专车 price; for 专车 that view does not exist.
            assertNull("no 专车 price to strike through", phone.find("tv_start_price_old"));

            phone.click("rule");
            assertEquals(WebViewActivity.class, phone.activity().getClass());
        } finally {
            phone.close();
        }
    }

    @Test
    public void sharedTruckOrderIsPlacedAndBilledBelowTheDedicatedPrice() throws Exception {
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001102");
            phone.click("tv_combincar");
            phone.click("tv_startAdress");
            fill(phone, "张三", "13800002003", null, null, null);
            phone.click("tv_endAdress");
            // The end point is picked on the map instead of by search: a place on the map, then
            // tv_finish, and the chosen name shows in the address field.
            phone.click("tv_adress");
            phone.click("在地图上选点");
            phone.click("市民广场");
            phone.click("tv_finish");
            assertEquals("市民广场", text(phone, "tv_adress"));
            fill(phone, "赵六", "13800002002", "2", "1", "");
            phone.click("ll_order_submit");
            assertEquals(SpellCarActivity.class, phone.activity().getClass());

            phone.click("tv_order_confim");
            toast("请先选择用车时间");
            phone.click("ll_appointTime");
            // One click on the second wheel moves to the next slot; the expected text is the day
            // and the slot joined by a space, read before the picker closes.
            phone.click("options2");
            String slot = wheel(phone, "options1") + " " + wheel(phone, "options2");
            phone.click("tv_submit");
            assertEquals(slot, text(phone, "tv_appointTime"));
            phone.click("tv_order_confim");
            assertEquals(BillingDetailsActivity.class, phone.activity().getClass());

            assertTrue(phone.server.command("orders").contains("拼车 status 1 pay 0 " + text(phone, "tv_factPrice") + "元"));
            // The 拼车 bill shows the 专车 start price of 60.00 struck through and charges 36.00,
            // which is 0.6 of it.
            assertEquals("60.00元", text(phone, "tv_start_price_old"));
            assertEquals("36.00元", text(phone, "tv_start_price"));
        } finally {
            phone.close();
        }
    }

    @Test
    public void theOrderScreensMapsLocateOnlyWhileTheScreenIsShown() throws Exception {
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001108");
            route(phone);
            // Checked first on the 专车 screen and then, after building a 拼车 order, on its screen;
            // each check ends back on the main screen.
            locatesWhileShown(phone);
            phone.click("tv_cancel");
            phone.click("tv_combincar");
            phone.click("tv_startAdress");
            fill(phone, "张三", "13800002003", null, null, null);
            phone.click("tv_endAdress");
            search(phone, "北站", "深圳北站");
            fill(phone, "赵六", "13800002002", "1", "1", "");
            phone.click("ll_order_submit");
            assertEquals(SpellCarActivity.class, phone.activity().getClass());
            locatesWhileShown(phone);
        } finally {
            phone.close();
        }
    }

    @Test
    public void aBillWhoseFeesDidNotArriveIsNotPaid() throws Exception {
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001109");
            String price = order(phone);
            phone.back();
            phone.click("iv_showInfo");
            phone.click("ll_order");
            // Points the app at port 1 on localhost, where nothing answers, so the bill that the
            // order list opens next cannot load its fees.
            System.setProperty("server.url", "http://127.0.0.1:1/");
            // The order's row in My orders is found by its price text.
            phone.click(price + "元");
            assertEquals(BillingDetailsActivity.class, phone.activity().getClass());
            phone.click("payNow");
            // With no fees loaded, payNow must stay on the bill instead of opening the pay screen.
            assertEquals(BillingDetailsActivity.class, phone.activity().getClass());
        } finally {
            // Restores the fake server's address in finally, so later cases still reach it even
            // when an assertion fails.
            System.setProperty("server.url", phone.server.url());
            phone.close();
        }
    }

    @Test
    public void anOrderIsPaidWhenThePaymentProviderSaysSo() throws Exception {
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001103");
            String price = order(phone);
            phone.click("payNow");
            assertEquals(WallentPayActivity.class, phone.activity().getClass());
            assertEquals(price + "元", text(phone, "tv_money"));

            // The default channel is refused with a "please install" toast; fl_payAli switches to
            // Alipay, which fails while the answer is unpaid.
            phone.click("pay");
            toast("请先安装微信");
            phone.click("fl_payAli");
            phone.click("pay");
            toast("支付失败");
            assertEquals(WallentPayActivity.class, phone.activity().getClass());

            PayTaskAnswer.paid(true);
            phone.click("pay");
            assertNotNull(phone.find("支付完成"));
            // The success dialog gives way to the order flow screen after 1.5 simulated seconds.
            phone.pass(1500);
            assertEquals(OrderFlowDetailActivity.class, phone.activity().getClass());
            // Until the provider's notice arrives, the server still holds the order as status 1,
            // pay 0; the notice turns it into status 3, pay 1.
            assertTrue(phone.server.command("orders").contains("专车 status 1 pay 0 " + price + "元"));
            assertTrue(PaymentNotice.paid(phone.server, "").startsWith("PAID"));
            assertTrue(phone.server.command("orders").contains("专车 status 3 pay 1 " + price + "元"));
        } finally {
            phone.close();
        }
    }

    @Test
    public void aCouponIsDeductedFromTheOrderAndSpent() throws Exception {
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001104");
            String price = order(phone);
            phone.click("payNow");
            phone.click("ll_coupon");
            assertEquals(CouponDetailsActivity.class, phone.activity().getClass());
            phone.click("新人立减券");
            assertEquals(WallentPayActivity.class, phone.activity().getClass());
            // The coupon takes 5 off, formatted with Locale.US so the decimal mark is a point
            // whatever the default locale; a 60.00 bill would give "55.00".
            String due = String.format(Locale.US, "%.2f", Double.parseDouble(price) - 5);
            assertEquals(due + "元", text(phone, "tv_money"));

            phone.click("fl_payAli");
            PayTaskAnswer.paid(true);
            phone.click("pay");
            phone.pass(1500);
            assertEquals(OrderFlowDetailActivity.class, phone.activity().getClass());
            // The payment is recorded at the reduced amount and stays pending until the notice.
            assertTrue(phone.server.command("payments").contains(due + "元 pending"));
            // The coupon is not spent by the app's payment alone; only the notice sets its status
            // to 1, and the other coupon stays unused.
            assertEquals("0", coupon(phone, "新人立减券").get("status").getAsString());
            PaymentNotice.paid(phone.server, "");
            assertEquals("spent", "1", coupon(phone, "新人立减券").get("status").getAsString());
            assertEquals("0", coupon(phone, "满100减15").get("status").getAsString());
        } finally {
            phone.close();
        }
    }

    @Test
    public void aRechargeRaisesTheBalance() throws Exception {
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001105");
            phone.click("iv_showInfo");
            phone.click("ll_wallet");
            assertEquals(WallentActivity.class, phone.activity().getClass());
            assertEquals("0.0", text(phone, "tv_balance"));
            phone.click("tv_rechager");
            assertEquals(WallentRechagerActivity.class, phone.activity().getClass());
            assertNotNull(phone.find("充值100元"));
            phone.click("充200元送10元");
            assertEquals(WallentPayActivity.class, phone.activity().getClass());
            assertEquals("200元", text(phone, "tv_money"));
            // A recharge has no coupon row on the pay screen.
            assertNull("no coupon for a recharge", phone.find("ll_coupon"));

            phone.click("fl_payAli");
            phone.click("pay");
            toast("支付失败");
            PayTaskAnswer.paid(true);
            phone.click("pay");
            phone.pass(1500);
            assertEquals(WallentActivity.class, phone.activity().getClass());
            PaymentNotice.paid(phone.server, "");
            phone.back();
            phone.back();
            assertEquals(WallentActivity.class, phone.activity().getClass());
            // The chosen package credits 200 plus 10, so the balance goes from 0.0 to 210.0.
            assertEquals("210.0", text(phone, "tv_balance"));
        } finally {
            phone.close();
        }
    }

    @Test
    public void anAgentLevelIsBought() throws Exception {
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001106");
            phone.click("iv_showInfo");
            phone.click("ll_reperSent");
            assertEquals(ProxyActivity.class, phone.activity().getClass());
            assertEquals("当前代理等级0", text(phone, "tv_level"));
            phone.click("成为2级代理");
            assertEquals(WallentPayActivity.class, phone.activity().getClass());
            assertEquals("399元", text(phone, "tv_money"));
            // The pay screen labels its button 立即升级 for an agent upgrade and charges 399 for level
            // 2.
            assertEquals("立即升级", text(phone, "pay"));

            phone.click("fl_payAli");
            PayTaskAnswer.paid(true);
            phone.click("pay");
            phone.pass(1500);
            PaymentNotice.paid(phone.server, "");
            phone.back();
            assertEquals(ProxyActivity.class, phone.activity().getClass());
            assertEquals("当前代理等级2", text(phone, "tv_level"));
        } finally {
            phone.close();
        }
    }

    @Test
    public void appointmentTimesRunFromNowOverSevenDays() throws Exception {
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001107");
            route(phone);
            // The two calendars bracket the click that opens the picker, so the check passes
            // whichever side of a ten-minute boundary the picker read the clock.
            Calendar before = Calendar.getInstance();
            phone.click("ll_appointTime");
            Calendar after = Calendar.getInstance();
            String offered = wheel(phone, "options1") + " " + wheel(phone, "options2") + " " + wheel(phone, "options3");
            assertTrue(offered, offered.equals(first(before)) || offered.equals(first(after)));

            // Starting from today, seven clicks would pass day 6; the wheel stays on its last day,
            // so only seven days are offered.
            for (int i = 0; i < 7; i++) phone.click("options1");
            assertEquals("the seventh day is the last", day(before, 6), wheel(phone, "options1"));
            assertEquals("0", wheel(phone, "options2"));
            assertEquals("00", wheel(phone, "options3"));
            phone.click("tv_submit");
            assertEquals(day(before, 6) + " 00:00", text(phone, "tv_appointTime"));
            phone.click("tv_order_confim");
            assertEquals(BillingDetailsActivity.class, phone.activity().getClass());
        } finally {
            phone.close();
        }
    }
}
