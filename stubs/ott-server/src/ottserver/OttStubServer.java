// Stand-in for the app's server (not the real one): a small JDK HTTP server on this machine.
package ottserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Answers the app's POSTs under /ott. A read answers with the JSON file named by the request path
 * (data/config/X/Y.json for /ott/config/X/Y; with a "pageNo", "listType" or "apkType" form value,
 * data/...Y_<value>.json is tried first), taken from the first data folder that holds it. /ott/auth/... hands out a JSESSIONID
 * cookie. Computed: accounts, orders, cards and the lottery (see UserCalls), the exam calls (see
 * Exams), the 21-day plan's sign-ins (see Day21Calls) and the membership check /ott/user/video/{grade}/{apk}
 * and /ott/user/video/v2/isplay, which answers isPay 0 unless a test made the session a member.
 * Files under data/static are served as they are (spin pictures). In a JSON reply "{{server}}" stands
 * for this server's address. Other paths without data answer 404.
 */
public class OttStubServer {

    /** The folder of the data shipped for the README's run. */
    public static final File SHIPPED_DATA = new File("stubs/ott-server/data");

    private static OttStubServer shared;

    private final HttpServer server;
    private final List<File> dataFolders = new ArrayList<File>();
    private final Exams exams = new Exams(this);
    private final UserCalls users = new UserCalls(this);
    private final Day21Calls day21 = new Day21Calls(this);
    private final Set<String> members = ConcurrentHashMap.newKeySet();

    public OttStubServer(int port, File... dataFolders) throws IOException {
        for (File folder : dataFolders) {
            this.dataFolders.add(folder);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "ott-stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /**
     * Starts one server for this JVM on a free loopback port over the given folders and the shipped
     * data, and points the app at it through "ott.server"; later calls return the same address.
     */
    public static synchronized String startShared(File... extraFolders) throws IOException {
        if (System.getProperty("ott.server") == null) {
            File[] folders = new File[extraFolders.length + 1];
            System.arraycopy(extraFolders, 0, folders, 0, extraFolders.length);
            folders[extraFolders.length] = SHIPPED_DATA;
            shared = new OttStubServer(0, folders);
            System.setProperty("ott.server", shared.address());
        }
        return System.getProperty("ott.server");
    }

    /** The verification code the shared server last sent to the phone: a test reads its "SMS" here. */
    public static synchronized String verifyCode(String phone) {
        return shared.users.verifyCode(phone);
    }

    /** Makes the session a member on the shared server: only a test's own call does this. */
    public static synchronized void makeMember(String session) {
        shared.members.add(session);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> form = readForm(exchange);
            if (!path.startsWith("/ott/")) {
                send(exchange, 404, "");
                return;
            }
            String name = path.substring("/ott/".length());
            String session = session(exchange);
            String body = users.answer(name, form, session == null ? "" : session);
            if (body == null && (name.startsWith("auth/") || name.equals("auth"))) {
                if (session == null) {
                    session = UUID.randomUUID().toString().replace("-", "");
                }
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
                send(exchange, 200, "{\"code\":\"10000\"}");
                return;
            }
            if (body == null) {
                body = exams.answer(name, session == null ? "" : session);
            }
            if (body == null) {
                body = day21.answer(name, form);
            }
            if (body == null && (name.equals("user/video/v2/isplay") || name.matches("user/video/[^/]+/[^/]+"))) {
                boolean member = session != null && members.contains(session);
                body = "{\"isPay\":" + (member ? 1 : 0) + ",\"result\":\"" + member + "\"}";
            }
            if (body == null && name.startsWith("static/")) {
                File file = file(name);
                sendBytes(exchange, file == null ? null : Files.readAllBytes(file.toPath()));
                return;
            }
            if (body == null) {
                body = readData(name, form.get("pageNo"), form.get("listType"), form.get("apkType"));
            }
            send(exchange, body == null ? 404 : 200, body == null ? "" : body.replace("{{server}}", address()));
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /** The JSON kept for a request path, or null when no data folder holds one. */
    String readData(String name, String... discriminators) throws IOException {
        List<String> names = new ArrayList<String>();
        for (String value : discriminators) {
            if (value != null && !value.isEmpty()) {
                names.add(name + "_" + value + ".json");
            }
        }
        names.add(name + ".json");
        for (String candidate : names) {
            File file = file(candidate);
            if (file != null) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The file of that name in the first data folder that holds it, or null. */
    private File file(String name) throws IOException {
        for (File folder : dataFolders) {
            File file = new File(folder, name);
            if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                return file;
            }
        }
        return null;
    }

    /** The JSESSIONID the request carries (the app writes it as "JSESSIONID=x" or "JSESSIONID =x"). */
    static String session(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] pair = part.split("=", 2);
            if (pair.length == 2 && pair[0].trim().equals("JSESSIONID") && !pair[1].trim().isEmpty()) {
                return pair[1].trim();
            }
        }
        return null;
    }

    static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        Map<String, String> form = new LinkedHashMap<String, String>();
        String text = bytes.toString("UTF-8");
        if (exchange.getRequestURI().getRawQuery() != null) {
            text = exchange.getRequestURI().getRawQuery() + (text.isEmpty() ? "" : "&" + text);
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    static void sendBytes(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            exchange.getResponseBody().write(bytes);
        }
        exchange.getResponseBody().close();
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Runs the server over the shipped data: java ottserver.OttStubServer [port]. */
    public static void main(String[] args) throws Exception {
        OttStubServer server = new OttStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, SHIPPED_DATA);
        System.out.println("stand-in server at " + server.address());
    }
}
