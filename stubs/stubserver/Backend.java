// Stands in for the app's backend at http://backend.example/: accounts (SMS code, login, profile,
// feedback) and lives (upload, start, view, close, lists, tags, search, mute, wishes, map, reports).
// Bodies are the app's JSON; answers hold "error_code" ("0" = done, else ErrorMessageMap's codes).
// Except for the SMS code, login and upload, a request must carry the session that login set
// (Cookie: csrftoken=...; sessionid=...), else it gets 10003.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every request to the backend host while holding the StubServer's lock, so handlers can
 * read and change its shared maps (users, lives, sessions, viewers, gags, wishes, files) without
 * racing the chat relay, which locks the same object. The three paths that need no session are
 * routed first. For every other path, the cookie's sessionid must name a stored session whose
 * csrftoken equals the cookie's csrftoken, and that session's user id becomes "me". The live named
 * by live_id is looked up once, before the second switch, and may be null, so each handler that
 * takes it checks for null and answers 20004. New user ids and live ids are the TreeMap's largest
 * key plus one.
 */
final class Backend {
    static final String NOT_LOGGED_IN = "10003";
    static final String NO_FILE = "20009";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubServer server;

    Backend(StubServer server) {
        this.server = server;
    }

    StubServer.Reply handle(StubServer.Call call) throws JSONException {
        JSONObject in = call.json();
        synchronized (server) {
            switch (call.path) {
                case "/account/captcha/":
                    return captcha(in);
                case "/account/login/":
                    return login(in);
                case "/live/upload/":
                    return upload(call);
                default:
                    break;
            }
            String sessionId = cookie(call.cookie, "sessionid");
            String[] session = sessionId == null ? null : server.sessions.get(sessionId);
            if (session == null || !session[0].equals(cookie(call.cookie, "csrftoken"))) {
                return error(NOT_LOGGED_IN);
            }
            int me = Integer.parseInt(session[1]);
            JSONObject live = server.lives.get(in.optInt("live_id", -1));
            switch (call.path) {
                case "/account/info/":
                    return info(in);
                case "/account/edit/":
                    return edit(me, in);
                case "/account/logout/":
                    server.sessions.remove(sessionId);
                    return done();
                case "/account/feedback/":
                    return feedback(in);
                case "/live/start/":
                    return start(me);
                case "/live/view/":
                    return view(me, live);
                case "/live/close/view/":
                    return closeView(me, live);
                case "/live/close/":
                    return close(me, live);
                case "/live/count/":
                    return live == null ? error("20004") : reply(ok().put("count", server.viewerCount(live.getInt("live_id"))));
                case "/live/list/new":
                    return reply(listNew(in));
                case "/live/list/":
                    return list(in);
                case "/live/info/":
                    return live == null ? error("20004") : reply(liveJson(live, ok()));
                case "/live/tags/":
                    return tags(in);
                case "/live/search/":
                    return reply(search(in));
                case "/live/resume/":
                    return resume(me, live);
                case "/live/gag/":
                    return gag(me, live, in);
                case "/live/wish/list/":
                    return wishList(in);
                case "/live/wish/add":
                    return wishAdd(in);
                case "/live/geo/":
                    return reply(lives(new ArrayList<JSONObject>(server.lives.values())));
                case "/live/flag/":
                    return flag(in);
                default:
                    return StubServer.Reply.notFound();
            }
        }
    }

    // ---- accounts ----

    private StubServer.Reply captcha(JSONObject in) throws JSONException {
        String mobile = in.optString("mobile");
        if (!mobile.matches("\\d{11}")) {
            return error("10001");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        server.captchas.put(mobile, code);
        // Unlike a real SMS gateway, nothing leaves the process here: the code is only printed to
        // standard output and kept in captchas, where StubServer.lastCaptcha reads it back.
        System.out.println("[SMS to " + mobile + "] 验证码 " + code);
        return done();
    }

    private StubServer.Reply login(JSONObject in) throws JSONException {
        String mobile = in.optString("mobile");
        String captcha = in.optString("captcha");
        if (captcha.isEmpty() || !captcha.equals(server.captchas.get(mobile))) {
            return error("10004");
        }
        boolean isNew = userByMobile(mobile, false) == null;
        JSONObject user = userByMobile(mobile, true);
        String[] session = newSession(user.getInt("user_id"));
        StubServer.Reply reply = reply(ok().put("im_token", user.getString("im_token")).put("user_id", user.getInt("user_id"))
                .put("user_name", user.getString("nickname")).put("is_new", isNew));
        reply.setCookie = "csrftoken=" + session[0] + "; sessionid=" + session[1] + "; Path=/";
        return reply;
    }

    JSONObject userByMobile(String mobile, boolean create) {
        for (JSONObject user : server.users.values()) {
            if (user.optString("mobile").equals(mobile)) {
                return user;
            }
        }
        if (!create) {
            return null;
        }
        try {
            int id = server.users.isEmpty() ? 1 : ((TreeMap<Integer, JSONObject>) server.users).lastKey() + 1;
            JSONObject user = new JSONObject().put("user_id", id).put("mobile", mobile)
                    .put("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4))).put("avatar", "")
                    .put("sex", 3).put("role", 0).put("topic", "").put("school", "").put("major", "").put("country", "")
                    .put("region", "").put("city", "").put("address", "").put("age", 0).put("im_token", randomToken());
            server.users.put(id, user);
            return user;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new session for the user: {csrftoken, sessionid}. */
    String[] newSession(int userId) {
        String[] session = {randomToken(), randomToken()};
        server.sessions.put(session[1], new String[]{session[0], String.valueOf(userId)});
        return session;
    }

    private StubServer.Reply info(JSONObject in) throws JSONException {
        JSONObject user = server.users.get(in.optInt("userid", -1));
        if (user == null) {
            return error("10007");
        }
        JSONObject out = ok().put("nick_name", user.getString("nickname"));
        for (String key : new String[]{"avatar", "sex", "role", "topic", "school", "major", "country", "region", "city", "address", "age"}) {
            out.put(key, user.get(key));
        }
        return reply(out);
    }

    private StubServer.Reply edit(int me, JSONObject in) throws JSONException {
        if (in.has("sex") && (in.optInt("sex") < 1 || in.optInt("sex") > 3)) {
            return error("10005");
        }
        JSONObject user = server.users.get(me);
        for (String key : new String[]{"avatar", "nickname"}) {
            if (in.has(key)) {
                user.put(key, in.getString(key));
            }
        }
        if (in.has("sex")) {
            user.put("sex", in.getInt("sex"));
        }
        return done();
    }

    private StubServer.Reply feedback(JSONObject in) throws JSONException {
        Map<String, Object> entry = new LinkedHashMap<String, Object>();
        entry.put("content", in.optString("content"));
        entry.put("contact", in.optString("contact"));
        server.feedback.add(entry);
        return done();
    }

    // ---- lives ----

    private StubServer.Reply upload(StubServer.Call call) throws JSONException {
        List<String> paths = new ArrayList<String>();
        for (Object[] part : fileParts(call.contentType, call.body)) {
            String name = (String) part[0];
            String type = (String) part[1];
            String extension = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.') + 1) : type.endsWith("png") ? "png" : "jpg";
            String path = "upload/" + (server.files.size() + 1) + "." + extension;
            server.files.put(path, (byte[]) part[2]);
            server.fileTypes.put(path, type);
            paths.add(path);
        }
        return paths.isEmpty() ? error(NO_FILE) : reply(ok().put("file_path", String.join(",", paths)));
    }

    private StubServer.Reply start(int me) throws JSONException {
        JSONObject user = server.users.get(me);
        if (user.optInt("role") != 1) {
            return error("20001");
        }
        int liveId = server.lives.isEmpty() ? 1 : ((TreeMap<Integer, JSONObject>) server.lives).lastKey() + 1;
        int chatRoomId = 1000;
        for (JSONObject live : server.lives.values()) {
            chatRoomId = Math.max(chatRoomId, live.getInt("chatroomid"));
        }
        JSONObject live = new JSONObject().put("live_id", liveId).put("userid", me).put("category", 1)
                .put("chatroomid", chatRoomId + 1).put("topic", user.getString("topic")).put("tags", new JSONArray())
                .put("lat", user.optDouble("lat", 0)).put("lon", user.optDouble("lon", 0)).put("start_time", now())
                .put("description", user.getString("topic")).put("like_count", 0).put("view_count", 0);
        copyHostProfile(live, user);
        server.lives.put(liveId, live);
        return reply(ok().put("topic", live.getString("topic")).put("live_id", liveId).put("chatroomid", chatRoomId + 1));
    }

    void copyHostProfile(JSONObject live, JSONObject host) throws JSONException {
        for (String key : new String[]{"school", "major", "country", "region", "city", "address"}) {
            live.put(key, host.getString(key));
        }
    }

    private StubServer.Reply view(int me, JSONObject live) throws JSONException {
        if (live == null) {
            return error("20004");
        }
        if (live.getInt("category") == 3) {
            return error("20006");
        }
        if (server.viewers.computeIfAbsent(live.getInt("live_id"), key -> new HashSet<Integer>()).add(me)) {
            live.put("view_count", live.getInt("view_count") + 1);
        }
        return done();
    }

    private StubServer.Reply closeView(int me, JSONObject live) throws JSONException {
        if (live == null) {
            return error("20004");
        }
        server.viewers.getOrDefault(live.getInt("live_id"), new HashSet<Integer>()).remove(me);
        return totals(live);
    }

    private StubServer.Reply close(int me, JSONObject live) throws JSONException {
        if (live == null) {
            return error("20004");
        }
        if (live.getInt("userid") != me) {
            return error("20007");
        }
        if (live.getInt("category") != 3) {
            live.put("category", 3).put("end_time", now());
            server.viewers.remove(live.getInt("live_id"));
            String notice = new JSONObject().put("message", StubServer.LIVE_CLOSE_TEXT).toString();
            server.relay.post(me, String.valueOf(live.getInt("chatroomid")), ChatRelay.INFORMATION_TYPE, notice, null);
        }
        return totals(live);
    }

    /** Everyone who came to watch, and how long the live has run (h:mm:ss). */
    private StubServer.Reply totals(JSONObject live) throws JSONException {
        long end = live.getInt("category") == 3 ? live.getLong("end_time") : now();
        long seconds = Math.max(0, end - live.getLong("start_time"));
        String duration = String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        return reply(ok().put("user_total", live.getInt("view_count")).put("duration", duration));
    }

    private StubServer.Reply resume(int me, JSONObject live) throws JSONException {
        if (live == null) {
            return error("20004");
        }
        if (live.getInt("userid") != me) {
            return error("20007");
        }
        live.put("category", 1);
        live.remove("end_time");
        return done();
    }

    private StubServer.Reply gag(int me, JSONObject live, JSONObject in) throws JSONException {
        if (live == null) {
            return error("20004");
        }
        if (live.getInt("userid") != me) {
            return error("20007");
        }
        server.gags.computeIfAbsent(live.getInt("live_id"), key -> new HashSet<Integer>()).add(in.optInt("userid"));
        return done();
    }

    private StubServer.Reply flag(JSONObject in) {
        Map<String, Object> report = new LinkedHashMap<String, Object>();
        report.put("userid", in.optInt("userid"));
        report.put("live_id", in.optInt("live_id", 0));
        server.reports.add(report);
        return done();
    }

    /** Running lives (latest start first), then upcoming (soonest first), then ended (latest first); by page. */
    private JSONObject listNew(JSONObject in) throws JSONException {
        List<JSONObject> all = new ArrayList<JSONObject>(server.lives.values());
        all.sort(Comparator.<JSONObject>comparingInt(live -> live.optInt("category"))
                .thenComparingLong(live -> live.optInt("category") == 2 ? live.optLong("start_time") : -live.optLong("start_time")));
        int size = Math.max(1, in.optInt("page_size", 20));
        int from = Math.min(all.size(), (Math.max(1, in.optInt("page", 1)) - 1) * size);
        return lives(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Newest first; next_id: the ones older than it (load more), pre_id: the ones newer than it (refresh). */
    private StubServer.Reply list(JSONObject in) throws JSONException {
        int size = Math.max(1, in.optInt("page_size", 10));
        int nextId = in.optInt("next_id", 0);
        int preId = in.optInt("pre_id", 0);
        List<JSONObject> matching = new ArrayList<JSONObject>();
        for (JSONObject live : server.lives.values()) {
            int id = live.getInt("live_id");
            if (nextId > 0 ? id < nextId : id > preId) {
                matching.add(0, live);
            }
        }
        List<JSONObject> page = matching.subList(0, Math.min(size, matching.size()));
        JSONObject out = lives(page);
        out.put("pre_id", page.isEmpty() ? in.optString("pre_id") : String.valueOf(page.get(0).getInt("live_id")));
        out.put("next_id", page.isEmpty() ? in.optString("next_id") : String.valueOf(page.get(page.size() - 1).getInt("live_id")));
        out.put("is_load_more", nextId > 0 ? 1 : 0).put("has_more", matching.size() > size);
        return reply(out);
    }

    /** Tags by the number of lives using them, most used first; with "tag", only those containing it. */
    private StubServer.Reply tags(JSONObject in) throws JSONException {
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        for (JSONObject live : server.lives.values()) {
            JSONArray tags = live.getJSONArray("tags");
            for (int i = 0; i < tags.length(); i++) {
                if (tags.getString(i).contains(in.optString("tag"))) {
                    counts.merge(tags.getString(i), 1, Integer::sum);
                }
            }
        }
        List<String> names = new ArrayList<String>(counts.keySet());
        names.sort(Comparator.comparing((String name) -> -counts.get(name)));
        JSONArray out = new JSONArray();
        for (String name : names) {
            out.put(new JSONObject().put("tag_name", name));
        }
        return reply(ok().put("tags", out));
    }

    private JSONObject search(JSONObject in) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject live : server.lives.values()) {
            JSONArray tags = live.getJSONArray("tags");
            for (int i = 0; i < tags.length(); i++) {
                if (tags.getString(i).equals(in.optString("tag"))) {
                    found.add(live);
                    break;
                }
            }
        }
        return lives(found);
    }

    private StubServer.Reply wishList(JSONObject in) throws JSONException {
        List<String> schools = new ArrayList<String>(server.wishes.keySet());
        schools.sort(Comparator.comparing((String school) -> -server.wishes.get(school)));
        JSONArray out = new JSONArray();
        for (String school : schools.subList(0, Math.min(schools.size(), Math.max(0, in.optInt("limit", 5))))) {
            out.put(new JSONObject().put("school", school).put("num", server.wishes.get(school)));
        }
        return reply(ok().put("wishes", out));
    }

    private StubServer.Reply wishAdd(JSONObject in) {
        String school = in.optString("school").trim();
        if (school.length() > 50) {
            return error("20012");
        }
        server.wishes.merge(school, 1, Integer::sum);
        return done();
    }

    private JSONObject lives(List<JSONObject> lives) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject live : lives) {
            out.put(liveJson(live, new JSONObject()));
        }
        return ok().put("lives", out);
    }

    /** A live as the app reads it, with its host's current name and avatar. */
    private JSONObject liveJson(JSONObject live, JSONObject out) throws JSONException {
        JSONObject host = server.users.get(live.getInt("userid"));
        out.put("nick_name", host.getString("nickname")).put("nickname", host.getString("nickname"))
                .put("avatar", host.getString("avatar")).put("delta_time", deltaTime(live)).put("image", live.optString("image"));
        for (String key : new String[]{"userid", "live_id", "category", "chatroomid", "topic", "lat", "lon", "school", "major",
                "country", "region", "city", "address", "start_time", "description", "view_count", "like_count"}) {
            out.put(key, live.get(key));
        }
        return out;
    }

    private String deltaTime(JSONObject live) throws JSONException {
        switch (live.getInt("category")) {
            case 1:
                return "已开播" + span(now() - live.getLong("start_time"));
            case 2:
                long wait = live.getLong("start_time") - now();
                return wait <= 0 ? "即将开播" : span(wait) + "后开播";
            default:
                return span(now() - live.getLong("end_time")) + "前结束";
        }
    }

    private static String span(long seconds) {
        if (seconds < 3600) {
            return Math.max(1, seconds / 60) + "分钟";
        }
        return seconds < 86400 ? seconds / 3600 + "小时" : seconds / 86400 + "天";
    }

    // ---- helpers ----

    /** File parts of a multipart/form-data body: {file name, content type, bytes}. */
    private static List<Object[]> fileParts(String contentType, byte[] body) {
        List<Object[]> parts = new ArrayList<Object[]>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9).replaceAll(";.*", "").replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        Pattern partType = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");
        for (int start = indexOf(body, delimiter, 0), next; start >= 0; start = next) {
            next = indexOf(body, delimiter, start + delimiter.length);
            int head = indexOf(body, headEnd, start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            Matcher name = fileName.matcher(headers);
            if (name.find()) {
                Matcher type = partType.matcher(headers);
                parts.add(new Object[]{name.group(1), type.find() ? type.group(1).trim() : "application/octet-stream",
                        Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2))});
            }
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String cookie(String header, String name) {
        if (header == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("(?:^|;\\s*)" + name + "=([^;]*)").matcher(header);
        return matcher.find() ? matcher.group(1).trim() : null;
    }

    static String randomToken() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            token.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return token.toString();
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JSONObject ok() {
        try {
            return new JSONObject().put("error_code", "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StubServer.Reply done() {
        return reply(ok());
    }

    private static StubServer.Reply error(String code) {
        try {
            return reply(new JSONObject().put("error_code", code));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StubServer.Reply reply(JSONObject json) {
        return StubServer.Reply.json(json);
    }
}
