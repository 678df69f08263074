/*
 * Tests TkApi's requests against a real backend that is started once for the class. The backend's
 * address is put in the system property server.url, which the app's network layer reads. call
 * subscribes an Outcome to a request's Flowable, then polls it while running the main looper until
 * a success or an error lands. The tests read SMS codes back from the server with its command "sms
 * <mobile>". Because Account.token is static and shared, each test that depends on it sets it
 * first.
 */
package com.branotor.client.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branotor.client.account.Account;
import com.branotor.client.model.Result;

import backend.Server;

import java.util.Map;

import io.reactivex.Flowable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network layer the screens rest on: TkApi against the backend, results through CommonSubscriber. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {

    private static Server server;

    @BeforeClass
    public static void startServer() {
        server = Server.start(0);
        // The app finds the backend through this property; stopServer clears it again.
        System.setProperty("server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("server.url");
    }

    /** What reached the subscriber: the succeeded result, or the error's code and message. */
    static class Outcome<T> extends CommonSubscriber<T> {
        /**
         * Only one of these gets filled: result on success, or code and msg on error.
         */
        Result<T> result;
        Integer code;
        String msg;

        @Override
        public void onSuccess(Result<T> result) {
            this.result = result;
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    static <T> Outcome<T> call(Flowable<Result<T>> flowable) throws InterruptedException {
        Outcome<T> outcome = flowable.subscribeWith(new Outcome<T>());
        // Polls at most 500 times at 10 ms, about five seconds. Idling the main looper runs the
        // callbacks posted there. On a timeout, the outcome comes back with all three fields null.
        for (int i = 0; i < 500 && outcome.result == null && outcome.code == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @SuppressWarnings("unchecked")
    static <T> Outcome<T> callRaw(Flowable flowable) throws InterruptedException {
        // An unchecked cast that lets raw Flowables from TkApi go through call.
        return call((Flowable<Result<T>>) flowable);
    }

    @Test
    public void registersAndLogsInWithThePrintedSmsCode() throws Exception {
        Account.token = "";
        assertNotNull(callRaw(TkApi.getSms("register", "13900000001")).result);
        // The SMS code is read back from the backend and trimmed of its line end.
        String code = server.command("sms 13900000001").trim();
        Outcome<String> registered = call(TkApi.register("13900000001", "secret1", code, "", "", "深圳市"));
        assertNotNull(registered.msg, registered.result);

        assertNotNull(callRaw(TkApi.getSms("login", "13900000001")).result);
        Outcome<Map<String, Object>> login = callRaw(TkApi.login("13900000001", "", server.command("sms 13900000001").trim(), "1", "1"));
        assertNotNull(login.msg, login.result);
        // The token from login makes getUser answer for this user.
        Account.token = (String) login.result.getData().get("token");
        assertEquals("13900000001", call(TkApi.getUser()).result.getData().getPhoneNumber());
    }

    @Test
    public void refusedAndFailedRequestsBothReachOnErrorWithAMessage() throws Exception {
        Outcome<Object> refused = callRaw(TkApi.login("13900000099", "wrong-password", "", "1", "1"));
        // A refused login gets the backend's non-200 code together with its message.
        assertNotEquals(Integer.valueOf(200), refused.code);
        assertTrue(refused.msg.length() > 0);

        // Port 1 on localhost takes no connection, so the request itself fails. The subscriber
        // reports that as code -1.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        try {
            Outcome<Object> failed = callRaw(TkApi.verifyMobile("13900000002"));
            assertEquals(Integer.valueOf(-1), failed.code);
            assertTrue(failed.msg.length() > 0);
        } finally {
            // The real address is restored even if an assert fails, so later tests reach the
            // server.
            System.setProperty("server.url", server.url());
        }
    }

    @Test
    public void theTokenGoesWithEveryRequestAndNoneIsRefused() throws Exception {
        Account.token = "";
        // Without a token, the account request ends in an error that carries a message.
        Outcome<?> without = call(TkApi.getUserAccount());
        assertNotNull(without.code);
        assertTrue(without.msg.length() > 0);

        callRaw(TkApi.getSms("register", "13900000003"));
        // The token returned by register is enough for the account and address list calls that
        // follow.
        Account.token = call(TkApi.register("13900000003", "secret1", server.command("sms 13900000003").trim(), "", "", "深圳市")).result.getData();
        assertNotNull(call(TkApi.getUserAccount()).result);
        assertNotNull(call(TkApi.getAddressList(1, 10)).result);
    }
}
