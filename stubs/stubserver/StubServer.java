// Stands in for the app's servers: the backend (http://backend.example/account/..., /live/...),
// the image host (http://img.example/<file_path>), the web pages (http://live-api.example/ and
// http://live-server-api.example/live/privacy/?request_type=1..5), the SMS gateway (a code is
// "sent" by printing it) and the IM cloud's chat relay (http://im.example/..., see ChatRelay).
// One JDK HTTP server; the app reaches it through http.proxyHost/http.proxyPort, so each request
// line holds the full URL and the server routes on host and path. State lives in memory, seeded
// from stubs/seed.json; every answer is computed from that state and the requests received.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    static final String LIVE_CLOSE_TEXT = "直播已结束";

    private final HttpServer http;
    private final ExecutorService executor;
    final Backend backend = new Backend(this);
    final ChatRelay relay = new ChatRelay(this);

    // State; every access holds the lock of this object.
    final Map<Integer, JSONObject> users = new TreeMap<Integer, JSONObject>();
    final Map<Integer, JSONObject> lives = new TreeMap<Integer, JSONObject>();
    final Map<Integer, Set<Integer>> viewers = new HashMap<Integer, Set<Integer>>();
    final Map<Integer, Set<Integer>> gags = new HashMap<Integer, Set<Integer>>();
    final Map<String, Integer> wishes = new LinkedHashMap<String, Integer>();
    final Map<String, String> captchas = new HashMap<String, String>();
    final Map<String, String[]> sessions = new HashMap<String, String[]>(); // sessionid -> {csrftoken, user id}
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final Map<String, String> fileTypes = new HashMap<String, String>();
    final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
    final Map<String, List<Map<String, Object>>> roomLog = new HashMap<String, List<Map<String, Object>>>();

    private StubServer(int port) throws IOException, JSONException {
        loadSeed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0: a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        synchronized (this) {
            notifyAll();
        }
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server on port " + server.port());
    }

    // ---- for tests: the SMS code sent, a session as the app gets it, and stored state (read only) ----

    /** The last code "sent" by SMS to the mobile, or null. */
    public synchronized String lastCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    /** Logs the mobile in as /account/login/ does (making its user if new): csrftoken, sessionid, im_token, user_id. */
    public synchronized Map<String, String> login(String mobile) {
        JSONObject user = backend.userByMobile(mobile, true);
        String[] session = backend.newSession(user.optInt("user_id"));
        Map<String, String> result = new HashMap<String, String>();
        result.put("csrftoken", session[0]);
        result.put("sessionid", session[1]);
        result.put("im_token", user.optString("im_token"));
        result.put("user_id", String.valueOf(user.optInt("user_id")));
        return result;
    }

    /** Reports from /live/flag/, oldest first: userid, live_id (0 when none was sent). */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<Map<String, Object>>(reports);
    }

    /** Feedback from /account/feedback/, oldest first: content, contact. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<Map<String, Object>>(feedback);
    }

    /** Whether the user is muted in the live's chat room by /live/gag/. */
    public synchronized boolean isGagged(int liveId, int userId) {
        return gags.containsKey(liveId) && gags.get(liveId).contains(userId);
    }

    /** Wishes counted for the school (0 if none). */
    public synchronized int wishCount(String school) {
        return wishes.getOrDefault(school, 0);
    }

    /** Viewers in the live now (as /live/count/ answers). */
    public synchronized int viewerCount(int liveId) {
        return viewers.getOrDefault(liveId, new HashSet<Integer>()).size();
    }

    /** The live's category: 1 running, 2 upcoming, 3 ended; 0 if there is no such live. */
    public synchronized int category(int liveId) {
        return lives.containsKey(liveId) ? lives.get(liveId).optInt("category") : 0;
    }

    /** Messages the relay took for the chat room, oldest first: content (the body's JSON text). */
    public synchronized List<Map<String, Object>> roomMessages(String roomId) {
        return new ArrayList<Map<String, Object>>(roomLog.getOrDefault(roomId, new ArrayList<Map<String, Object>>()));
    }

    /** Sends into a chat room as the user, as the relay's send does; answers the relay's code (0 = sent). */
    public synchronized int sendToRoom(int senderUserId, String roomId, String type, String contentJson) {
        return relay.post(senderUserId, roomId, type, contentJson, null);
    }

    // ---- seed ----

    private void loadSeed() throws IOException, JSONException {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
        long startSeconds = System.currentTimeMillis() / 1000;
        JSONArray seedUsers = seed.getJSONArray("users");
        for (int i = 0; i < seedUsers.length(); i++) {
            JSONObject user = seedUsers.getJSONObject(i);
            user.put("im_token", Backend.randomToken());
            users.put(user.getInt("user_id"), user);
        }
        JSONArray seedLives = seed.getJSONArray("lives");
        for (int i = 0; i < seedLives.length(); i++) {
            JSONObject live = seedLives.getJSONObject(i);
            backend.copyHostProfile(live, users.get(live.getInt("userid")));
            live.put("start_time", startSeconds + live.getLong("start") * 60);
            if (live.has("end")) {
                live.put("end_time", startSeconds + live.getLong("end") * 60);
            }
            lives.put(live.getInt("live_id"), live);
        }
        JSONArray seedWishes = seed.getJSONArray("wishes");
        for (int i = 0; i < seedWishes.length(); i++) {
            wishes.put(seedWishes.getJSONObject(i).getString("school"), seedWishes.getJSONObject(i).getInt("num"));
        }
    }

    // ---- HTTP ----

    /** One request: where it went and what it carried. */
    static final class Call {
        String host;
        String path;
        String query;
        String cookie;
        String contentType;
        byte[] body;

        JSONObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            try {
                return text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }

    /** One answer. */
    static final class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;
        String setCookie;

        static Reply json(JSONObject json) {
            Reply reply = new Reply();
            reply.body = json.toString().getBytes(StandardCharsets.UTF_8);
            return reply;
        }

        static Reply bytes(String contentType, byte[] body) {
            Reply reply = new Reply();
            reply.contentType = contentType;
            reply.body = body;
            return reply;
        }

        static Reply notFound() {
            Reply reply = bytes("text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            reply.status = 404;
            return reply;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            Call call = new Call();
            call.host = String.valueOf(uri.getHost());
            call.path = uri.getPath();
            call.query = uri.getQuery();
            call.cookie = exchange.getRequestHeaders().getFirst("Cookie");
            call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            call.body = exchange.getRequestBody().readAllBytes();
            Reply reply = route(call);
            if (reply.setCookie != null) {
                exchange.getResponseHeaders().add("Set-Cookie", reply.setCookie);
            }
            exchange.getResponseHeaders().add("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (RuntimeException | JSONException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private Reply route(Call call) throws JSONException {
        switch (call.host) {
            case "backend.example":
                return backend.handle(call);
            case "im.example":
                return relay.handle(call);
            case "img.example":
                return image(call.path);
            case "live-api.example":
            case "live-server-api.example":
                return "/live/privacy/".equals(call.path) && String.valueOf(call.query).matches("request_type=[1-5]")
                        ? page(PAGES[Integer.parseInt(call.query.substring(13)) - 1]) : Reply.notFound();
            default:
                return Reply.notFound();
        }
    }

    /** An uploaded file; a style suffix after '@' (e.g. "@2208h_1242w_1e_1o_1l") is ignored. */
    private synchronized Reply image(String path) {
        String key = path.substring(1);
        if (key.indexOf('@') >= 0) {
            key = key.substring(0, key.indexOf('@'));
        }
        return files.containsKey(key) ? Reply.bytes(fileTypes.get(key), files.get(key)) : Reply.notFound();
    }

    private static final String[][] PAGES = {
            {"隐私政策", "我们只收集登录和直播所需的手机号、昵称、头像和位置，不会向第三方出售您的个人信息。"},
            {"服务条款", "使用本应用即表示您同意遵守校园直播的各项规定，文明发言，不发布违法违规内容。"},
            {"版权声明", "本应用中的直播内容版权归主播所有，未经许可不得转载或用于商业用途。"},
            {"关于应用", "校园直播应用，让同学们随时随地分享课堂、社团和校园生活。"},
            {"联系我们", "如需开通直播权限或有任何建议，请通过意见反馈与我们联系。"},
    };

    private static Reply page(String[] page) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0]
                + "</title></head><body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
