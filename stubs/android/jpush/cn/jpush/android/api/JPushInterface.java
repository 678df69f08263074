package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for JPush's JPushInterface, the push service's client. setAlias starts one background
 * poller that asks GET <server.url>jpush/poll?alias=<alias> every second (nothing when the system
 * property server.url is unset) and turns each message of the JSON array
 * [{"message":..,"extras":{..}}] into the broadcast the real service sends to the app's receiver:
 * action MESSAGE_RECEIVED, the app's package, EXTRA_MESSAGE (the text) and EXTRA_EXTRA (the
 * extras as a JSON string).
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static volatile Context context;
    private static volatile String alias;
    private static Thread poller;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized void setAlias(Context ctx, int sequence, String alias) {
        context = ctx.getApplicationContext();
        JPushInterface.alias = alias;
        if (poller != null || System.getProperty("server.url") == null) return;
        poller = new Thread(JPushInterface::poll, "jpush-poller");
        poller.setDaemon(true);
        poller.start();
    }

    private static void poll() {
        while (true) {
            try {
                Thread.sleep(1000);
                if (alias != null) fetch();
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // The server is away or answered badly: ask again next second.
            }
        }
    }

    private static void fetch() throws Exception {
        URL url = new URL(System.getProperty("server.url") + "jpush/poll?alias=" + URLEncoder.encode(alias, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        final Context ctx = context;
        try (Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            for (JsonElement element : JsonParser.parseReader(in).getAsJsonArray()) {
                JsonObject message = element.getAsJsonObject();
                JsonElement extras = message.get("extras");
                final Intent intent = new Intent(ACTION_MESSAGE_RECEIVED)
                        .setPackage(ctx.getPackageName())
                        .putExtra(EXTRA_MESSAGE, message.get("message").getAsString())
                        .putExtra(EXTRA_EXTRA, extras == null ? "{}" : extras.toString());
                new Handler(Looper.getMainLooper()).post(() -> ctx.sendBroadcast(intent));
            }
        } finally {
            connection.disconnect();
        }
    }
}
