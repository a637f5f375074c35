// Part of the stand-in for the app's server: the exam calls, computed from the question data.
package ottserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A test's pages are the data files exam/question/{testId}/{page}; each page holds its question as
 * result[0] and the correct option as "answer", which the page reply leaves out. Answers are kept
 * per session and question.
 */
class Exams {

    private final OttStubServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<String, String>();

    Exams(OttStubServer server) {
        this.server = server;
    }

    /** The reply for an exam path, or null when the path is not one of these calls. */
    String answer(String name, String session) throws IOException {
        String[] parts = name.split("/");
        if (name.startsWith("exam/question/") && parts.length == 4) {
            JsonObject page = page(parts[2], parts[3]);
            if (page == null) {
                return null;
            }
            page.remove("answer");
            return page.toString();
        }
        if (name.startsWith("exam/submit/") && parts.length == 4) {
            answers.put(session + "/" + parts[2], parts[3]);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", parts[2]);
            reply.addProperty("answer", parts[3]);
            return reply.toString();
        }
        if (name.startsWith("exam/view/answer-card/") && parts.length == 4) {
            return card(parts[3], session).toString();
        }
        if (name.startsWith("exam/statistical-result/") && parts.length == 3) {
            JsonArray card = card(parts[2], session);
            int answered = 0;
            int right = 0;
            for (JsonElement row : card) {
                JsonObject question = row.getAsJsonObject();
                String given = question.get("user_answer").getAsString();
                if (!"N".equals(given)) {
                    answered++;
                }
                if (question.get("answer").getAsString().equals(given)) {
                    right++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", answered);
            result.addProperty("rightNum", right);
            result.addProperty("wrongNum", answered - right);
            result.addProperty("score", card.size() == 0 ? 0 : Math.round(100f * right / card.size()));
            return result.toString();
        }
        return null;
    }

    /** One row per question of the test: its id, its correct option and the session's stored one. */
    private JsonArray card(String testId, String session) throws IOException {
        JsonArray card = new JsonArray();
        JsonObject page;
        for (int pageNo = 1; (page = page(testId, String.valueOf(pageNo))) != null; pageNo++) {
            String id = page.getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString();
            String stored = answers.get(session + "/" + id);
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("answer", page.get("answer").getAsString());
            row.addProperty("user_answer", stored == null ? "N" : stored);
            card.add(row);
        }
        return card;
    }

    private JsonObject page(String testId, String pageNo) throws IOException {
        String json = server.readData("exam/question/" + testId + "/" + pageNo);
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }
}
