// Part of the stand-in for the app's server: the 21-day plan, from data day21/{topic}.json, with the
// sign-ins kept in memory per user code, day group and topic.
package ottserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The plan's data holds "totalDayNum", "dayNum" (today's day index) and "days" (the calendar:
 * groupLists, userLogLists, lists). The user message counts the user's sign-ins in the topic.
 */
class Day21Calls {

    private final OttStubServer server;
    private final Set<String> signs = ConcurrentHashMap.newKeySet();

    Day21Calls(OttStubServer server) {
        this.server = server;
    }

    String answer(String name, Map<String, String> form) throws IOException {
        String topic = form.get("zhztinfoid");
        String sign = form.get("uCode") + "/" + form.get("list_group") + "/" + topic;
        if (name.equals("day21/log/getSign")) {
            JsonObject reply = new JsonObject();
            reply.addProperty("is_sign", signs.contains(sign));
            return reply.toString();
        } else if (name.equals("day21/log/inser21daylog")) {
            signs.add(sign);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "10000");
            return reply.toString();
        }
        if (!name.equals("day21/user/msg/find") && !name.equals("day21/log/calendar")) {
            return null;
        }
        String json = topic == null ? null : server.readData("day21/" + topic);
        if (json == null) {
            return null;
        }
        JsonObject plan = JsonParser.parseString(json).getAsJsonObject();
        JsonArray days = plan.getAsJsonArray("days");
        if (name.equals("day21/log/calendar")) {
            return days.toString();
        }
        int signed = 0;
        for (int i = 0; i < days.size(); i++) {
            String group = days.get(i).getAsJsonObject().getAsJsonObject("groupLists").get("list_group").getAsString();
            if (signs.contains(form.get("uCode") + "/" + group + "/" + topic)) {
                signed++;
            }
        }
        JsonObject user = new JsonObject();
        user.add("totalDayNum", plan.get("totalDayNum"));
        user.add("dayNum", plan.get("dayNum"));
        user.addProperty("on_count", signed);
        user.addProperty("sign_number", signed);
        return user.toString();
    }
}
