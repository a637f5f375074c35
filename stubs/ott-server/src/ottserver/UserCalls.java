// Part of the stand-in for the app's server: accounts, orders, study cards and the lottery, kept in
// memory (accounts and cards listed in the data are known from the start).
package ottserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Accounts: verify hands out a code for a phone, register needs it, login binds the session to the
 * account. Orders are made on request and are never paid. A card listed in data card/cards.json
 * activates once. Lottery chances come from data act/gamedata/{activity}.json and count down per
 * session; the prizes of its list are drawn in turn.
 */
class UserCalls {

    private final OttStubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<String, JsonObject>();
    private final Map<String, String> verifyCodes = new ConcurrentHashMap<String, String>();
    private final Map<String, String> loggedIn = new ConcurrentHashMap<String, String>();
    private final Set<String> usedCards = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> draws = new ConcurrentHashMap<String, Integer>();
    private final AtomicInteger orders = new AtomicInteger();

    UserCalls(OttStubServer server) {
        this.server = server;
    }

    String verifyCode(String phone) {
        return verifyCodes.get(phone);
    }

    /** The reply for one of these calls, or null when the path is not one of them. */
    String answer(String name, Map<String, String> form, String session) throws IOException {
        String[] parts = name.split("/");
        if (name.equals("user/u/verify")) {
            String code = String.format("%06d", random.nextInt(1000000));
            verifyCodes.put(form.get("content"), code);
            return reply("10000", "验证码已发送");
        } else if (name.equals("user/u/register")) {
            return register(form);
        } else if (name.equals("user/u/login")) {
            JsonObject account = account(form.get("phone"));
            if (account == null || !account.get("password").getAsString().equals(form.get("password"))) {
                return reply("10003", "手机号或密码错误");
            }
            loggedIn.put(session, form.get("phone"));
            return reply("10000", "登录成功");
        } else if (name.equals("auth/logout")) {
            loggedIn.remove(session);
            return reply("10000", "已退出登录");
        } else if (name.equals("user/u/insert/userFun")) {
            return reply("10000", "");
        } else if (name.startsWith("user/u/") && (parts.length == 4 || parts.length == 5)) {
            return user(session).toString();
        } else if (name.startsWith("user/order/insert/") && parts.length == 6) {
            JsonObject order = new JsonObject();
            order.addProperty("code", "10000");
            order.addProperty("orderid", "ORD" + (100000 + orders.incrementAndGet()));
            order.addProperty("productid", parts[3]);
            return order.toString();
        } else if (name.startsWith("oneQRPay/createOneQR/") && parts.length == 5) {
            JsonObject qr = new JsonObject();
            qr.addProperty("code", "10000");
            qr.addProperty("orderid", parts[2]);
            qr.addProperty("qr_url", "https://pay.example/qr/" + parts[2]);
            return qr.toString();
        } else if (name.startsWith("user/order/checkOrderState/") && parts.length == 4) {
            JsonObject state = new JsonObject();
            state.addProperty("orderid", parts[3]);
            state.addProperty("state", "0");
            state.addProperty("msg", "未支付");
            return state.toString();
        } else if (name.startsWith("card/edit/") && parts.length == 5) {
            return card(parts[2], parts[3]);
        } else if (name.startsWith("act/init/gamedata/") && parts.length == 5) {
            JsonObject game = game(parts[3]);
            if (game == null) {
                return null;
            }
            JsonObject reply = new JsonObject();
            reply.add("isFree", game.get("isFree"));
            reply.add("lotteryTotalNum", game.get("lotteryTotalNum"));
            reply.addProperty("lotteryRemainNum", game.get("lotteryTotalNum").getAsInt() - drawn(session, parts[3]));
            reply.add("start_time", game.get("start_time"));
            return reply.toString();
        } else if (name.startsWith("act/lottery/") && parts.length == 4) {
            return lottery(parts[2], session);
        }
        return null;
    }

    private String register(Map<String, String> form) throws IOException {
        String phone = form.get("phone");
        if (phone == null || !phone.matches("\\d{11}")) {
            return reply("10004", "请输入正确的手机号");
        }
        if (form.get("verify") == null || !form.get("verify").equals(verifyCodes.get(phone))) {
            return reply("10001", "验证码错误");
        }
        if (account(phone) != null) {
            return reply("10002", "该手机号已注册");
        }
        JsonObject account = new JsonObject();
        account.addProperty("phone", phone);
        account.addProperty("password", form.get("password"));
        account.addProperty("uCode", "U" + (20000 + accounts.size()));
        accounts.put(phone, account);
        verifyCodes.remove(phone);
        return reply("10000", "注册成功");
    }

    /** A registered account, or one listed in data user/accounts.json. */
    private JsonObject account(String phone) throws IOException {
        if (phone == null) {
            return null;
        }
        if (accounts.containsKey(phone)) {
            return accounts.get(phone);
        }
        for (JsonElement listed : list("user/accounts")) {
            if (phone.equals(listed.getAsJsonObject().get("phone").getAsString())) {
                return listed.getAsJsonObject();
            }
        }
        return null;
    }

    /** The session's user: its account when logged in, otherwise the device's own user code. */
    private JsonObject user(String session) throws IOException {
        String phone = loggedIn.get(session);
        JsonObject account = phone == null ? null : account(phone);
        JsonObject user = new JsonObject();
        user.addProperty("uCode", account != null ? account.get("uCode").getAsString()
                : "D" + String.format("%08d", Math.abs(session.hashCode()) % 100000000));
        user.addProperty("uPhoneNum", account != null ? phone : "");
        user.addProperty("pName", account != null && account.has("pName") ? account.get("pName").getAsString() : "");
        user.addProperty("pEndTime", account != null && account.has("pEndTime") ? account.get("pEndTime").getAsString() : "");
        return user;
    }

    private String card(String number, String password) throws IOException {
        for (JsonElement listed : list("card/cards")) {
            JsonObject card = listed.getAsJsonObject();
            if (card.get("card").getAsString().equals(number) && card.get("passwd").getAsString().equals(password)) {
                return usedCards.add(number) ? reply("10000", "激活成功") : reply("10002", "该卡已被激活");
            }
        }
        return reply("10001", "卡号或密码错误");
    }

    private String lottery(String activity, String session) throws IOException {
        JsonObject game = game(activity);
        if (game == null) {
            return null;
        }
        int total = game.get("lotteryTotalNum").getAsInt();
        int done = drawn(session, activity);
        JsonObject reply = new JsonObject();
        if (done >= total) {
            reply.addProperty("lotteryRemainNum", 0);
            reply.addProperty("msg", "抽奖次数已用完");
            return reply.toString();
        }
        draws.put(session + "/" + activity, done + 1);
        JsonArray prizes = game.getAsJsonArray("prizes");
        JsonObject prize = prizes.get(done % prizes.size()).getAsJsonObject();
        reply.addProperty("lotteryRemainNum", total - done - 1);
        reply.add("prize_level", prize.get("prize_level"));
        reply.addProperty("activityListId", done + 1);
        reply.add("dynamic_pic", prize.get("dynamic_pic"));
        reply.add("static_pic", prize.get("static_pic"));
        return reply.toString();
    }

    private int drawn(String session, String activity) {
        Integer done = draws.get(session + "/" + activity);
        return done == null ? 0 : done;
    }

    private JsonObject game(String activity) throws IOException {
        String json = server.readData("act/gamedata/" + activity);
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    private JsonArray list(String name) throws IOException {
        String json = server.readData(name);
        return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private static String reply(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply.toString();
    }
}
