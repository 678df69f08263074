/*
 * Stand-in for the app's backend (the servers behind TKApiImpl's "client/" and HDApi's "plat-app/"
 * bases, plus WeChat's sign-in access-token URL): a small working replacement on the JDK's HTTP
 * server and Gson. State is in memory; the fixed data is the class-path resource /backend/data.json.
 * Its console plays the other programs: the SMS gateway (codes printed), the drivers, the push service
 * (the JPush stand-in polls GET jpush/poll?alias=<userId>). The payment provider is a billing service:
 * payments stay pending; only the tests send its notice (src/test's backend.PaymentNotice).
 * Every answer is the app's Result envelope {code, msg, data, show, recordCount}; code 200 = success.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Server {
    static final int OK = 200;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("message/send", "login/verifyMobile", "login/login",
            "login/register", "login/forgetPassword", "login/checkOpenIdExists", "login/checkBindWeChat", "login/bindWeChat",
            "area/openCityList", "area/cityList", "car/carLimit"));
    static final String HELP = "commands:\n"
            + "  sms <phone>                      the last SMS code sent to the phone\n"
            + "  take <orderSubId> [driverId]     a driver takes a paid order (push)\n"
            + "  load <orderSubId>                the driver has loaded the goods (push)\n"
            + "  finish <orderSubId>              the goods are delivered (push)\n"
            + "  fee <orderSubId> <timeoutFee> <extraFee>  the driver raises a loading fee (push)\n"
            + "  fail <orderSubId>                a paid 拼车 found no partner (push)\n"
            + "  push <userId> <type> <orderId> [text]     send a push (type order|loadingFee)\n"
            + "  orders | users | payments        list them (orders with their points)\n"
            + "  help | quit (the standalone console: stop the server)";

    private final HttpServer http;
    private final JsonObject data;
    private final Random random = new SecureRandom();
    private int seq = 1000;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Entry> ledger = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Payment> payments = new ArrayList<>();
    private final List<Fav> favourites = new ArrayList<>();
    private final Map<String, Driver> drivers = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<Object>> pushes = new HashMap<>();

    static class User {
        String userId, mobile, pwd = "", nickName, avatar = "", invitationCode, invitedBy, openId = "", areaName;
        double balance;
        int integral, agent;
        String agentExpiry = "";
        Set<String> days = new HashSet<>();
    }

    static class Sms {
        String code, action;
        long at;
        boolean used;
    }

    /** AddressBean as the app reads it. */
    static class Address {
        String address_id, name, phone, address, latitude, longitude, is_default = "false", create_time;
        transient String owner;
    }

    /** BankCheckBean. */
    static class Card {
        String bank_card_id, card_no, bank_name, name;
        transient String id_card, mobile, owner;
    }

    /** CouponBean. */
    static class Coupon {
        String c_user_coupon_id, coupon_id, coupon_name, begin_time, end_time, status = "0";
        double value, satisfy_money;
        boolean available;
        transient String owner;
    }

    /** WallentDetails: flag "0" income, "1" expense; classification 1 invite reward, 2 recharge, 3 withdrawal, 4 refund, 5 payment. */
    static class Entry {
        String remark, create_time, value, flag;
        int classification;
        transient String owner;
    }

    /** A point of an order as placeAnOrder sends it. */
    static class Point {
        double latitude, longitude, volume, weight;
        String place, address, cityCode, name, phone, is_loading, cargo_notes;
    }

    /** OrderListBean; the rest of the order is transient. */
    static class Order {
        String order_sub_id, order_id, order_number, type, order_status = "1", pay_status = "0", is_evaluation = "false",
                create_time, driver_id = "", driver_name = "", driver_mobile = "", actual_price;
        int sub_order_quantity = 1;
        transient String owner, areaName, reservationDate, timeZoneId, reservationTime, coupon;
        transient int needInvoice;
        transient double paid;
        transient boolean deleted;
        transient List<Point> points;
        transient Map<String, Object> fee;
        transient Map<String, Object> loading;
        transient List<Object> flow = new ArrayList<>();
    }

    static class Payment {
        String id, user, target, coupon;
        int type, payType;
        double amount;
        boolean paid;
    }

    static class Driver {
        String driver_id, driver_name, driver_mobile, vehicle_license_plate_num, car_id, car_overall_dimension;
        double score, sum;
        int count;
    }

    /** DraverBean: a driver saved by a user. */
    static class Fav {
        String user_driver_id, driver_id;
        transient String owner;
    }

    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        final JsonObject p = new JsonObject();
        String token;
        byte[] file;
        int count;

        String s(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }
    }

    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Server(int port) throws IOException {
        try (Reader r = new InputStreamReader(Server.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, JsonObject.class);
        }
        for (JsonElement e : data.getAsJsonArray("drivers")) {
            Driver d = GSON.fromJson(e, Driver.class);
            d.sum = d.score * 10;
            d.count = 10;
            drivers.put(d.driver_id, d);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Server " + s.url());
        System.out.println("type help for commands");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().equals("quit")) {
                s.stop();
                return;
            }
            if (!line.trim().isEmpty()) System.out.println(s.command(line));
        }
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("/files/") || path.startsWith("/img/")) {
            synchronized (this) {
                out = path.startsWith("/img/") ? solid(path) : files.get(path.substring(7));
            }
            type = out != null && out[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else {
            Object answer;
            try {
                Req r = parse(ex);
                synchronized (this) {
                    answer = route(path, r);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = map("code", 500, "msg", "服务器错误：" + e, "data", null, "show", true, "recordCount", 0);
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r.p, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        byte[] body = buf.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("multipart/")) {
            multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (ct.contains("json")) {
            JsonElement j = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            if (j != null && j.isJsonObject()) for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) r.p.add(e.getKey(), e.getValue());
        } else {
            form(r.p, new String(body, StandardCharsets.UTF_8));
        }
        r.token = ex.getRequestHeaders().getFirst("token");
        if (r.token == null || r.token.isEmpty()) r.token = r.s("token");
        return r;
    }

    private static void form(JsonObject p, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.addProperty(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (String part : s.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher m = name.matcher(head);
            if (!m.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.file = bytes;
            else r.p.addProperty(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Req r) {
        // Each poll returns everything queued for that alias and then drops it, so a message is
        // delivered at most once and nothing arrives until the client asks. JPush itself sends to
        // the device; the device does not poll for it.
        if (path.equals("/jpush/poll")) {
            List<Object> l = pushes.remove(r.s("alias"));
            return l == null ? new ArrayList<>() : l;
        }
        if (path.equals("/sns/oauth2/access_token")) {
            // WeChat sign-in stand-in: one openid per code.
            if (r.s("code").isEmpty()) return map("errcode", 40029, "errmsg", "invalid code");
            return map("access_token", "at-" + r.s("code"), "expires_in", 7200, "refresh_token", "rt-" + r.s("code"),
                    "openid", "openid-" + r.s("code"), "scope", "snsapi_userinfo");
        }
        String name = path.startsWith("/client/") ? path.substring(8) : path.startsWith("/plat-app/") ? path.substring(10) : path.substring(1);
        try {
            Object d = call(name, r);
            return map("code", OK, "msg", "成功", "data", d, "show", false, "recordCount", r.count);
        } catch (Refused e) {
            return map("code", e.code, "msg", e.getMessage(), "data", null, "show", true, "recordCount", 0);
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Object call(String name, Req r) {
        User u = PUBLIC.contains(name) ? null : me(r);
        switch (name) {
            case "message/send": return sendSms(r);
            case "login/verifyMobile": return byMobile(mobile(r.s("mobile"))) == null;
            case "login/login": return login(r);
            case "login/register": return register(r);
            case "login/forgetPassword": {
                User v = registered(r.s("mobile"));
                String pwd = password(r.s("pwd"));
                useCode(v.mobile, r.s("code"), "forgetPassword");
                v.pwd = pwd;
                return null;
            }
            case "login/updatePassword": u.pwd = password(r.s("pwd")); return null;
            case "login/checkOpenIdExists": {
                User v = byOpenId(nonEmpty(r.s("openId"), "缺少openId"));
                return v == null ? map("flag", false) : map("flag", true, "token", issue(v));
            }
            case "login/checkBindWeChat": {
                User v = byMobile(mobile(r.s("mobile")));
                return v == null ? "0" : v.openId.isEmpty() ? "1" : "2";
            }
            case "login/bindWeChat": {
                User v = registered(r.s("mobile"));
                String openId = nonEmpty(r.s("openId"), "缺少openId");
                if (!v.openId.isEmpty()) throw refuse("该手机号已绑定微信");
                if (byOpenId(openId) != null) throw refuse("该微信已绑定其他手机号");
                useCode(v.mobile, r.s("code"), "informationChange");
                v.openId = openId;
                return issue(v);
            }
            case "user/getUser":
                return map("userId", u.userId, "phoneNumber", u.mobile, "nickName", u.nickName, "avatar", u.avatar,
                        "invitationCode", u.invitationCode, "level", u.agent == 0 ? "普通用户" : u.agent + "级代理");
            case "user/updateUser": return updateUser(u, r);
            case "upload/image": {
                String dir = r.s("dir");
                if (!dir.equals("avatarDir") && !dir.equals("evaluationDir")) throw refuse("上传目录错误");
                byte[] img = r.file;
                if (img == null) {
                    try {
                        img = Base64.getDecoder().decode(r.s("file").replaceFirst("^data:[^,]*,", "").replaceAll("\\s", ""));
                    } catch (IllegalArgumentException e) {
                        throw refuse("图片数据无效");
                    }
                }
                return store(dir, img);
            }
            case "mock/1636/tkhy/api/common/fileupload": return map("headPic", store("user", r.file));
            case "statistics/dayOnline": u.days.add(time("yyyy-MM-dd", 0)); return null;

            case "address/addressList": {
                List<Address> l = new ArrayList<>();
                for (Address a : addresses) if (a.owner.equals(u.userId)) l.add(0, a);
                for (Address a : new ArrayList<>(l)) if (a.is_default.equals("true")) { l.remove(a); l.add(0, a); }
                return page(r, l);
            }
            case "address/addOrUpdateAddress": return saveAddress(u, r);
            case "address/setDefaultAddress": {
                Address a = address(u, r.s("addressId"));
                for (Address b : addresses) if (b.owner.equals(u.userId)) b.is_default = String.valueOf(a == b);
                return null;
            }
            case "address/deleteAddress": addresses.remove(address(u, r.s("addressId"))); return null;
            case "address/getDefaultAddress":
                for (Address a : addresses) if (a.owner.equals(u.userId) && a.is_default.equals("true")) return a;
                return null;

            case "area/openCityList":
            case "area/cityList": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonElement c : data.getAsJsonArray("cities")) if (name.equals("area/cityList") || c.getAsJsonObject().get("open").getAsBoolean()) l.add(c);
                return l;
            }
            case "car/carLimit": {
                JsonObject c = car(r.s("vehicleId"));
                return map("vehicleId", str(c, "vehicleId"), "name", str(c, "name"), "volumeLimit", str(c, "volumeLimit"), "weightLimit", str(c, "weightLimit"),
                        "putOrderVolumeLimit", str(c, "putOrderVolumeLimit"), "putOrderWeightLimit", str(c, "putOrderWeightLimit"));
            }
            case "time/getTimeList": return timeList();

            case "order/placeAnOrder": return placeAnOrder(u, r);
            case "order/checkUserIsOrder":
                for (Order o : orders) if (o.owner.equals(u.userId) && !o.deleted && !is(o, "6", "8")) return true;
                return false;
            case "order/subOrderList": {
                String t = r.s("type");
                List<Order> l = new ArrayList<>();
                for (Order o : orders) {
                    boolean paid = o.pay_status.equals("1");
                    if (o.owner.equals(u.userId) && !o.deleted && (t.isEmpty() || t.equals("0") || t.equals("1") && !paid && is(o, "1", "2")
                            || t.equals("2") && paid && is(o, "2", "3", "4", "5", "7") || t.equals("3") && is(o, "6", "8"))) {
                        o.sub_order_quantity = partners(o);
                        l.add(0, o);
                    }
                }
                return page(r, l);
            }
            case "order/subOrderDetail": {
                Order o = order(u, r.s("orderSubId"));
                o.fee.put("pay_status", o.pay_status);
                return o.fee;
            }
            case "order/orderFlow": return order(u, r.s("orderSubId")).flow;
            case "order/payOrderDetail": return order(u, r.s("orderSubId")).loading;
            case "order/cancelOrder": {
                Order o = order(u, r.s("orderSubId"));
                if (!is(o, "1", "2", "3", "7")) throw refuse("订单已被司机接单或已结束，无法取消");
                if (o.pay_status.equals("1")) {
                    u.balance += o.paid;
                    entry(u, "订单退款 " + o.order_number, o.paid, "0", 4);
                    for (Coupon c : coupons) if (c.c_user_coupon_id.equals(o.coupon)) c.status = "0";
                }
                o.order_status = "8";
                flow(o, o.pay_status.equals("1") ? "订单已取消，已退款" + money(o.paid) + "元到钱包" : "订单已取消", "");
                return null;
            }
            case "order/deleteOrder": {
                Order o = order(u, r.s("orderSubId"));
                if (o.pay_status.equals("1")) throw refuse("已支付的订单不能删除");
                o.deleted = true;
                return null;
            }
            case "order/orderInTurn": {
                Order o = order(u, r.s("orderSubId"));
                if (!o.type.equals("2") || !o.order_status.equals("7")) throw refuse("只有拼单失败的订单可以顺延");
                String[] next = nextSlot(o.reservationDate, o.timeZoneId);
                o.reservationDate = next[0];
                o.timeZoneId = next[1];
                o.order_status = "2";
                flow(o, "订单顺延至 " + next[0] + " " + next[2], "");
                return null;
            }
            case "order/getDriver": {
                Order o = order(u, r.s("orderSubId"));
                Driver d = drivers.get(o.driver_id);
                return d == null ? null : map("driver_name", d.driver_name, "driver_mobile", d.driver_mobile, "driver_avatar", img(d.driver_id + "-avatar"),
                        "vehicle_license_plate_num", d.vehicle_license_plate_num, "vehicle_front", img(d.driver_id + "-front"),
                        "vehicle_side", img(d.driver_id + "-side"), "vehicle_rear", img(d.driver_id + "-rear"), "score", String.format(Locale.US, "%.1f", d.sum / d.count));
            }
            case "order/evaluationOrder": return evaluate(u, r);
            case "col_driver": {
                String id = nonEmpty(r.s("driverId"), "缺少司机");
                Driver d = drivers.get(id);
                for (Order o : orders) if (d == null && o.owner.equals(u.userId) && id.equals(o.order_sub_id)) d = drivers.get(o.driver_id);
                Fav f = null;
                for (Fav x : favourites) if (x.owner.equals(u.userId) && (x.user_driver_id.equals(id) || d != null && x.driver_id.equals(d.driver_id))) f = x;
                if (r.s("isCol").equals("1") || r.s("isCol").equals("true")) {
                    if (d == null) throw refuse("司机不存在");
                    if (f == null) {
                        f = new Fav();
                        f.user_driver_id = String.valueOf(++seq);
                        f.driver_id = d.driver_id;
                        f.owner = u.userId;
                        favourites.add(f);
                    }
                } else {
                    if (f == null) throw refuse("未收藏该司机");
                    favourites.remove(f);
                }
                return null;
            }
            case "user/myDriverList": {
                List<Object> l = new ArrayList<>();
                for (Fav f : favourites) {
                    Driver d = drivers.get(f.driver_id);
                    if (f.owner.equals(u.userId)) l.add(0, map("user_driver_id", f.user_driver_id, "driver_id", d.driver_id, "user_name", d.driver_name,
                            "score", Math.round(d.sum / d.count * 10) / 10.0, "car_no", d.vehicle_license_plate_num,
                            "car_overall_dimension", d.car_overall_dimension, "car_id", d.car_id, "picture", img(d.driver_id + "-avatar")));
                }
                return page(r, l);
            }

            case "payment/pullPayment": return pullPayment(u, r);
            case "user/getUserAccount": {
                int n = 0;
                for (Coupon c : myCoupons(u)) if (c.available) n++;
                return map("balance", round(u.balance), "integral", u.integral, "coupon", n);
            }
            case "user/detail": {
                List<Entry> l = new ArrayList<>();
                for (Entry e : ledger)
                    if (e.owner.equals(u.userId) && (r.s("classification").isEmpty() || r.s("classification").equals(e.classification + ""))
                            && (r.s("flag").isEmpty() || r.s("flag").equals(e.flag))) l.add(0, e);
                return page(r, l);
            }
            case "user/getData": {
                String t = r.s("type");
                if (!t.equals("2") && !t.equals("3")) throw refuse("数据类型错误");
                return map("level", String.valueOf(u.agent), "list", data.getAsJsonArray(t.equals("2") ? "recharge" : "agents"));
            }
            case "coupon/couponList": {
                List<Coupon> l = new ArrayList<>(), used = new ArrayList<>();
                for (Coupon c : myCoupons(u))
                    if (r.s("price").isEmpty() || c.available && c.satisfy_money <= number(r.s("price"))) (c.available ? l : used).add(c);
                l.addAll(used);
                return page(r, l);
            }
            case "bankCard/bankCardList": {
                List<Card> l = new ArrayList<>();
                for (Card c : cards) if (c.owner.equals(u.userId)) l.add(c);
                return l;
            }
            case "bankCard/bindBankCard": return bindCard(u, r);
            case "bankCard/untieBankCard": cards.remove(card(u, r.s("bankCardId"))); return null;
            case "withdraw/withdraw": {
                Card c = card(u, r.s("bankCardId"));
                String m = r.s("money");
                if (!m.matches("\\d+(\\.\\d{1,2})?")) throw refuse("请输入正确的提现金额");
                double v = Double.parseDouble(m);
                if (v < 5) throw refuse("提现金额不能少于5元");
                if (v > round(u.balance)) throw refuse("提现金额不能超过余额");
                u.balance -= v;
                entry(u, "提现到" + c.bank_name + "(" + c.card_no.substring(c.card_no.length() - 4) + ")", v, "1", 3);
                return null;
            }
            case "share/getShare": {
                JsonObject s = data.getAsJsonObject("share");
                return map("url", url() + str(s, "url") + u.invitationCode, "title", str(s, "title"), "remark", str(s, "remark"));
            }
            case "user/invitationWithPrize": {
                double sum = 0;
                for (Entry e : ledger) if (e.owner.equals(u.userId) && e.classification == 1) sum += Double.parseDouble(e.value);
                return map("rewardPrice", money(sum), "remarks", data.getAsJsonObject("share").getAsJsonArray("remarks"));
            }
            case "activity/activityList": {
                List<Object> l = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("activities")) {
                    JsonObject a = e.getAsJsonObject();
                    l.add(map("activity_name", str(a, "activity_name"), "cover", url() + str(a, "cover"), "url", str(a, "url")));
                }
                return page(r, l);
            }
            default: throw new Refused(404, "接口不存在: " + name);
        }
    }

    private Object sendSms(Req r) {
        String m = mobile(r.s("mobile")), a = r.s("action");
        if (!Arrays.asList("login", "register", "forgetPassword", "informationChange").contains(a)) throw refuse("短信类型错误");
        User u = byMobile(m);
        if (a.equals("register") && u != null) throw refuse("该手机号已注册");
        if ((a.equals("login") || a.equals("forgetPassword")) && u == null) throw new Refused(1, "该手机号未注册");
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.action = a;
        s.at = System.currentTimeMillis();
        sms.put(m, s);
        System.out.println("SMS " + m + " code " + s.code + " (" + a + ")");
        return null;
    }

    private Object login(Req r) {
        User u = registered(r.s("mobile"));
        if (!r.s("pwd").isEmpty()) {
            if (!r.s("pwd").equals(u.pwd)) throw refuse("密码错误");
        } else if (!r.s("code").isEmpty()) {
            useCode(u.mobile, r.s("code"), "login");
        } else {
            throw refuse("请输入密码或验证码");
        }
        return map("token", issue(u));
    }

    private Object register(Req r) {
        String m = mobile(r.s("mobile")), pwd = r.s("pwd"), openId = r.s("openId"), invite = r.s("invitationCode");
        if (byMobile(m) != null) throw refuse("该手机号已注册");
        if (!pwd.isEmpty() || openId.isEmpty()) password(pwd);
        User inviter = null;
        for (User v : users.values()) if (v.invitationCode.equalsIgnoreCase(invite)) inviter = v;
        if (!invite.isEmpty() && inviter == null) throw refuse("邀请码不存在");
        if (!openId.isEmpty() && byOpenId(openId) != null) throw refuse("该微信已绑定其他手机号");
        nonEmpty(r.s("areaName"), "请选择所在城市");
        useCode(m, r.s("code"), "register", "informationChange");
        User u = new User();
        u.userId = String.valueOf(++seq);
        u.mobile = m;
        u.pwd = pwd;
        u.openId = openId;
        u.areaName = r.s("areaName");
        u.nickName = mask(m);
        do u.invitationCode = Long.toString(100000000L + random.nextInt(900000000), 36).toUpperCase(); while (byCode(u.invitationCode) != null);
        if (inviter != null) {
            u.invitedBy = inviter.userId;
            double reward = data.getAsJsonObject("share").get("registerReward").getAsDouble();
            inviter.balance += reward;
            entry(inviter, "邀请好友注册奖励 " + u.nickName, reward, "0", 1);
        }
        users.put(u.userId, u);
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject t = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.c_user_coupon_id = String.valueOf(++seq);
            c.coupon_id = str(t, "coupon_id");
            c.coupon_name = str(t, "coupon_name");
            c.value = t.get("value").getAsDouble();
            c.satisfy_money = t.get("satisfy_money").getAsDouble();
            c.begin_time = time("yyyy-MM-dd HH:mm:ss", 0);
            c.end_time = time("yyyy-MM-dd HH:mm:ss", t.get("days").getAsInt() * 86400000L);
            c.owner = u.userId;
            coupons.add(c);
        }
        return issue(u);
    }

    private Object updateUser(User u, Req r) {
        String avatar = r.s("avatar"), m = r.s("mobile");
        if (avatar.isEmpty() && m.isEmpty()) throw refuse("没有要修改的内容");
        if (!avatar.isEmpty() && !avatar.matches("https?://.+")) throw refuse("头像地址无效");
        if (!m.isEmpty()) {
            if (byMobile(mobile(m)) != null) throw refuse("该手机号已被使用");
            useCode(m, r.s("code"), "informationChange");
            if (u.nickName.equals(mask(u.mobile))) u.nickName = mask(m);
            u.mobile = m;
        }
        if (!avatar.isEmpty()) u.avatar = avatar;
        return null;
    }

    private Object saveAddress(User u, Req r) {
        String id = r.s("addressId"), name = r.s("name"), phone = r.s("phone"), text = r.s("address");
        Address a = id.isEmpty() ? new Address() : address(u, id);
        if (name.isEmpty() || phone.isEmpty() || text.isEmpty()) throw refuse("请填写联系人、电话和地址");
        double lat = number(r.s("latitude")), lon = number(r.s("longitude"));
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180 || lat == 0 && lon == 0) throw refuse("地址坐标无效");
        a.name = name;
        a.phone = phone;
        a.address = text;
        a.latitude = String.valueOf(lat);
        a.longitude = String.valueOf(lon);
        if (id.isEmpty()) {
            a.address_id = String.valueOf(++seq);
            a.owner = u.userId;
            a.create_time = time("yyyy-MM-dd HH:mm:ss", 0);
            addresses.add(a);
        }
        if (r.s("isDefault").equals("true")) for (Address b : addresses) if (b.owner.equals(u.userId)) b.is_default = String.valueOf(a == b);
        return null;
    }

    private Object placeAnOrder(User u, Req r) {
        String type = r.s("type");
        if (!type.equals("1") && !type.equals("2")) throw refuse("订单类型错误");
        JsonObject car = car(r.s("vehicleId").replaceAll("\\.0$", ""));
        JsonElement list = r.p.get("addressList");
        if (list != null && list.isJsonPrimitive()) list = GSON.fromJson(list.getAsString(), JsonElement.class);
        JsonArray pts = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
        if (pts.size() < 2) throw refuse("请填写起点和终点");
        if (pts.size() - 2 > car.getAsJsonObject("maxStops").get(type).getAsInt())
            throw refuse(type.equals("1") ? "专车最多能添加" + car.getAsJsonObject("maxStops").get("1") + "个经停点" : "拼车最多能添加1个经停点");
        List<Point> points = new ArrayList<>();
        double volume = 0, weight = 0;
        for (JsonElement e : pts) {
            Req q = new Req();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) q.p.add(x.getKey(), x.getValue());
            Point p = new Point();
            p.latitude = number(q.s("latitude"));
            p.longitude = number(q.s("longitude"));
            p.place = q.s("district").isEmpty() ? q.s("addressName") : q.s("district");
            p.address = q.s("addressName");
            p.cityCode = q.s("cityCode");
            p.name = q.s("contactName").isEmpty() ? q.s("name") : q.s("contactName");
            p.phone = q.s("contactPhone").isEmpty() ? q.s("phone") : q.s("contactPhone");
            p.is_loading = q.s("is_loading").equals("1") ? "1" : "0";
            p.cargo_notes = q.s("cargo_notes");
            if (Math.abs(p.latitude) > 90 || Math.abs(p.longitude) > 180 || p.latitude == 0 && p.longitude == 0) throw refuse("地址坐标无效");
            if (p.place.isEmpty()) throw refuse("请填写地址");
            if (p.name.isEmpty() || p.phone.isEmpty()) throw refuse("请填写联系人和联系电话");
            if (!points.isEmpty()) {
                p.volume = number(q.s("volume"));
                p.weight = number(q.s("weight"));
                if (p.volume <= 0 || p.weight <= 0) throw refuse("请填写货物的体积和重量");
                volume += p.volume;
                weight += p.weight;
            }
            points.add(p);
        }
        String pre = type.equals("1") ? "" : "putOrder";
        if (volume > number(str(car, pre.isEmpty() ? "volumeLimit" : "putOrderVolumeLimit"))) throw refuse("货车可装载空间不足");
        if (weight > number(str(car, pre.isEmpty() ? "weightLimit" : "putOrderWeightLimit"))) throw refuse("货车可装载重量不足");
        JsonObject city = null;
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            String area = r.s("areaName");
            if (!area.isEmpty() ? area.contains(str(c, "areaName")) || str(c, "areaName").contains(area) : str(c, "citycode").equals(points.get(0).cityCode)) city = c;
        }
        if (city == null || !city.get("open").getAsBoolean()) throw refuse("该城市暂未开通服务");
        Order o = new Order();
        if (type.equals("1")) {
            Date t;
            try {
                t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nonEmpty(r.s("reservationTime"), "请选择用车时间"));
            } catch (ParseException e) {
                throw refuse("用车时间格式错误");
            }
            if (t.getTime() < System.currentTimeMillis() - 600000 || t.getTime() > System.currentTimeMillis() + 8 * 86400000L) throw refuse("用车时间须在7天之内");
            o.reservationTime = r.s("reservationTime");
        } else {
            if (slot(r.s("reservationDate"), r.s("timeZoneId")) == null) throw refuse("所选拼车时段不可用，请重新选择");
            o.reservationDate = r.s("reservationDate");
            o.timeZoneId = r.s("timeZoneId");
        }
        o.needInvoice = r.s("needInvoice").equals("1") ? 1 : 0;
        o.order_sub_id = String.valueOf(++seq);
        o.order_id = String.valueOf(++seq);
        o.order_number = "TK" + time("yyyyMMdd", 0) + o.order_sub_id;
        o.type = type;
        o.owner = u.userId;
        o.areaName = str(city, "areaName");
        o.create_time = time("yyyy-MM-dd HH:mm:ss", 0);
        o.points = points;
        price(o, car, volume, weight);
        orders.add(o);
        flow(o, "下单成功，待支付" + o.actual_price + "元", "");
        System.out.println("ORDER " + o.order_sub_id + " " + (type.equals("1") ? "专车" : "拼车") + " by " + u.mobile + ": " + o.fee.get("distance") + "公里 " + o.actual_price + "元");
        return o.order_sub_id;
    }

    /** Fees from the order's own points (haversine × road factor), its car's fee table and the loading service. */
    private void price(Order o, JsonObject c, double volume, double weight) {
        List<Point> p = o.points;
        double km = 0;
        for (int i = 1; i < p.size(); i++) {
            double la1 = Math.toRadians(p.get(i - 1).latitude), la2 = Math.toRadians(p.get(i).latitude);
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(p.get(i).longitude - p.get(i - 1).longitude) / 2), 2);
            km += 2 * 6371 * Math.asin(Math.sqrt(h));
        }
        km = Math.round(km * c.get("roadFactor").getAsDouble() * 10) / 10.0;
        long minutes = Math.round(km / c.get("speedKmh").getAsDouble() * 60 + (p.size() - 2) * c.get("stopMinutes").getAsDouble());
        double start = c.get("startingPrice").getAsDouble(), mileage = Math.max(0, km - c.get("startingKm").getAsDouble()) * c.get("perKm").getAsDouble();
        double time = minutes * c.get("perMinute").getAsDouble(), rate = c.get("putOrderRate").getAsDouble(), discharge = 0, tolls = 0;
        double loading = p.get(0).is_loading.equals("1") ? c.get("loadingFee").getAsDouble() : 0;
        List<Object> cargo = new ArrayList<>();
        for (Point x : p.subList(1, p.size())) {
            if (x.is_loading.equals("1")) discharge += c.get("dischargeFee").getAsDouble();
            cargo.add(map("volume", plain(x.volume), "end_point", x.place, "cargo_notes", x.cargo_notes, "end_point_mobile", x.phone, "weight", plain(x.weight),
                    "end_point_name", x.name, "is_loading", x.is_loading, "end_point_latitude", String.valueOf(x.latitude), "end_point_longitude", String.valueOf(x.longitude)));
        }
        double actual = (o.type.equals("1") ? round(start) + round(mileage) + round(time) : round(start * rate) + round(mileage * rate) + round(time * rate)) + loading + discharge + tolls;
        o.actual_price = money(actual);
        o.fee = map("loading_fee", money(loading), "discharge_fee", money(discharge), "tolls", money(tolls), "starting_price", money(start),
                "put_order_starting_price", money(start * rate), "put_order_mileage_fee", money(mileage * rate), "put_order_time_consuming", money(time * rate),
                "mileage_fee", money(mileage), "time_consuming", money(time), "duration", String.valueOf(minutes), "distance", String.valueOf(km),
                "pay_status", o.pay_status, "order_number", o.order_number, "actual_price", o.actual_price, "type", o.type, "volume", plain(volume),
                "weight", plain(weight), "start_point_latitude", String.valueOf(p.get(0).latitude), "start_point_longitude", String.valueOf(p.get(0).longitude),
                "start_point", p.get(0).place, "cargo_information", cargo);
    }

    private Object evaluate(User u, Req r) {
        Order o = order(u, r.s("orderNumber"));
        if (!o.order_status.equals("6")) throw refuse("订单未完成，不能评价");
        if (o.is_evaluation.equals("true")) throw refuse("订单已评价");
        if (!r.s("driverId").isEmpty() && !r.s("driverId").equals(o.driver_id)) throw refuse("司机信息不符");
        double score = number(r.s("score"));
        String note = r.s("content").isEmpty() ? r.s("note") : r.s("content"), images = r.s("images");
        if (score < 0 || score > 5) throw refuse("评分须在0到5之间");
        if (note.length() > 500) throw refuse("评价内容不能超过500字");
        if (images.split(",").length > 3) throw refuse("最多上传3张图片");
        Driver d = drivers.get(o.driver_id);
        d.sum += score;
        d.count++;
        o.is_evaluation = "true";
        flow(o, "已评价 " + plain(score) + "星：" + note, images);
        return null;
    }

    private Object pullPayment(User u, Req r) {
        int type = (int) number(r.s("type")), payType = (int) number(r.s("payType"));
        if (payType != 1 && payType != 2) throw refuse("支付方式错误");
        Payment p = new Payment();
        p.target = nonEmpty(r.s("dataConfigId"), "缺少支付对象");
        double expected;
        if (type == 1) {
            expected = number(str(nonNull(config(p.target), "充值项不存在"), "pay_value"));
        } else if (type == 2) {
            Order o = order(u, p.target);
            if (!o.pay_status.equals("0") || !is(o, "1", "2")) throw refuse("该订单不能支付");
            expected = number(o.actual_price);
            if (!r.s("userCouponId").isEmpty()) {
                Coupon c = null;
                for (Coupon x : myCoupons(u)) if (x.c_user_coupon_id.equals(r.s("userCouponId")) && x.available) c = x;
                if (c == null) throw refuse("优惠券不可用");
                if (c.satisfy_money > expected) throw refuse("订单金额未满" + plain(c.satisfy_money) + "元，不能使用该优惠券");
                expected = Math.max(0.01, expected - c.value);
                p.coupon = c.c_user_coupon_id;
            }
        } else if (type == 3) {
            Order o = order(u, p.target);
            if (o.loading == null || o.loading.get("is_pay_other").equals("true")) throw refuse("没有待支付的装卸费");
            expected = number((String) o.loading.get("pay_fee"));
        } else {
            throw refuse("支付类型错误");
        }
        p.amount = number(r.s("payMoney"));
        if (Math.abs(p.amount - expected) >= 0.005) throw refuse("支付金额不符，应付" + money(expected) + "元");
        p.amount = round(p.amount);
        p.id = "P" + (++seq);
        p.user = u.userId;
        p.type = type;
        p.payType = payType;
        payments.add(p);
        System.out.println("PAY " + p.id + " pending: " + money(p.amount) + "元 for " + p.target + " (type " + type + ")");
        String nonce = Long.toHexString(random.nextLong()), stamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The prepay id is this server's own payment id, and the sign is fixed text. With WeChat
        // Pay, the prepay id comes from WeChat's order service, and the app parameters carry a
        // signature computed with the merchant key. These values therefore start no real payment;
        // the order stays pending until paid() marks it.
        if (payType == 2) return map("appid", "wx-stand-in", "appId", "wx-stand-in", "partnerid", "1900000000", "partnerId", "1900000000", "prepayid", p.id,
                "prepayId", p.id, "package", "Sign=WXPay", "packageValue", "Sign=WXPay", "noncestr", nonce, "nonceStr", nonce,
                "timestamp", stamp, "timeStamp", stamp, "sign", "stand-in");
        try {
            String biz = GSON.toJson(map("out_trade_no", p.id, "total_amount", money(p.amount), "subject", "货运订单支付", "product_code", "QUICK_MSECURITY_PAY"));
            // The order string carries a fixed app_id and a fixed sign value rather than an RSA2
            // signature over the parameters, which Alipay requires. Its out_trade_no is the local
            // payment id, so only paid() can settle it.
            return map("body", "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + URLEncoder.encode(time("yyyy-MM-dd HH:mm:ss", 0), "UTF-8") + "&version=1.0&sign=stand-in");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object bindCard(User u, Req r) {
        String no = r.s("cardNo").replace(" ", ""), name = r.s("name"), bank = r.s("bankName"), id = r.s("idCard"), m = r.s("mobile");
        if (name.isEmpty() || bank.isEmpty()) throw refuse("请填写持卡人和开户银行");
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (!no.matches("\\d{12,19}") || sum % 10 != 0) throw refuse("银行卡号无效");
        if (!id.matches("\\d{17}[\\dXx]|\\d{15}")) throw refuse("身份证号无效");
        mobile(m);
        for (Card c : cards) if (c.owner.equals(u.userId) && c.card_no.equals(no)) throw refuse("该银行卡已绑定");
        Card c = new Card();
        c.bank_card_id = String.valueOf(++seq);
        c.card_no = no;
        c.bank_name = bank;
        c.name = name;
        c.id_card = id;
        c.mobile = m;
        c.owner = u.userId;
        cards.add(c);
        return null;
    }

    // ---------------------------------------------------------------- console

    public synchronized String command(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "help": return HELP;
                case "sms": {
                    Sms s = sms.get(arg(a, 1));
                    return s == null ? "no SMS sent to " + a[1] : s.code;
                }
                case "take": {
                    Order o = order(null, arg(a, 1));
                    if (!o.pay_status.equals("1") || !is(o, "2", "3")) throw refuse("order " + o.order_sub_id + " is not waiting for a driver");
                    Driver d = drivers.get(a.length > 2 ? a[2] : drivers.keySet().iterator().next());
                    if (d == null) throw refuse("no driver " + a[2] + "; drivers: " + drivers.keySet());
                    o.driver_id = d.driver_id;
                    o.driver_name = d.driver_name;
                    o.driver_mobile = d.driver_mobile;
                    return move(o, "4", "司机" + d.driver_name + "（" + d.vehicle_license_plate_num + "）已接单", "", "order", "司机已接单");
                }
                case "load": {
                    Order o = order(null, arg(a, 1));
                    if (!is(o, "4")) throw refuse("order " + o.order_sub_id + " has no driver yet");
                    return move(o, "5", "司机已装货，运输中", img(o.order_sub_id + "-load-1") + "," + img(o.order_sub_id + "-load-2"), "order", "司机已装货，订单进行中");
                }
                case "finish": {
                    Order o = order(null, arg(a, 1));
                    if (!is(o, "4", "5")) throw refuse("order " + o.order_sub_id + " is not under way");
                    return move(o, "6", "货物已送达，订单完成", "", "order", "订单已完成，请评价司机");
                }
                case "fee": {
                    Order o = order(null, arg(a, 1));
                    if (!is(o, "4", "5")) throw refuse("order " + o.order_sub_id + " is not under way");
                    double t = number(arg(a, 2)), x = number(arg(a, 3));
                    o.loading = map("timeout_fee", money(t), "extra_fee", money(x), "pay_fee", money(t + x), "reimburse_immediately", "true", "is_pay_other", "false");
                    return move(o, o.order_status, "司机发起装卸费" + money(t + x) + "元（超时费" + money(t) + "元，额外费用" + money(x) + "元）", "",
                            "loadingFee", "司机发起了装卸费" + money(t + x) + "元，请支付");
                }
                case "fail": {
                    Order o = order(null, arg(a, 1));
                    if (!o.type.equals("2") || !o.pay_status.equals("1") || !is(o, "2")) throw refuse("order " + o.order_sub_id + " is not a paid 拼车 waiting for partners");
                    return move(o, "7", "拼单失败，可顺延或取消", "", "order", "拼单失败，请顺延或取消订单");
                }
                case "push": {
                    push(arg(a, 1), arg(a, 2), arg(a, 3), a.length > 4 ? line.trim().split("\\s+", 5)[4] : "订单状态已更新");
                    return "pushed to " + a[1];
                }
                case "orders": {
                    StringBuilder b = new StringBuilder();
                    for (Order o : orders) {
                        b.append(o.order_sub_id).append(" ").append(o.order_number).append(" user ").append(o.owner).append(" ").append(o.type.equals("1") ? "专车" : "拼车")
                                .append(" status ").append(o.order_status).append(" pay ").append(o.pay_status).append(" ").append(o.actual_price).append("元")
                                .append(o.driver_id.isEmpty() ? "" : " driver " + o.driver_id).append(o.deleted ? " deleted" : "").append("\n");
                        for (Point p : o.points)
                            b.append("  ").append(o.order_sub_id).append(" ").append(p.place).append(" (").append(p.address).append(") city ").append(p.cityCode)
                                    .append(" ").append(p.latitude).append(",").append(p.longitude).append(" ").append(p.name).append(" ").append(p.phone)
                                    .append(" ").append(plain(p.volume)).append("方 ").append(plain(p.weight)).append("吨 loading ").append(p.is_loading)
                                    .append(" ").append(p.cargo_notes).append("\n");
                    }
                    return b.length() == 0 ? "no orders" : b.toString().trim();
                }
                case "users": {
                    StringBuilder b = new StringBuilder();
                    for (User u : users.values())
                        b.append(u.userId).append(" ").append(u.mobile).append(" code ").append(u.invitationCode).append(" balance ").append(money(u.balance))
                                .append(" agent ").append(u.agent).append(u.openId.isEmpty() ? "" : " openId " + u.openId).append("\n");
                    return b.length() == 0 ? "no users" : b.toString().trim();
                }
                case "payments": {
                    StringBuilder b = new StringBuilder();
                    for (Payment p : payments)
                        b.append(p.id).append(" user ").append(p.user).append(" type ").append(p.type).append(" for ").append(p.target).append(" ")
                                .append(money(p.amount)).append("元 ").append(p.paid ? "paid" : "pending").append("\n");
                    return b.length() == 0 ? "no payments" : b.toString().trim();
                }
                default: return "unknown command: " + a[0] + "\n" + HELP;
            }
        } catch (Refused e) {
            return e.getMessage();
        }
    }

    /** The payment provider's notice (sent by the tests alone): the payment is paid and takes effect. */
    String paid(String id) {
        Payment p = null;
        for (Payment x : payments) {
            Order o = x.type == 1 ? null : order(null, x.target);
            if (!x.paid && (id.isEmpty() || id.equals(x.id) || id.equals(x.target) || o != null && id.equals(o.order_number))) p = x;
        }
        if (p == null) throw refuse("no pending payment " + id);
        User u = users.get(p.user);
        if (p.type == 1) {
            JsonObject c = config(p.target);
            if (c.has("credit")) {
                u.balance += c.get("credit").getAsDouble();
                entry(u, "充值 " + str(c, "remark"), c.get("credit").getAsDouble(), "0", 2);
            } else {
                u.agent = c.get("view_value").getAsInt();
                u.agentExpiry = time("yyyy-MM-dd", 365 * 86400000L);
            }
        } else {
            Order o = order(null, p.target);
            if (p.type == 2) {
                if (o.pay_status.equals("1")) throw refuse("order " + o.order_sub_id + " is paid already");
                o.pay_status = "1";
                o.order_status = o.type.equals("1") ? "3" : "2";
                o.paid = p.amount;
                o.coupon = p.coupon;
                for (Coupon c : coupons) if (c.c_user_coupon_id.equals(p.coupon)) c.status = "1";
                flow(o, "支付成功 " + money(p.amount) + "元，" + (o.type.equals("1") ? "等待司机接单" : "等待拼单"), "");
            } else {
                if (o.loading.get("is_pay_other").equals("true")) throw refuse("the loading fee of " + o.order_sub_id + " is paid already");
                o.loading.put("is_pay_other", "true");
                flow(o, "装卸费已支付 " + money(p.amount) + "元", "");
            }
            entry(u, (p.type == 2 ? "订单支付 " : "装卸费支付 ") + o.order_number, p.amount, "1", 5);
        }
        p.paid = true;
        return "PAID " + p.id + " " + money(p.amount) + "元 for " + p.target;
    }

    private String move(Order o, String status, String operate, String picture, String pushType, String text) {
        o.order_status = status;
        flow(o, operate, picture);
        push(o.owner, pushType, o.order_sub_id, text);
        return "order " + o.order_sub_id + " status " + status + ": " + operate;
    }

    private void push(String userId, String type, String orderId, String text) {
        List<Object> l = pushes.get(userId);
        if (l == null) pushes.put(userId, l = new ArrayList<>());
        l.add(map("message", text, "extras", map("type", type, "orderId", orderId)));
        System.out.println("PUSH " + userId + " " + type + " " + orderId + " " + text);
    }

    // ---------------------------------------------------------------- helpers

    private User me(Req r) {
        User u = r.token == null ? null : users.get(tokens.get(r.token));
        if (u == null) throw new Refused(401, "登录已过期，请重新登录");
        return u;
    }

    private String issue(User u) {
        String t = String.format("%016x%016x", random.nextLong(), random.nextLong());
        tokens.put(t, u.userId);
        return t;
    }

    private User byMobile(String m) {
        for (User u : users.values()) if (u.mobile.equals(m)) return u;
        return null;
    }

    private User byOpenId(String id) {
        for (User u : users.values()) if (u.openId.equals(id)) return u;
        return null;
    }

    private User byCode(String code) {
        for (User u : users.values()) if (u.invitationCode.equals(code)) return u;
        return null;
    }

    private User registered(String m) {
        User u = byMobile(mobile(m));
        if (u == null) throw new Refused(1, "该手机号未注册");
        return u;
    }

    private void useCode(String mobile, String code, String... actions) {
        Sms s = sms.get(mobile);
        if (code.isEmpty()) throw refuse("请输入验证码");
        if (s == null || s.used || !s.code.equals(code) || !Arrays.asList(actions).contains(s.action)) throw refuse("验证码错误");
        if (System.currentTimeMillis() - s.at > 10 * 60000) throw refuse("验证码已过期，请重新获取");
        s.used = true;
    }

    private static String mobile(String m) {
        if (!m.matches("1\\d{10}")) throw refuse("请输入正确的手机号");
        return m;
    }

    private static String mask(String m) {
        return m.substring(0, 3) + "****" + m.substring(7);
    }

    private static String password(String p) {
        if (p.length() < 6 || p.length() > 20) throw refuse("密码须为6-20位");
        return p;
    }

    private Address address(User u, String id) {
        for (Address a : addresses) if (a.owner.equals(u.userId) && a.address_id.equals(id)) return a;
        throw refuse("地址不存在");
    }

    private Card card(User u, String id) {
        for (Card c : cards) if (c.owner.equals(u.userId) && c.bank_card_id.equals(id)) return c;
        throw refuse("银行卡不存在");
    }

    /** An order by its sub-order id, parent id or number; a user's own only, unless u is null (the console). */
    private Order order(User u, String id) {
        for (Order o : orders)
            if ((u == null || o.owner.equals(u.userId) && !o.deleted) && (id.equals(o.order_sub_id) || id.equals(o.order_id) || id.equals(o.order_number))) return o;
        throw refuse(u == null ? "no order " + id : "订单不存在");
    }

    private List<Coupon> myCoupons(User u) {
        List<Coupon> l = new ArrayList<>();
        String now = time("yyyy-MM-dd HH:mm:ss", 0);
        for (Coupon c : coupons) {
            if (!c.owner.equals(u.userId)) continue;
            if (c.status.equals("0") && c.end_time.compareTo(now) < 0) c.status = "2";
            c.available = c.status.equals("0");
            l.add(c);
        }
        return l;
    }

    private JsonObject car(String id) {
        for (JsonElement e : data.getAsJsonArray("cars")) if (str(e.getAsJsonObject(), "vehicleId").equals(id)) return e.getAsJsonObject();
        throw refuse("车型不存在");
    }

    private JsonObject config(String id) {
        for (String g : new String[]{"recharge", "agents"})
            for (JsonElement e : data.getAsJsonArray(g)) if (str(e.getAsJsonObject(), "data_config_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The 拼车 slots still open, in order: {date, value, label, start}; the next days, today's only those not started. */
    private List<String[]> slots() {
        JsonObject t = data.getAsJsonObject("timeSlots");
        List<String[]> l = new ArrayList<>();
        for (int d = 0; d < t.get("days").getAsInt(); d++)
            for (JsonElement e : t.getAsJsonArray("slots"))
                if (d > 0 || str(e.getAsJsonObject(), "start").compareTo(time("HH:mm", 0)) > 0)
                    l.add(new String[]{time("yyyy-MM-dd", d * 86400000L), str(e.getAsJsonObject(), "value"), str(e.getAsJsonObject(), "label"),
                            str(e.getAsJsonObject(), "start")});
        return l;
    }

    /** ReservationTimeBean list: the open slots by date. */
    private List<Object> timeList() {
        List<Object> days = new ArrayList<>();
        List<Object> zones = null;
        String day = "";
        for (String[] s : slots()) {
            if (!s[0].equals(day)) days.add(map("time", day = s[0], "timeZoneList", zones = new ArrayList<>()));
            zones.add(map("label", s[2], "value", s[1]));
        }
        return days;
    }

    private String[] slot(String date, String zone) {
        for (String[] s : slots()) if (s[0].equals(date) && s[1].equals(zone)) return s;
        return null;
    }

    /** The first open slot after the given one (compared by date and start time). */
    private String[] nextSlot(String date, String zone) {
        String start = "";
        for (JsonElement e : data.getAsJsonObject("timeSlots").getAsJsonArray("slots")) if (str(e.getAsJsonObject(), "value").equals(zone)) start = str(e.getAsJsonObject(), "start");
        for (String[] s : slots()) if ((s[0] + " " + s[3]).compareTo(date + " " + start) > 0) return s;
        throw refuse("暂无可顺延的时段");
    }

    /** How many paid 拼车 orders share this order's slot. */
    private int partners(Order o) {
        if (!o.type.equals("2") || !o.pay_status.equals("1")) return 1;
        int n = 0;
        for (Order x : orders)
            if (x.type.equals("2") && x.pay_status.equals("1") && is(x, "2", "3", "4", "5", "6") && x.reservationDate.equals(o.reservationDate) && x.timeZoneId.equals(o.timeZoneId)) n++;
        return Math.max(n, 1);
    }

    private String store(String dir, byte[] img) {
        if (img == null || img.length < 4) throw refuse("请选择图片");
        boolean png = (img[0] & 0xff) == 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
        if (!png && !((img[0] & 0xff) == 0xFF && (img[1] & 0xff) == 0xD8)) throw refuse("只能上传JPEG或PNG图片");
        if (img.length > 5 << 20) throw refuse("图片不能超过5MB");
        String name = dir + "/" + Long.toHexString(random.nextLong() >>> 1) + (png ? ".png" : ".jpg");
        files.put(name, img);
        return url() + "files/" + name;
    }

    private String img(String name) {
        return url() + "img/" + name + ".png";
    }

    /** A placeholder picture for a fixed thing (a driver, a car, an activity): one solid colour. */
    private static byte[] solid(String path) {
        BufferedImage im = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = im.getGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 96, 96);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return b.toByteArray();
    }

    private void flow(Order o, String operate, String picture) {
        o.flow.add(map("time", time("yyyy-MM-dd HH:mm:ss", 0), "operate", operate, "picture", picture));
    }

    private void entry(User u, String remark, double value, String flag, int classification) {
        Entry e = new Entry();
        e.remark = remark;
        e.value = money(value);
        e.flag = flag;
        e.classification = classification;
        e.create_time = time("yyyy-MM-dd HH:mm:ss", 0);
        e.owner = u.userId;
        ledger.add(e);
    }

    private static List<Object> page(Req r, List<?> all) {
        long n = r.s("pageNum").isEmpty() ? 1 : (long) number(r.s("pageNum")), size = r.s("pageSize").isEmpty() ? 10 : (long) number(r.s("pageSize"));
        if (n < 1 || size < 1) throw refuse("分页参数错误");
        size = Math.min(size, 50);
        r.count = all.size();
        int from = (int) Math.min(all.size(), (n - 1) * size);
        return new ArrayList<Object>(all.subList(from, (int) Math.min(all.size(), from + size)));
    }

    private static boolean is(Order o, String... states) {
        return Arrays.asList(states).contains(o.order_status);
    }

    private static Refused refuse(String msg) {
        return new Refused(400, msg);
    }

    private static String nonEmpty(String s, String msg) {
        if (s.isEmpty()) throw refuse(msg);
        return s;
    }

    private static <T> T nonNull(T t, String msg) {
        if (t == null) throw refuse(msg);
        return t;
    }

    private static String arg(String[] a, int i) {
        if (a.length <= i) throw refuse("missing argument; type help");
        return a[i];
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw refuse("数值格式错误：" + s);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String plain(double v) {
        return new java.math.BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }

    private static String time(String pattern, long plusMillis) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + plusMillis));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
