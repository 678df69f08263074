/*
 * Checks My orders, the screens an order opens by its state, cancelling, extending, deleting,
 * evaluating, and saved drivers. Each case gets a fresh Phone and a newly registered user whose
 * token goes into Account.token. Setup places orders with the app's own TkApi calls through call,
 * which ticks the phone until the Flowable answers, and pay adds the provider's notice. Server
 * console commands such as "take", "finish", "fail", "load" and "fee" then move orders on as a
 * driver would. The UI is opened last, and rows are found by the order number text that number
 * fetches from the server.
 */
package com.branotor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.PaymentNotice;

import com.branotor.client.account.Account;
import com.branotor.client.activity.drivers.MyDriversActivity;
import com.branotor.client.activity.orders.EvaluationOrderActivity;
import com.branotor.client.activity.orders.MyOrdersActivity;
import com.branotor.client.activity.orders.OrderFlowDetailActivity;
import com.branotor.client.activity.userCar.BillingDetailsActivity;
import com.branotor.client.activity.userCar.WaitOdersActivity;
import com.branotor.client.activity.wallent.WallentPayActivity;
import com.branotor.client.model.AdressBean;
import com.branotor.client.model.OrderFeeBean;
import com.branotor.client.model.ReservationTimeBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.TkApi;

import host.Phone;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Flowable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * My orders, the order flow, waiting for a driver, cancel, extend, delete, evaluate, my drivers and
 * the pushes behind them. Orders are placed and paid in each test's setup through the app's own
 * calls and the payment provider's notice (PaymentNotice); the server's console plays the
 * driver and the push service.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    /**
     * Created in start and closed in stop, so each case has its own server and app state.
     */
    private Phone phone;
    /**
     * The registered user's token, used again by openApp to open the app signed in.
     */
    private String token;

    /** A user who signed up earlier: the app's calls in each test's setup are theirs. */
    @Before
    public void start() throws Exception {
        phone = new Phone();
        // Set before any call, so the orders placed and paid in setup belong to the user the
        // screens later show.
        Account.token = token = Users.register(phone.server, "13800138000", "");
    }

    @After
    public void stop() {
        phone.close();
    }

    @Test
    public void myOrdersListTheTabsByStatusAndPage() {
        // Eleven orders in all: eight plus unpaid are unpaid, one is taken, and one is done.
        for (int i = 0; i < 8; i++) order(1);
        String unpaid = order(1), taken = pay(order(1)), done = pay(order(1));
        server("take " + taken);
        server("take " + done);
        server("finish " + done);
        openApp();
        phone.click("tv_jump_order");
        assertEquals(MyOrdersActivity.class, phone.activity().getClass());

        // The first page holds ten rows; an upward swipe loads the eleventh.
        assertEquals(10, rows());
        phone.swipe("up");
        assertEquals(11, rows());
        phone.click("待支付");
        // The unpaid tab holds the eight plus unpaid, nine rows in all.
        assertEquals(9, rows());
        assertEquals("待支付", state(number(unpaid)));
        phone.click("进行中");
        // The in-progress tab holds only the taken order, since done is finished.
        assertEquals(1, rows());
        assertEquals("已接单", state(number(taken)));
        // After "load", the row keeps its old label until a pull-down refresh reloads the list.
        server("load " + taken);
        phone.swipe("down");
        assertEquals("进行中", state(number(taken)));
        phone.click("已完成");
        assertEquals(1, rows());
        assertEquals("待评价", state(number(done)));
    }

    @Test
    public void eachStatusOpensItsScreen() {
        String unpaid = order(1), carpool = pay(order(2)), waiting = pay(order(1)), taken = pay(order(1)), failed = pay(order(2));
        server("take " + taken);
        server("fail " + failed);
        openMyOrders();

        opens(unpaid, BillingDetailsActivity.class);
        phone.back();
        opens(carpool, WaitOdersActivity.class);
        // A paid 拼车 waiting for its group offers no cancel; the paid 专车 below does.
        assertNull(phone.find("tv_order_cancel"));
        phone.back();
        opens(waiting, WaitOdersActivity.class);
        assertNotNull(phone.find("tv_order_cancel"));
        phone.back();
        opens(taken, OrderFlowDetailActivity.class);
        phone.back();
        // A failed 拼车 does not leave the list; it opens a dialog offering 顺延订单.
        opens(failed, MyOrdersActivity.class);
        assertNotNull(phone.find("顺延订单"));
    }

    @Test
    public void onlyUnpaidRowsMayBeDeletedAndFinishedOnesEvaluatedOnce() {
        String unpaid = order(1), paid = pay(order(1)), done = pay(order(1)), rated = pay(order(1));
        for (String id : new String[]{done, rated}) {
            server("take " + id);
            server("finish " + id);
        }
        // Rates one finished order through the app's call, so the list shows one finished order
        // still to rate and one already rated.
        call(TkApi.evaluationOrder(number(rated), "d1", "5.0", "很好", ""));
        openMyOrders();

        // Only the unpaid row offers delete, and only the finished, unrated row offers evaluate.
        actions(unpaid, true, false);
        actions(paid, false, false);
        actions(done, false, true);
        actions(rated, false, false);
        assertEquals("待评价", state(number(done)));
        assertEquals("已完成", state(number(rated)));
    }

    @Test
    public void orderFlowShowsTheTimelineAndTheLoadingFeeTheDriverRaises() {
        String id = pay(order(1));
        server("take " + id);
        openMyOrders();
        phone.click(number(id));
        assertEquals(OrderFlowDetailActivity.class, phone.activity().getClass());
        assertEquals(number(id), text("tv_orderNo"));
        assertEquals("专车", text("tv_type"));
        assertNotNull(phone.find("司机张师傅（粤B12345）已接单"));

        // The driver sets the fee parts 10 and 5; the push brings the pay button, and the total
        // shown is 10+5 = 15.00.
        server("fee " + id + " 10 5");
        arrives("tv_payFee");
        assertEquals("15.00元", text("tv_unloading_total_fee"));
        phone.click("tv_payFee");
        assertEquals(WallentPayActivity.class, phone.activity().getClass());
        assertEquals("15.00元", text("tv_money"));

        // Not paid yet, the driver raises the fee again: the popup shows and pays the new one.
        phone.back();
        // A second push with 20 and 5 replaces the total with 25.00, and the pay screen charges
        // the new amount.
        server("fee " + id + " 20 5");
        arrives("tv_payFee");
        assertEquals("25.00元", text("tv_unloading_total_fee"));
        phone.click("tv_payFee");
        assertEquals("25.00元", text("tv_money"));
    }

    @Test
    public void waitingScreenCountsDownShowsTheDriverWhoTakesTheOrderAndCancels() throws Exception {
        String cancelled = pay(order(1)), taken = pay(order(1));
        openMyOrders();
        phone.click(number(taken));
        assertEquals(WaitOdersActivity.class, phone.activity().getClass());
        phone.pass(2000);
        // Two simulated seconds into the wait, the countdown reads 59 and some seconds.
        assertTrue(text("tv_wait_time"), text("tv_wait_time").matches("59:\\d\\d"));

        server("take " + taken);
        arrives("tv_name");
        assertEquals("张师傅", text("tv_name"));
        assertEquals("粤B12345", text("tv_car_no"));
        View stars = phone.find("ratingBar");
        // The rating view's star count and value are read by reflection; the driver has 4 of 5
        // stars.
        assertEquals(5, (int) ReflectionHelpers.getField(stars, "starCount"));
        assertEquals(4f, (float) ReflectionHelpers.getField(stars, "star"), 0);
        // Once a driver takes the order, the countdown view is removed.
        assertNull(phone.find("tv_wait_time"));
        assertTrue(phone.run("click tv_call_driver").contains("android.intent.action.DIAL"));
        phone.click("tv_col_driver");
        phone.click("确定");
        // Saving and unsaving the driver is checked through the app's own driver list call: 1,
        // then 0.
        assertEquals(1, drivers());
        phone.click("tv_uncol_driver");
        phone.click("确定");
        assertEquals(0, drivers());

        phone.back();
        phone.click(number(cancelled));
        phone.click("tv_order_cancel");
        assertNotNull(phone.find("取消成功"));
        phone.click("确定");
        assertEquals(MyOrdersActivity.class, phone.activity().getClass());
        // A cancelled order is status 8 in the server's order line.
        assertTrue(server("orders").contains(cancelled + " " + number(cancelled) + " user 1001 专车 status 8"));
    }

    @Test
    public void failedCarpoolIsExtendedOrCancelledFromTheDialog() {
        String extended = pay(order(2)), cancelled = pay(order(2));
        server("fail " + extended);
        server("fail " + cancelled);
        openMyOrders();
        assertEquals("拼单失败", state(number(extended)));

        phone.click(number(extended));
        // The dialog's positive button extends the group order and the negative button cancels it;
        // after both, the rows read 待拼单 and 取消订单.
        phone.click("button1");
        assertNotNull(phone.find("顺延成功"));
        phone.click("确定");
        phone.click(number(cancelled));
        phone.click("button2");
        assertNotNull(phone.find("取消成功"));
        phone.click("确定");
        assertEquals("待拼单", state(number(extended)));
        assertEquals("取消订单", state(number(cancelled)));
    }

    @Test
    public void unpaidOrderIsDeletedAndAPaidOneIsNot() {
        // The deleted order's number is read while it still exists, as state needs it later.
        String kept = order(1), deleted = number(order(1)), paidMeanwhile = order(1);
        openMyOrders();

        // Paid after the list loaded, so its row still offers delete with stale data and the
        // server has to refuse.
        pay(paidMeanwhile);
        // Clicks that row's own button, since every row carries the same id.
        tap(row(number(paidMeanwhile)).findViewById(R.id.tv_deleted_order));
        assertEquals("已支付的订单不能删除", ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast: no dialog window opens.
        assertEquals(1, phone.windows().size());
        tap(row(deleted).findViewById(R.id.tv_deleted_order));
        assertNotNull(phone.find("删除订单成功"));
        phone.click("确定");
        // Three orders less the deleted one leave two rows.
        assertEquals(2, rows());
        assertNull(state(deleted));
        assertEquals("待支付", state(number(kept)));
    }

    @Test
    public void finishedOrderIsEvaluatedWithStarsANoteAndPhotos() throws Exception {
        String id = pay(order(1));
        server("take " + id);
        server("finish " + id);
        openMyOrders();
        phone.click("评价");
        assertEquals(EvaluationOrderActivity.class, phone.activity().getClass());
        // Only one photo slot shows at first; each photo added reveals the next one.
        assertNull(phone.find("iv_pic2"));

        // One tap on the rating bar gives 3 stars, as the row text below shows.
        phone.click("ratingBar");
        phone.type("et_note", "准时送达");
        photo("iv_pic1");
        assertNull(phone.find("iv_pic3"));
        photo("iv_pic2");
        assertNotNull(phone.find("iv_pic3"));
        phone.click("tv_commit");
        assertNotNull(phone.find("提交成功"));
        phone.click("确定");
        assertEquals(MyOrdersActivity.class, phone.activity().getClass());
        phone.swipe("down");
        assertEquals("已完成", state(number(id)));
        actions(id, false, false);
        phone.click(number(id));
        // The rated row shows two photos, so its third slot stays hidden.
        View rated = row("已评价 3星：准时送达");
        assertTrue(rated.findViewById(R.id.iv_pic2).isShown());
        assertFalse(rated.findViewById(R.id.iv_pic3).isShown());
    }

    @Test
    public void myDriversListsTheSavedDriversAndOneIsUnsaved() {
        String first = pay(order(1)), second = pay(order(1));
        // Two different drivers take the orders, so two entries can be saved and told apart by
        // name.
        server("take " + first + " d1");
        server("take " + second + " d2");
        call(TkApi.colDriver(first, true));
        call(TkApi.colDriver(second, true));
        openApp();
        phone.click("iv_showInfo");
        phone.click("ll_driver");
        assertEquals(MyDriversActivity.class, phone.activity().getClass());
        assertNotNull(phone.find("张师傅"));

        phone.longClick("李师傅");
        phone.click("取消收藏");
        phone.click("确定");
        assertNull(phone.find("李师傅"));
        assertNotNull(phone.find("张师傅"));
        assertEquals(1, drivers());

        // The last one unsaved, the empty list still ends a pull for more.
        phone.longClick("张师傅");
        phone.click("取消收藏");
        phone.click("确定");
        phone.swipe("up");
        // Even with the list emptied by the last unsave, a pull for more must leave no loading
        // footer behind.
        assertNull(phone.find("正在加载..."));
    }

    private String server(String command) {
        return phone.server.command(command);
    }

    // ---------------------------------------------------------------- the user and the orders

    /** A 专车 (1) or 拼车 (2) order from 深圳市民中心 to 华强北, as the order screens place it; its id. */
    @SuppressWarnings("unchecked")
    private String order(int type) {
        // Both points get the same contact, 2方, 1吨 and no loading.
        ArrayList<AdressBean> points = new ArrayList<>();
        points.add(point("start", "深圳市民中心", 22.543096, 114.057865));
        points.add(point("end", "华强北商业街", 22.5465, 114.0859));
        // Any type other than 1 takes the 拼车 path.
        if (type == 1) {
            // A 专车 order is booked for one hour from now, in the server's date-time format.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000));
            return (String) call(TkApi.placeAnOrder("深圳市", 1, 1, null, null, 0, time, points));
        }
        // A 拼车 order takes the first day the server offers and that day's first time slot.
        ReservationTimeBean day = ((List<ReservationTimeBean>) call(TkApi.getTimeList())).get(0);
        return (String) call(TkApi.placeAnOrder("深圳市", 2, 1, day.getTime(), day.getTimeZoneList().get(0).getValue(), 0, null, points));
    }

    private static AdressBean point(String tag, String place, double latitude, double longitude) {
        AdressBean point = new AdressBean();
        point.setTag(tag);
        point.setDistrict(place);
        point.setAddress(place);
        point.setCityCode("0755");
        point.setLatitude(latitude);
        point.setLongitude(longitude);
        point.setContactName("张三");
        point.setContactPhone("13900139000");
        point.setVolume("2");
        point.setWeight("1");
        point.setIs_loading("0");
        return point;
    }

    /** Pays the order by Alipay as the pay screen asks, and the payment provider's notice comes. */
    private String pay(String id) {
        // Pays the order's actual price taken from its detail, then delivers the notice, which
        // must answer PAID; returning the id lets calls nest as pay(order(1)).
        call(TkApi.aliPullPayment(id, detail(id).getActual_price(), 2, null));
        assertTrue(PaymentNotice.paid(phone.server, id).startsWith("PAID"));
        return id;
    }

    private OrderFeeBean detail(String id) {
        return (OrderFeeBean) call(TkApi.subOrderDetail(id));
    }

    private String number(String id) {
        // Each call asks the server for the detail; the order number differs from the id that
        // order returns.
        return detail(id).getOrder_number();
    }

    /** The app's own call, answered; its data. */
    private Object call(Flowable<? extends Result> flowable) {
        List<Result> answer = new ArrayList<>();
        flowable.subscribe(answer::add);
        // Ticks the phone for up to ten real seconds until the answer comes; if none arrives,
        // get(0) fails with an IndexOutOfBoundsException.
        for (long end = System.currentTimeMillis() + 10000; answer.isEmpty() && System.currentTimeMillis() < end; ) phone.tick();
        // A refused call fails the case with the server's message.
        assertTrue(answer.get(0).getMsg(), answer.get(0).isSucceed());
        return answer.get(0).getData();
    }

    // ---------------------------------------------------------------- the screens

    /** The app, used before on this phone, opens on the map, signed in. */
    private void openApp() {
        Users.open(phone, token, true);
    }

    /** The drawer's 我的订单 opens My orders. */
    private void openMyOrders() {
        openApp();
        phone.click("iv_showInfo");
        phone.click("ll_order");
        assertEquals(MyOrdersActivity.class, phone.activity().getClass());
    }

    /** Taps the order's row: the screen it opens. */
    private void opens(String id, Class<? extends Activity> screen) {
        phone.click(number(id));
        assertEquals(screen, phone.activity().getClass());
    }

    /** Whether the order's row offers 删除订单 and 评价. */
    private void actions(String id, boolean delete, boolean evaluate) {
        View row = row(number(id));
        // isShown is false both for a view that is hidden and for one whose parent is hidden.
        assertEquals(delete, row.findViewById(R.id.tv_deleted_order).isShown());
        assertEquals(evaluate, row.findViewById(R.id.tv_evaluate).isShown());
    }

    private void tap(View v) {
        v.performClick();
        // Settles the phone after the click so the toast or dialog it causes has appeared before
        // the next check.
        phone.settle();
    }

    /** The photo slot is tapped; the phone's camera and crop apps answer, and the upload's success is acknowledged. */
    private void photo(String slot) {
        phone.click(slot);
        // The 确定 click acknowledges the upload's success dialog.
        phone.click("确定");
    }

    /** Waits for a push: the view it brings appears (the push service polls once a second). */
    private void arrives(String what) {
        // Waits for up to twenty settles, then fails naming the view that never came.
        for (int i = 0; i < 20 && phone.find(what) == null; i++) phone.settle();
        assertNotNull(what, phone.find(what));
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private int drivers() {
        // Counts only the first page of ten saved drivers.
        return ((List<?>) call(TkApi.myDriverList(1, 10))).size();
    }

    /** Rows of the list on the screen. */
    private int rows() {
        // Counts the adapter's items, which includes rows loaded but scrolled out of view.
        return ((RecyclerView) phone.find("rv_content")).getAdapter().getItemCount();
    }

    /** The list row that shows this text (an order's number): its view. */
    private View row(String text) {
        View v = phone.find(text);
        if (v == null) return null;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The state label of the order's row, or null when the list does not show the order. */
    private String state(String number) {
        View row = row(number);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_order_state)).getText().toString();
    }
}
