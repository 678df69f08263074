package com.branotor.client;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import boby.com.common.utils.SharePreUtils;

import com.branotor.client.account.Account;
import com.branotor.client.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import backend.Server;
import host.Phone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/**
 * The tests' users: ones who signed up earlier (on the backend, with an SMS code), and a phone on
 * which the app has been used before (guide seen, consent given), signed in or not.
 */
final class Users {

    static final String PASSWORD = "abc123";

    private Users() {
    }

    /** Signs up mobile with PASSWORD, invited by the user with this code ("" for none); returns the token. */
    static String register(Server server, String mobile, String invitationCode) throws IOException {
        post(server, null, "message/send", "action", "register", "mobile", mobile);
        return post(server, null, "login/register", "mobile", mobile, "pwd", PASSWORD, "code", server.command("sms " + mobile),
                "invitationCode", invitationCode, "areaName", "深圳市").get("data").getAsString();
    }

    /** The invitation code of the user with this mobile. */
    static String invitationCode(Server server, String mobile) {
        for (String line : server.command("users").split("\n")) {
            if (line.contains(" " + mobile + " ")) return line.split(" ")[3];
        }
        throw new IllegalArgumentException("no user " + mobile);
    }

    /** Opens the app as used before on this phone, signed in with token (null: signed out); ends on the main screen. */
    static void open(Phone phone, String token, boolean agreed) {
        Application app = RuntimeEnvironment.getApplication();
        SharePreUtils.putBoolean(app, "isFirstLuancher", false);
        Account.token = token;
        Account.isAgreeUserProtocol = agreed;
        Account.save(app);
        phone.launch();
        phone.pass(2500);
    }

    /** A user who signed up earlier (no one invited them) opens the app signed in: the map; their token. */
    static String signIn(Phone phone, String mobile) throws IOException {
        String token = register(phone.server, mobile, "");
        open(phone, token, true);
        assertEquals(MainActivity.class, phone.activity().getClass());
        return token;
    }

    /** A call of the backend's client API, as the user of token (null: no one); its succeeded answer. */
    static JsonObject post(Server server, String token, String path, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "client/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) answer.write(b, 0, n);
        }
        JsonObject result = new Gson().fromJson(answer.toString("UTF-8"), JsonObject.class);
        if (result.get("code").getAsInt() != 200) throw new IllegalStateException(path + ": " + result.get("msg"));
        return result;
    }
}
