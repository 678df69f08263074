/*
 * Checks the app's first start and a later restart. It drives a single Phone, which the test
 * creates and closes itself in finally. The first launch shows the guide pages, whose last page
 * leads to the map and the consent popup. After a restart the app goes through the launcher's
 * splash instead, keeping both the city and the given consent.
 */
package com.branotor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.branotor.client.account.Account;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.activity.login.GuidePageActivity;
import com.branotor.client.activity.login.LuancherActivity;

import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher's splash, on the first run the three guide pages, then the map with the
 * city of the device's location and the consent popup, whose agreement outlasts a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsFromTheLauncher() throws Exception {
        Phone phone = new Phone();
        try {
            // Nothing is saved yet, so the launch goes to the guide pages.
            phone.launch();
            assertEquals(GuidePageActivity.class, phone.activity().getClass());
            // The button appears only on the third page, after two left swipes.
            assertNull(phone.find("立即体验"));
            phone.swipe("left");
            phone.swipe("left");
            phone.click("立即体验");

            assertEquals(MainActivity.class, phone.activity().getClass());
            assertNotNull(phone.find("mapView"));
            // The city shown comes from the device's location fix.
            assertEquals("深圳市", ((TextView) phone.find("tv_city")).getText().toString());
            phone.click("同意");
            // Agreeing sets the static Account flag, and the popup then goes away.
            assertTrue(Account.isAgreeUserProtocol);
            assertNull(phone.find("同意"));

            phone.restart();
            assertEquals(LuancherActivity.class, phone.activity().getClass());
            // The splash holds the launcher for a while; 2500 ms of passed time takes it on to the
            // main screen.
            phone.pass(2500);
            assertEquals(MainActivity.class, phone.activity().getClass());
            assertEquals("深圳市", ((TextView) phone.find("tv_city")).getText().toString());
            // The agreement survived the restart, so the popup does not come back.
            assertNull(phone.find("同意"));
        } finally {
            phone.close();
        }
    }
}
