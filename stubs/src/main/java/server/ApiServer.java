/** Stand-in for the app's HTTP server (and Baidu's reverse geocoder), which can't be had: answers every ApiService path from seed data kept in memory. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers {"success":..,"message":..,"data":..} for the api/* paths and {"status":0,"result":{"pois":[..]}}
 * for geocoder/v2/. Seed collections (users, roads, work_plans ...) and the ones the posts fill
 * (work_tasks, road_checks, images ...) are JSON rows a test can read through {@link #data(String)}.
 */
public class ApiServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final String base;
    private final Map<String, JsonArray> data = new HashMap<>();
    /** token → user uuid. */
    private final Map<String, String> tokens = new HashMap<>();
    /** path → merged params (query, form/multipart fields or JSON body, header token) of its last request. */
    private final Map<String, JsonObject> received = new HashMap<>();
    /** file name → uploaded bytes, served under files/ before the seed's own files. */
    private final Map<String, byte[]> files = new HashMap<>();
    private int sequence = 100;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String seed = new String(readAll(ApiServer.class.getResourceAsStream("/server/seed.json")), StandardCharsets.UTF_8);
        JsonObject root = JsonParser.parseString(seed.replace("{base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            data.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        http.createContext("/", this::serve);
    }

    /** Binds 127.0.0.1:port (0 picks a free port), loads server/seed.json from the classpath and starts. */
    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server on port " + port, e);
        }
    }

    /** The base URL, e.g. http://127.0.0.1:18080/ */
    public String url() {
        return base;
    }

    /** A copy of the rows of one collection, e.g. "users", "work_tasks", "road_checks", "maintains". */
    public synchronized List<JsonObject> data(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : rows(name)) {
            rows.add(e.getAsJsonObject().deepCopy());
        }
        return rows;
    }

    /** The params of the last request to a path such as "api/login", or null if none came. */
    public synchronized JsonObject received(String path) {
        JsonObject params = received.get(path.replaceAll("^/+", ""));
        return params == null ? null : params.deepCopy();
    }

    // ---- dispatch

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            JsonObject params = new JsonObject();
            upload = null;
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            boolean post = "POST".equals(ex.getRequestMethod());
            if (post) {
                String header = ex.getRequestHeaders().getFirst("token");
                if (header != null) params.addProperty("token", header);
                parseBody(ex, params);
            }
            received.put(path, params);

            if (path.startsWith("files/")) {
                byte[] bytes = files.get(path.substring(6));
                InputStream seeded = bytes == null ? ApiServer.class.getResourceAsStream("/server/" + path) : null;
                if (seeded != null) bytes = readAll(seeded); // the seed's files (server/files/ on the classpath)
                send(ex, bytes == null ? 404 : 200, "image/png", bytes == null ? new byte[0] : bytes);
            } else if (path.startsWith("geocoder/v2")) {
                sendJson(ex, 200, geocode(str(params, "location")));
            } else if (!path.startsWith("api/")) {
                sendJson(ex, 404, reply(false, "not found", null));
            } else if (path.equals("api/login")) {
                sendJson(ex, 200, login(str(params, "username"), str(params, "password")));
            } else {
                // GETs carry the token in the query, POSTs in a header (both are in params).
                String token = str(params, "token");
                JsonObject user = token == null ? null : find("users", tokens.get(token));
                if (user == null) {
                    sendJson(ex, 200, reply(false, "登录已失效，请重新登录", null));
                } else {
                    sendJson(ex, 200, post ? post(path.substring(4), params, user) : get(path.substring(4), params, token, user));
                }
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, reply(false, "server error: " + e, null));
        }
    }

    private JsonObject get(String path, JsonObject params, String token, JsonObject user) {
        switch (path) {
            case "logout":
                tokens.remove(token);
                return reply(true, "已退出", null);
            case "contact":
                JsonArray contacts = new JsonArray();
                for (JsonElement e : rows("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.get("uuid").equals(user.get("uuid"))) continue;
                    JsonObject c = new JsonObject();
                    for (String key : new String[]{"username", "realname", "avatar_url"}) {
                        c.add(key, u.get(key));
                    }
                    contacts.add(c);
                }
                return reply(true, "", contacts);
            case "sweeper":
            case "dustbin":
            case "road":
            case "toilet":
                return reply(true, "", rows(path + "s"));
            case "road-check-item":
                return reply(true, "", rows("road_check_items"));
            case "toilet-check-item":
                return reply(true, "", rows("toilet_check_items"));
            case "maintain-category":
                return reply(true, "", rows("maintain_categories"));
            case "maintain-component":
                return reply(true, "", rows("maintain_components"));
            case "maintain":
                return reply(true, "", rows("maintains"));
            case "work-plan":
                JsonArray plans = new JsonArray();
                String type = str(params, "type");
                for (JsonElement e : rows("work_plans")) {
                    if (type == null || type.equals(str(e.getAsJsonObject(), "plan_type"))) plans.add(e);
                }
                return reply(true, "", plans);
        }
        if (path.startsWith("maintain/")) {
            JsonObject m = find("maintains", path.substring(9));
            return m == null ? reply(false, "记录不存在", null) : reply(true, "", m);
        }
        if (path.startsWith("app-version/")) {
            JsonObject latest = null;
            for (JsonElement e : rows("app_versions")) {
                JsonObject v = e.getAsJsonObject();
                if (path.substring(12).equals(str(v, "platform"))
                        && (latest == null || v.get("version_code").getAsInt() > latest.get("version_code").getAsInt())) {
                    latest = v;
                }
            }
            return latest == null ? reply(false, "没有版本信息", null) : reply(true, "", latest);
        }
        return reply(false, "unknown path api/" + path, null);
    }

    private JsonObject post(String path, JsonObject params, JsonObject user) {
        String userUuid = str(user, "uuid");
        switch (path) {
            case "set-channel":
                user.addProperty("channel_id", str(params, "channel_id"));
                return reply(true, "", null);
            case "location": {
                JsonObject point = new JsonObject();
                point.addProperty("user_uuid", userUuid);
                point.addProperty("latitude", Double.parseDouble(str(params, "latitude")));
                point.addProperty("longitude", Double.parseDouble(str(params, "longitude")));
                point.addProperty("location_type", str(params, "location_type"));
                point.addProperty("interval", str(params, "interval"));
                point.addProperty("created_at", now());
                rows("locations").add(point);
                return reply(true, "", point);
            }
            case "check-image":
            {
                JsonObject image = storeImage(params);
                return image == null ? reply(false, "没有收到图片", null) : reply(true, "", image);
            }
            case "checkin": {
                JsonObject image = storeImage(params);
                if (image == null) return reply(false, "没有收到图片", null);
                JsonObject checkin = new JsonObject();
                checkin.addProperty("uuid", UUID.randomUUID().toString());
                checkin.addProperty("user_uuid", params.has("user_uuid") ? str(params, "user_uuid") : userUuid);
                checkin.addProperty("status", str(params, "status"));
                checkin.addProperty("image_uuid", str(image, "uuid"));
                checkin.addProperty("created_at", now());
                rows("checkins").add(checkin);
                return reply(true, "签到成功", image);
            }
            case "start-road-work":
                return startWork(params, userUuid, "roads");
            case "start-dustbin-work":
                return startWork(params, userUuid, "dustbins");
            case "stop-road-work":
                return stopWork(params, "roads");
            case "stop-dustbin-work":
                return stopWork(params, "dustbins");
            case "maintain":
                return createMaintain(params, user);
            case "maintain-done":
                return finishMaintain(params, userUuid);
            case "road-check":
                return storeCheck(params, userUuid, "road_checks");
            case "toilet-check":
                return storeCheck(params, userUuid, "toilet_checks");
        }
        return reply(false, "unknown path api/" + path, null);
    }

    // ---- handlers

    private JsonObject login(String username, String password) {
        for (JsonElement e : rows("users")) {
            JsonObject u = e.getAsJsonObject();
            if (username != null && username.equals(str(u, "username")) && str(u, "password").equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, str(u, "uuid"));
                JsonObject user = u.deepCopy();
                user.remove("password");
                user.addProperty("token", token);
                return reply(true, "登录成功", user);
            }
        }
        return reply(false, "用户名或密码错误", null);
    }

    /** Creates a task for the plan with the roads or dustbins ("roads"/"dustbins") of its work line. */
    private JsonObject startWork(JsonObject params, String userUuid, String kind) {
        JsonObject plan = find("work_plans", str(params, "work_plan_uuid"));
        if (plan == null) return reply(false, "工作计划不存在", null);
        JsonObject line = find("work_lines", str(plan, "work_line_uuid"));
        JsonArray items = new JsonArray();
        if (line != null && line.has(kind)) {
            for (JsonElement uuid : line.getAsJsonArray(kind)) {
                JsonObject row = find(kind, uuid.getAsString());
                if (row == null) continue;
                JsonObject item = new JsonObject();
                item.add("uuid", row.get("uuid"));
                item.add("title", row.get("title"));
                if (kind.equals("dustbins")) item.add("image_url", row.get("image_url"));
                items.add(item);
            }
        }
        Calendar now = Calendar.getInstance();
        JsonObject task = new JsonObject();
        task.addProperty("uuid", UUID.randomUUID().toString());
        task.addProperty("id", ++sequence);
        task.addProperty("start_at", now());
        task.addProperty("year", now.get(Calendar.YEAR));
        task.addProperty("month", now.get(Calendar.MONTH) + 1);
        task.addProperty("day", new SimpleDateFormat("yyyy-MM-dd").format(now.getTime()));
        task.addProperty("workers", str(params, "workers"));
        task.addProperty("worker_num", str(params, "worker_num"));
        task.addProperty("user_uuid", userUuid);
        for (String key : new String[]{"work_line_uuid", "work_time_uuid", "work_type_uuid", "sweeper_uuid"}) {
            task.add(key, plan.get(key));
        }
        task.add("work_plan_uuid", plan.get("uuid"));
        task.addProperty("plan_type", str(plan, "plan_type"));
        task.addProperty("status", "started");
        task.add(kind, items);
        rows("work_tasks").add(task);
        return reply(true, "任务已开始", task);
    }

    /** Completes a task: its status, stop time and the ticked uuids (comma separated) under "done_roads"/"done_dustbins". */
    private JsonObject stopWork(JsonObject params, String kind) {
        JsonObject task = find("work_tasks", str(params, "work_task_uuid"));
        if (task == null || !task.has(kind)) return reply(false, "任务不存在", null);
        if (!"started".equals(str(task, "status"))) return reply(false, "任务已结束", null);
        JsonArray done = new JsonArray();
        String ticked = str(params, kind);
        if (ticked != null) {
            for (String uuid : ticked.split(",")) {
                if (!uuid.trim().isEmpty()) done.add(uuid.trim());
            }
        }
        task.addProperty("status", params.has("status") ? str(params, "status") : "completed");
        task.addProperty("stop_at", now());
        task.add("done_" + kind, done);
        return reply(true, "任务已完成", task);
    }

    private JsonObject createMaintain(JsonObject params, JsonObject user) {
        JsonObject sweeper = find("sweepers", str(params, "sweeper_uuid"));
        JsonObject category = find("maintain_categories", str(params, "category_uuid"));
        if (sweeper == null) return reply(false, "车辆不存在", null);
        if (category == null) return reply(false, "保养类型不存在", null);
        Date now = new Date();
        JsonObject m = new JsonObject();
        m.addProperty("uuid", UUID.randomUUID().toString());
        m.addProperty("code", "WX" + new SimpleDateFormat("yyyyMMdd").format(now) + (++sequence));
        m.addProperty("day", new SimpleDateFormat("yyyy-MM-dd").format(now));
        m.add("department_uuid", sweeper.get("department_uuid"));
        m.add("category_uuid", category.get("uuid"));
        m.add("user_uuid", user.get("uuid"));
        m.add("title", category.get("title"));
        m.addProperty("description", str(params, "description"));
        m.add("sweeper_uuid", sweeper.get("uuid"));
        m.add("sweeper_title", sweeper.get("title"));
        m.add("phone", user.get("phone"));
        m.addProperty("status", "created");
        m.addProperty("created_at", now());
        // Newest first in the case list.
        JsonArray cases = new JsonArray();
        cases.add(m);
        cases.addAll(rows("maintains"));
        data.put("maintains", cases);
        return reply(true, "已提交", m);
    }

    /** Closes a case with its parts (RepairInfo JSON) and books the parts out of the component store. */
    private JsonObject finishMaintain(JsonObject body, String userUuid) {
        JsonObject m = find("maintains", str(body, "maintain_uuid"));
        if (m == null) return reply(false, "记录不存在", null);
        JsonArray details = body.has("details") && body.get("details").isJsonArray() ? body.getAsJsonArray("details") : new JsonArray();
        for (JsonElement e : details) {
            JsonObject detail = e.getAsJsonObject();
            JsonObject component = find("maintain_components", str(detail, "component_uuid"));
            if (component == null) return reply(false, "部件不存在", null);
            int amount = Integer.parseInt(str(detail, "amount"));
            component.addProperty("used_num", component.get("used_num").getAsInt() + amount);
            component.addProperty("store_num", component.get("store_num").getAsInt() - amount);
        }
        m.addProperty("status", "completed");
        m.addProperty("maintained_at", now());
        m.addProperty("maintained_by", userUuid);
        m.addProperty("maintain_description", str(body, "maintain_description"));
        m.add("details", details);
        return reply(true, "维修完成", m);
    }

    /** Stores a CheckInfo/ToiletInfo JSON and links the images its details name to it. */
    private JsonObject storeCheck(JsonObject body, String userUuid, String collection) {
        JsonObject check = body.deepCopy();
        check.remove("token");
        check.addProperty("uuid", UUID.randomUUID().toString());
        check.addProperty("user_uuid", userUuid);
        check.addProperty("created_at", now());
        if (check.has("details") && check.get("details").isJsonArray()) {
            for (JsonElement e : check.getAsJsonArray("details")) {
                JsonObject image = find("images", str(e.getAsJsonObject(), "check_image_uuid"));
                if (image != null) image.add("check_uuid", check.get("uuid"));
            }
        }
        rows(collection).add(check);
        return reply(true, "提交成功", check);
    }

    /** Keeps the uploaded "file" part and adds its record (bean Image) to "images"; null without a file. */
    private JsonObject storeImage(JsonObject params) {
        byte[] bytes = upload;
        if (bytes == null) return null;
        String uuid = UUID.randomUUID().toString();
        String name = uuid + ".png";
        files.put(name, bytes);
        JsonObject image = new JsonObject();
        image.addProperty("uuid", uuid);
        image.addProperty("file_name", str(params.getAsJsonObject("file"), "file_name"));
        image.addProperty("file_url", base + "files/" + name);
        image.add("check_uuid", null);
        image.addProperty("size", bytes.length);
        rows("images").add(image);
        return image;
    }

    /** The places nearest to "lat,lng", nearest first. */
    private JsonObject geocode(String location) {
        // Any request gets status 0 and only a pois list sorted by distance, and the key and other
        // query params are ignored; Baidu's reverse geocoder checks the key and also returns the
        // address fields of the location.
        String[] parts = location.split(",");
        double lat = Double.parseDouble(parts[0].trim());
        double lng = Double.parseDouble(parts[1].trim());
        List<JsonObject> pois = new ArrayList<>();
        for (JsonElement e : rows("places")) {
            pois.add(e.getAsJsonObject());
        }
        pois.sort((a, b) -> Double.compare(metres(lat, lng, a.getAsJsonObject("point")), metres(lat, lng, b.getAsJsonObject("point"))));
        JsonArray array = new JsonArray();
        for (JsonObject poi : pois) array.add(poi);
        JsonObject result = new JsonObject();
        result.add("pois", array);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("result", result);
        return answer;
    }

    private static double metres(double lat1, double lng1, JsonObject point) {
        double lat2 = point.get("y").getAsDouble();
        double lng2 = point.get("x").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- request parsing

    /** Bytes of the file part of the multipart request being handled, else null. */
    private byte[] upload;

    private void parseBody(HttpExchange ex, JsonObject params) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
            }
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params);
        }
    }

    /** Text parts become params; a part with a filename is kept as the pending file and described under its name. */
    private void parseMultipart(byte[] body, String boundary, JsonObject params) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2; // skip CRLF (or "--" at the end)
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                upload = content;
                JsonObject file = new JsonObject();
                file.addProperty("file_name", fileName);
                file.addProperty("size", content.length);
                params.add(name, file);
            } else if (name != null) {
                params.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerParam(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void parseQuery(String query, JsonObject params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.addProperty(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers

    private JsonArray rows(String name) {
        JsonArray rows = data.get(name);
        if (rows == null) {
            rows = new JsonArray();
            data.put(name, rows);
        }
        return rows;
    }

    private JsonObject find(String collection, String uuid) {
        if (uuid == null) return null;
        for (JsonElement e : rows(collection)) {
            if (uuid.equals(str(e.getAsJsonObject(), "uuid"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject reply(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
