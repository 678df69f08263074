/*
 * Tests the main map, the city picker, the route form with its address dialog, and the address
 * manager on a simulated `Phone`. Server data is seeded through `Users.post`, or the `saveAddress`
 * wrapper, with a registered user's token before the app is opened. Each test builds its own
 * `Phone` in a `try` and closes it in `finally`. Tests that set the `location` system property
 * clear it there too, so it cannot leak into later tests. The static helpers read the screen
 * through `Phone.find`, the AMap view with id `mapView` and Robolectric's toast shadow, and the
 * dialog helpers `search` and `fill` expect the address dialog to be open.
 */
package com.branotor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import boby.com.common.utils.ScreenSizeUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.activity.map.SelecAdressActivity;
import com.branotor.client.activity.map.SelectCityActivity;
import com.branotor.client.activity.userInfo.AddressManagerActivity;
import com.branotor.client.activity.userInfo.EditAddressActivity;

import host.Phone;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The main map (the city of the location, the city check and picker, the default start and the
 * current-order bar), the route form with its address dialog, and the address manager.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    static void saveAddress(Phone phone, String token, String place, double lat, double lon, String name, String mobile, boolean isDefault) throws IOException {
        // Sends an empty `addressId` and the coordinates as decimal strings; ten calls in a row
        // yield ten saved entries in the address test below.
        Users.post(phone.server, token, "address/addOrUpdateAddress", "addressId", "", "address", place, "latitude", String.valueOf(lat),
                "longitude", String.valueOf(lon), "name", name, "phone", mobile, "isDefault", String.valueOf(isDefault));
    }

    static String text(Phone phone, String what) {
        // Looks a view up by id or visible text; the assertion names the missing view instead of
        // failing later with a `NullPointerException`.
        View v = phone.find(what);
        assertNotNull(what + " is not on the screen", v);
        return ((TextView) v).getText().toString();
    }

    static void toast(String text) {
        // Compares with the latest toast only, so it must be checked right after the action that
        // shows it.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static AMap map(Phone phone) {
        // Only works while the activity on top has a `mapView`, which is a `TextureMapView`.
        return ((TextureMapView) phone.activity().findViewById(R.id.mapView)).getMap();
    }

    /** Where the main map's camera is: the point its centre pin marks. */
    static LatLng camera(Phone phone) {
        ScreenSizeUtils screen = ScreenSizeUtils.getInstance(phone.activity());
        // The pin sits at half the width and 40% of the height: on a 1080×1920 screen that is
        // pixel (540, 768), which the map projection turns into a coordinate.
        return map(phone).getProjection().fromScreenLocation(new Point(screen.getScreenWidth() / 2, (int) (screen.getScreenHeight() * 0.4d)));
    }

    static void near(double lat, double lon, LatLng at) {
        // A tolerance of 1e-4 degrees is about 11 m of latitude, enough to absorb rounding in the
        // screen-to-coordinate projection.
        assertEquals(lat, at.latitude, 1e-4);
        assertEquals(lon, at.longitude, 1e-4);
    }

    static boolean marked(Phone phone, double lat, double lon) {
        // Any marker on screen within 1e-6 degrees in both coordinates counts as a match.
        for (Marker m : map(phone).getMapScreenMarkers()) {
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lon) < 1e-6) return true;
        }
        return false;
    }

    /** The address dialog takes a place found by a keyword in the picker. */
    static void search(Phone phone, String keyword, String place) {
        phone.click("tv_adress");
        assertEquals(SelecAdressActivity.class, phone.activity().getClass());
        // Typing the keyword lists matching places, and the chosen place is tapped by its visible
        // name.
        phone.type("et_adress", keyword);
        phone.click(place);
        assertEquals(place, text(phone, "tv_adress"));
    }

    /** Contact, phone and goods of the open address dialog, then its submit. */
    static void fill(Phone phone, String name, String mobile, String volume, String weight, String note) {
        phone.type("tv_contact_name", name);
        phone.type("tv_adressPhone", mobile);
        // A `null` volume skips all three goods fields, leaving whatever they held; weight and
        // note are typed only along with a volume.
        if (volume != null) {
            phone.type("tv_goods_volume", volume);
            phone.type("tv_goods_weight", weight);
            phone.type("tv_goods_remark", note);
        }
        phone.click("submit");
    }

    @Test
    public void mainMapShowsTheCityTheDefaultStartAndTheOpenOrder() throws Exception {
        Phone phone = new Phone();
        try {
            String token = Users.register(phone.server, "13800001001", "");
            saveAddress(phone, token, "华强北商业街", 22.5465, 114.0859, "王五", "13800002001", true);
            // Books an order reserved one day ahead (86400000 ms), with a start at the civic
            // centre and a second address carrying volume and weight, so the main map has an order
            // in progress to report.
            Users.post(phone.server, token, "order/placeAnOrder", "areaName", "深圳市", "type", "1", "vehicleId", "1", "needInvoice", "0",
                    "reservationTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 86400000L)),
                    "addressList", "[{\"latitude\":22.543096,\"longitude\":114.057865,\"district\":\"深圳市民中心\",\"name\":\"王五\",\"phone\":\"13800002001\"},"
                    + "{\"latitude\":22.6097,\"longitude\":114.0291,\"district\":\"深圳北站\",\"name\":\"赵六\",\"phone\":\"13800002002\",\"volume\":\"2\",\"weight\":\"1\"}]");
            Users.open(phone, token, true);

            // The city comes from the phone's location, and the camera starts on that fix, not on
            // the default address.
            assertEquals("深圳市", text(phone, "tv_city"));
            near(22.543096, 114.057865, camera(phone));
            assertEquals("您有进行中的订单，点击查看", text(phone, "tv_jump_order"));
            // The saved default address is drawn as the start marker, apart from the camera's
            // position.
            assertTrue("the default address is the start marker", marked(phone, 22.5465, 114.0859));

            phone.click("tv_city");
            assertEquals(SelectCityActivity.class, phone.activity().getClass());
            assertNotNull(phone.find("bar_list"));
            assertNotNull(phone.find("东莞市"));
            // The picker lists only cities with service, so Beijing must be missing.
            assertNull("only open cities", phone.find("北京市"));
            phone.click("广州市");
            assertEquals(MainActivity.class, phone.activity().getClass());
            assertEquals("广州市", text(phone, "tv_city"));
            // Picking Guangzhou moves the camera to that city's coordinates.
            near(23.129112, 113.264385, camera(phone));

            // The locate button brings the camera back to the phone's own fix.
            phone.click("iv_loacalNew");
            near(22.543096, 114.057865, camera(phone));
        } finally {
            phone.close();
        }
    }

    @Test
    public void aCityWithoutServiceMustBeSwitched() throws Exception {
        // Puts the phone in Beijing, a city without service, before the `Phone` is built.
        System.setProperty("location", "39.903182,116.397755");
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001002");
            assertEquals("北京市", text(phone, "tv_city"));
            assertNotNull(phone.find("您选择的城市未开通服务"));
            phone.click("切换城市");
            assertEquals(SelectCityActivity.class, phone.activity().getClass());
            phone.back();
            // Leaving the picker without choosing shows the no-service dialog again, so a served
            // city must be picked.
            assertNotNull("leaving without a city checks again", phone.find("您选择的城市未开通服务"));
            phone.click("切换城市");
            phone.click("深圳市");
            assertEquals("深圳市", text(phone, "tv_city"));
            assertNull(phone.find("您选择的城市未开通服务"));
            near(22.543096, 114.057865, camera(phone));
        } finally {
            phone.close();
            System.clearProperty("location");
        }
    }

    @Test
    public void routeIsFilledThroughTheAddressDialog() throws Exception {
        Phone phone = new Phone();
        try {
            String token = Users.register(phone.server, "13800001003", "");
            saveAddress(phone, token, "福田口岸", 22.516, 114.068, "王五", "13800002001", false);
            Users.open(phone, token, true);
            phone.click("tv_usecarnew");
            // The route form fills its start with the place at the map's centre pin.
            assertEquals("深圳市民中心", text(phone, "tv_startAdress"));

            phone.click("tv_startAdress");
            assertEquals("深圳市民中心", text(phone, "tv_adress"));
            // `ll_contact` offers a contact list, and picking one fills both name and phone.
            phone.click("ll_contact");
            phone.click("钱七");
            assertEquals("钱七", text(phone, "tv_contact_name"));
            assertEquals("13900007777", text(phone, "tv_adressPhone"));
            phone.click("cb_goods_discharge");
            phone.click("submit");

            phone.click("tv_endAdress");
            search(phone, "北站", "深圳北站");
            fill(phone, "赵六", "13800002002", "3", "1.5", "易碎");
            assertEquals("深圳北站", text(phone, "tv_endAdress"));

            // `tv_addAdress` adds a stop that the next line opens; its address comes from the
            // saved ones through `tv_switch_address`.
            phone.click("tv_addAdress");
            phone.click("tv_midAdress");
            phone.click("tv_switch_address");
            assertEquals(AddressManagerActivity.class, phone.activity().getClass());
            phone.click("王五");
            assertEquals("福田口岸", text(phone, "tv_adress"));
            assertEquals("王五", text(phone, "tv_contact_name"));
            fill(phone, "王五", "13800002001", "2", "1", "");
            assertEquals("福田口岸", text(phone, "tv_midAdress"));
            // The start, end and stop each get a marker at their coordinates.
            assertTrue(marked(phone, 22.543096, 114.057865) && marked(phone, 22.6097, 114.0291) && marked(phone, 22.516, 114.068));

            // A second stop is added but left empty, so submitting the order is refused with the
            // incomplete-form toast and the main screen stays.
            phone.click("tv_addAdress");
            phone.click("ll_order_submit");
            toast("信息填写不完整，请补充完整");
            assertEquals(MainActivity.class, phone.activity().getClass());

            phone.click("tv_cancel");
            // Cancelling drops the route form and clears every marker from the map.
            assertNull(phone.find("tv_endAdress"));
            assertEquals(0, map(phone).getMapScreenMarkers().size());
        } finally {
            phone.close();
        }
    }

    @Test
    public void stopsAreCappedByTheCarLimits() throws Exception {
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001004");
            phone.click("tv_usecarnew");
            phone.click("tv_startAdress");
            fill(phone, "张三", "13800002003", null, null, null);
            phone.click("tv_endAdress");
            search(phone, "北站", "深圳北站");
            // Amounts begun with their point: no number yet, so none is taken.
            phone.type("tv_goods_volume", ".");
            phone.type("tv_goods_weight", ".");
            fill(phone, "赵六", "13800002002", null, null, null);
            // The end still has no goods, so no stop can be added yet.
            phone.click("tv_addAdress");
            toast("请先完善起点和终点信息，再添加新的经停点");
            phone.click("tv_endAdress");
            assertEquals("", text(phone, "tv_goods_volume"));
            phone.type("tv_goods_weight", "6");
            // Typing 6 is clamped to the 5.0 the truck can still carry, and the field is rewritten
            // to `5.0`.
            toast("货车剩余可用重量为5.0");
            assertEquals("5.0", text(phone, "tv_goods_weight"));
            phone.type("tv_goods_volume", "20");
            // Typing 20 is refused with a remaining volume of 16.0.
            toast("货车剩余可用体积为16.0");
            fill(phone, "赵六", "13800002002", "3", "5", "");
            phone.click("tv_addAdress");
            // The end now holds the full weight of 5, so a stop is refused and none is shown.
            toast("货车可装载重量不足，无法添加经停点");
            assertNull(phone.find("tv_midAdress"));

            phone.click("tv_cancel");
            // `tv_combincar` opens the shared-ride form, which has tighter limits: here a volume
            // of 12 is capped at 10.0.
            phone.click("tv_combincar");
            phone.click("tv_startAdress");
            phone.click("submit");
            phone.click("tv_endAdress");
            search(phone, "北站", "深圳北站");
            phone.type("tv_goods_volume", "12");
            toast("货车剩余可用体积为10.0");
            fill(phone, "赵六", "13800002002", "4", "1", "");
            phone.click("tv_addAdress");
            phone.click("tv_midAdress");
            search(phone, "华强", "华强北商业街");
            phone.type("tv_goods_weight", "2");
            // The end already carries 1, so the stop's weight of 2 is capped at the 1.5 left.
            toast("货车剩余可用重量为1.5");
            fill(phone, "王五", "13800002001", "3", "1.5", "");
            phone.click("tv_addAdress");
            // A shared ride allows only one stop, so a second one is refused.
            toast("拼车最多能添加1个经停点");
        } finally {
            phone.close();
        }
    }

    @Test
    public void thePinsTipMarksThePlace() throws Exception {
        // The main map's pin is dragged 648 px east (a swipe), to 89 m north of 福田口岸 (22.516,
        // 114.068); the picker's pin starts 96 m south-west of it, and a swipe moves it 119 m.
        System.setProperty("location", "22.5168,114.0668");
        Phone phone = new Phone();
        try {
            Users.signIn(phone, "13800001006");
            phone.click("tv_usecarnew");
            // At the starting fix no place lies within 100 m, so the start stays empty until the
            // swipe moves the pin.
            assertEquals("nothing within 100 m", "", text(phone, "tv_startAdress"));
            phone.swipe("left");
            assertEquals("福田口岸", text(phone, "tv_startAdress"));

            // Moved before opening the picker, so the picker's pin starts from this new fix.
            System.setProperty("location", "22.515352,114.067383");
            phone.click("tv_endAdress");
            phone.click("tv_adress");
            phone.click("在地图上选点");
            assertNotNull(phone.find("福田口岸"));
            phone.swipe("right");
            assertNull(phone.find("福田口岸"));
            // With no place under the pin the button reads `取消`; it turns into `确定` once a place
            // is found.
            assertEquals("nothing to pick", "取消", text(phone, "tv_finish"));
            phone.swipe("left");
            assertEquals("确定", text(phone, "tv_finish"));
            phone.click("tv_finish");
            assertEquals("福田口岸", text(phone, "tv_adress"));
        } finally {
            phone.close();
            System.clearProperty("location");
        }
    }

    @Test
    public void theMapWaitsForTheLocationPermission() throws Exception {
        Phone phone = new Phone();
        try {
            String token = Users.register(phone.server, "13800001007", "");
            saveAddress(phone, token, "华强北商业街", 22.5465, 114.0859, "王五", "13800002001", true);
            // Fine location is denied before the app opens, so the map starts without a fix.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Users.open(phone, token, true);
            // The user denies location in the system's dialog, and closes the app's note on it.
            phone.activity().onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertNotNull(phone.find("未授予必要权限: 定位，请前往设置页面开启权限"));
            // `back()` closes the note about the missing permission.
            phone.back();

            // The locate button and a picked city must still work without a fix.
            phone.click("iv_loacalNew");
            phone.click("tv_city");
            phone.click("广州市");
            assertEquals("广州市", text(phone, "tv_city"));
            phone.click("tv_usecarnew");
            // Without a fix, the start falls back to the saved default address.
            assertEquals("the default start", "华强北商业街", text(phone, "tv_startAdress"));
        } finally {
            phone.close();
        }
    }

    static RecyclerView list(Phone phone) {
        // The list of the address manager screen.
        return (RecyclerView) phone.find("mRecyclerView");
    }

    /** Taps the view of a list row. */
    static void tapInRow(Phone phone, int row, int id) {
        // `getChildAt` counts laid-out rows, not adapter positions, so row 0 is the topmost one
        // shown; `settle()` then lets the tap's effects run.
        list(phone).getChildAt(row).findViewById(id).performClick();
        phone.settle();
    }

    @Test
    public void addressesAreListedAddedEditedMadeDefaultAndDeleted() throws Exception {
        Phone phone = new Phone();
        try {
            String token = Users.register(phone.server, "13800001005", "");
            // Ten contacts with numbers from `13800003011` (i = 1) to `13800003020` (i = 10), all
            // at the same place and none default.
            for (int i = 1; i <= 10; i++) saveAddress(phone, token, "福田口岸", 22.516, 114.068, "客户" + i, "138000030" + (i + 10), false);
            Users.open(phone, token, true);
            phone.click("iv_showInfo");
            phone.click("ll_addressManager");
            assertEquals(AddressManagerActivity.class, phone.activity().getClass());
            // A page holds ten rows, so all ten show at first.
            assertEquals(10, list(phone).getAdapter().getItemCount());

            phone.click("tv_add_address");
            assertEquals(EditAddressActivity.class, phone.activity().getClass());
            phone.click("tv_confim_address");
            toast("请先填写联系人姓名");
            phone.type("et_name", "王五");
            phone.type("et_phone", "13800002001");
            phone.click("tv_confim_address");
            toast("请先选择地址");
            phone.click("tv_switch_address");
            phone.type("et_adress", "华强");
            phone.click("华强北商业街");
            assertEquals("华强北商业街", text(phone, "tv_switch_address"));
            // The 1500 ms below let the saved form return to the manager, which then shows the new
            // address first while the list still has 10 rows.
            phone.click("tv_confim_address");
            phone.pass(1500);
            assertEquals(AddressManagerActivity.class, phone.activity().getClass());
            assertEquals("王五", text(phone, "tv_name"));
            assertEquals(10, list(phone).getAdapter().getItemCount());
            phone.swipe("up");
            // Swiping up loads the next page, which brings the eleventh address.
            assertEquals("the next page", 11, list(phone).getAdapter().getItemCount());

            phone.swipe("down");
            phone.click("王五");
            assertEquals(EditAddressActivity.class, phone.activity().getClass());
            assertEquals("华强北商业街", text(phone, "tv_switch_address"));
            phone.type("et_name", "王五五");
            phone.click("tv_confim_address");
            phone.pass(1500);
            assertEquals("王五五", text(phone, "tv_name"));

            // Row 1 holds 客户10; making it default moves it to the top and hides its own default
            // button.
            tapInRow(phone, 1, R.id.tv_defalut);
            assertEquals("the default comes first", "客户10", text(phone, "tv_name"));
            assertEquals(View.GONE, list(phone).getChildAt(0).findViewById(R.id.tv_defalut).getVisibility());
            // Deleting the top row removes the default 客户10, leaving the edited 王五五 first.
            tapInRow(phone, 0, R.id.tv_deleted);
            assertEquals("王五五", text(phone, "tv_name"));
            assertNull(phone.find("客户10"));
        } finally {
            phone.close();
        }
    }
}
