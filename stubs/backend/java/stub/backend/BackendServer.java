// Stands in for the app's backend server: the ApiService calls, pictures and pages, in memory, seeded from stub/backend/seed.json.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final int PAGE_SIZE = 5;
    private static final String SEED = "stub/backend/seed.json";
    private static final String WWW = "stub/backend/www";
    private static final String NOT_LOGGED_IN = "user have not login in";
    private static final String TEACHER = "教师";

    private final Gson gson = new Gson();
    private final String base;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Seed db;
    private int nextId = 1000;

    public static BackendServer start(String serverUrl) {
        try {
            return new BackendServer(serverUrl);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in at " + serverUrl, e);
        }
    }

    public static BackendServer startFromSetting() {
        return start(System.getProperty("server.url", "http://127.0.0.1:18004"));
    }

    public static void main(String[] args) {
        BackendServer s = startFromSetting();
        System.out.println("Backend stand-in listening on " + s.base);
    }

    private BackendServer(String serverUrl) throws IOException {
        base = serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
        int port = URI.create(base).getPort();
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(SEED)) {
            db = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (User u : db.users) {
            u.token = UUID.randomUUID().toString();
        }
        for (Course c : db.courses) {
            for (CourseClass k : c.classes) {
                k.belong_to = c.course_id;
            }
        }
        routes.put("/home/slideshow", this::slideshow);
        routes.put("/home/compostypes", this::compostypes);
        routes.put("/home/compostion", this::compostion);
        routes.put("/home/searchsuggest", this::searchSuggest);
        routes.put("/home/searchinghander", this::search);
        routes.put("/compostion/state", this::state);
        routes.put("/compostion/collects", r -> toggle(r, true));
        routes.put("/compostion/liked", r -> toggle(r, false));
        routes.put("/user/register", this::register);
        routes.put("/user/selfcollect", this::selfCollect);
        routes.put("/user/selfinfo", this::selfInfo);
        routes.put("/user/modify", this::modify);
        routes.put("/user/photo", this::photo);
        routes.put("/user/orderlist", r -> boughtCourses(r, true));
        routes.put("/xueyuan/rank", this::rank);
        routes.put("/xueyuan/load", this::load);
        routes.put("/xueyuan/public", this::publish);
        routes.put("/xueyuan/detail", this::detail);
        routes.put("/xueyuan/comments", this::comment);
        routes.put("/xueyuan/reply", this::replyComment);
        routes.put("/xueyuan/thumbs", r -> thumbs(r, true));
        routes.put("/xueyuan/dropthumbs", r -> thumbs(r, false));
        routes.put("/xueyuan/self", this::self);
        routes.put("/xueyuan/delete", this::delete);
        routes.put("/course/showlist", this::showList);
        routes.put("/course/Buycheck", this::buyCheck);
        routes.put("/course/coursealreadybuy", this::alreadyBuy);
        routes.put("/course/coursetovedioid", this::videoId);
        routes.put("/course/payhander", this::pay);
        routes.put("/course/seelist", r -> boughtCourses(r, false));
        routes.put("/cloud/room", this::room);
        routes.put("/cloud/content", this::cloudContent);
        routes.put("/cloud/comments", this::cloudComment);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- home, compositions, login

    private JsonElement slideshow(Req r) {
        JsonArray list = new JsonArray();
        for (Banner b : db.banners) {
            list.add(obj("picture", b.picture, "url", abs(b.url)));
        }
        return ok(list);
    }

    private JsonElement compostypes(Req r) {
        JsonArray list = new JsonArray();
        for (String name : db.categories) {
            list.add(obj("name", name));
        }
        return ok(list);
    }

    private JsonElement compostion(Req r) {
        List<Composition> found = new ArrayList<>();
        for (Composition c : db.compositions) {
            if (c.type.equals(r.str("type"))) {
                found.add(c);
            }
        }
        return ok(gson.toJsonTree(page(found, r.num("page"))));
    }

    private JsonElement searchSuggest(Req r) {
        String word = r.str("searchword").trim();
        Set<String> titles = new LinkedHashSet<>();
        for (Composition c : db.compositions) {
            if (!word.isEmpty() && c.title.contains(word) && titles.size() < 10) {
                titles.add(c.title);
            }
        }
        return ok(gson.toJsonTree(titles));
    }

    private JsonElement search(Req r) {
        String word = r.str("searchword").trim();
        List<Composition> found = new ArrayList<>();
        for (Composition c : db.compositions) {
            if (!word.isEmpty() && (c.title.contains(word) || c.content.contains(word) || c.author.contains(word))) {
                found.add(c);
            }
        }
        return ok(gson.toJsonTree(page(found, r.num("page"))));
    }

    private JsonElement state(Req r) {
        Composition c = need(composition(r.str("composition_id")), 404, "composition not found");
        User u = byToken(r.str("token"));
        c.browsed_count++;
        JsonObject data = obj("browsed_count", c.browsed_count, "liked_count", c.liked,
                "is_collects", u != null && u.collects.contains(c.composition_id) ? 1 : 0,
                "is_liked", u != null && u.likes.contains(c.composition_id) ? 1 : 0);
        return reply(200, u == null && !r.str("token").isEmpty() ? NOT_LOGGED_IN : "success", data);
    }

    private JsonElement toggle(Req r, boolean collect) {
        User u = need(byToken(r.str("token")), 401, NOT_LOGGED_IN);
        Composition c = need(composition(r.str("composition_id")), 404, "composition not found");
        List<String> mine = collect ? u.collects : u.likes;
        boolean on = !mine.remove(c.composition_id);
        if (on) {
            mine.add(0, c.composition_id);
        }
        if (collect) {
            c.collects_count += on ? 1 : -1;
        } else {
            c.liked += on ? 1 : -1;
        }
        return reply(on ? 201 : 202, on ? "on" : "off", null);
    }

    private JsonElement register(Req r) {
        String phone = r.str("phone").trim();
        if (phone.isEmpty()) {
            return reply(400, "phone is required", null);
        }
        User u = byPhone(phone);
        if (u == null) {
            u = new User();
            u.phone = phone;
            u.nickname = "学员" + phone.substring(Math.max(0, phone.length() - 4));
            u.photo = "/static/images/avatar_default.png";
            u.role = "学生";
            u.token = UUID.randomUUID().toString();
            db.users.add(u);
        }
        return ok(obj("token", u.token, "nickname", u.nickname, "photo", u.photo, "role", u.role));
    }

    private JsonElement selfCollect(Req r) {
        User u = need(byToken(r.str("token")), 401, NOT_LOGGED_IN);
        List<Composition> found = new ArrayList<>();
        for (String id : u.collects) {
            found.add(composition(id));
        }
        return ok(gson.toJsonTree(found));
    }

    // ---------------------------------------------------------------- profile

    private JsonElement selfInfo(Req r) {
        User u = need(byToken(r.str("token")), 401, NOT_LOGGED_IN);
        return obj("status", 200, "message", "success", "nickname", u.nickname, "photo", u.photo,
                "integral", u.integral, "sex", u.sex, "grade", u.grade);
    }

    private JsonElement modify(Req r) {
        User u = need(byPhone(r.str("username")), 401, NOT_LOGGED_IN);
        if (!r.str("nickname").trim().isEmpty()) {
            u.nickname = r.str("nickname").trim();
        }
        if (r.has("sex")) {
            u.sex = r.str("sex");
        }
        return reply(200, "success", null);
    }

    private JsonElement photo(Req r) {
        User u = need(byToken(r.str("token")), 401, NOT_LOGGED_IN);
        Part image = r.parts.get("images");
        if (image == null || image.filename == null || image.bytes.length == 0) {
            return reply(400, "no image", null);
        }
        u.photo = store("/upload/photo/" + u.phone + "_" + nextId++, image);
        return ok(obj("photo", u.photo));
    }

    // ---------------------------------------------------------------- works

    private JsonElement rank(Req r) {
        List<User> authors = new ArrayList<>();
        for (Work w : db.works) {
            User a = byPhone(w.username);
            if (a != null && !authors.contains(a)) {
                authors.add(a);
            }
        }
        authors.sort((a, b) -> thumbsOf(b) - thumbsOf(a));
        JsonArray list = new JsonArray();
        for (User a : authors) {
            list.add(obj("username", a.phone, "nickname", a.nickname, "photo", a.photo,
                    "thumbs", thumbsOf(a), "rank", list.size() + 1));
        }
        return ok(list);
    }

    private JsonElement load(Req r) {
        JsonArray list = new JsonArray();
        for (Work w : page(db.works, r.num("pages"))) {
            list.add(workRow(w, r.str("username")));
        }
        return obj("status", 200, "message", "success", "xycontent", list);
    }

    private JsonElement publish(Req r) {
        User u = need(byPhone(r.str("username")), 401, NOT_LOGGED_IN);
        Work w = new Work();
        w.compose_id = String.valueOf(nextId++);
        w.username = u.phone;
        w.time = now();
        w.text = r.str("content");
        for (Part p : r.parts.values()) {
            if (p.filename != null && p.bytes.length > 0) {
                w.images.add(store("/upload/works/" + w.compose_id + "_" + w.images.size(), p));
            }
        }
        db.works.add(0, w);
        return reply(200, "success", null);
    }

    private JsonElement detail(Req r) {
        Work w = work(r.str("compose_id"));
        if (w == null) {
            return obj("status", 404, "message", "work not found");
        }
        JsonArray likers = new JsonArray();
        for (String phone : w.likers) {
            likers.add(byPhone(phone).nickname);
        }
        JsonArray comments = new JsonArray();
        for (Comment c : w.comments) {
            User a = byPhone(c.username);
            comments.add(obj("comment_id", c.comment_id, "username", c.username, "nickname", a.nickname,
                    "photo", a.photo, "text", c.text, "time", c.time, "reply", c.reply));
        }
        return obj("status", 200, "message", "success", "xycontent", obj("teacher_comment", w.teacher_comment,
                "teacher_name", w.teacher_name, "thumbs_nicknames", likers, "comments", comments));
    }

    private JsonElement comment(Req r) {
        User u = need(byPhone(r.str("username")), 401, NOT_LOGGED_IN);
        Work w = need(work(r.str("compose_id")), 404, "work not found");
        String text = r.str("content").trim();
        if (text.isEmpty()) {
            return reply(400, "content is empty", null);
        }
        if (r.num("compose_type") == 2) {
            if (!TEACHER.equals(u.role)) {
                return reply(403, "only a teacher can review", null);
            }
            w.teacher_comment = text;
            w.teacher_name = u.nickname;
        } else {
            Comment c = new Comment();
            c.comment_id = String.valueOf(nextId++);
            c.username = u.phone;
            c.text = text;
            c.time = now();
            w.comments.add(c);
        }
        return reply(200, "success", null);
    }

    private JsonElement replyComment(Req r) {
        User u = need(byPhone(r.str("username")), 401, NOT_LOGGED_IN);
        Comment c = null;
        for (Work w : db.works) {
            c = c != null ? c : find(w.comments, each -> each.comment_id, r.str("comment_id"));
        }
        need(c, 404, "comment not found");
        String text = r.str("content").trim();
        if (text.isEmpty()) {
            return reply(400, "content is empty", null);
        }
        Reply answer = new Reply();
        answer.from_userid = u.nickname;
        answer.to_userid = r.str("to_userid");
        answer.to_text = text;
        c.reply.add(answer);
        return reply(200, "success", null);
    }

    private JsonElement thumbs(Req r, boolean like) {
        User u = need(byPhone(r.str("username")), 401, NOT_LOGGED_IN);
        Work w = need(work(r.str("compose_id")), 404, "work not found");
        if (like) {
            w.likers.add(u.phone);
        } else {
            w.likers.remove(u.phone);
        }
        return reply(200, "success", null);
    }

    private JsonElement self(Req r) {
        User owner = byPhone(r.str("username"));
        if (owner == null) {
            return obj("status", 404, "message", "user not found", "xyself", new JsonArray());
        }
        User viewer = byToken(r.str("token"));
        JsonArray list = new JsonArray();
        for (Work w : db.works) {
            if (w.username.equals(owner.phone)) {
                list.add(workRow(w, viewer != null ? viewer.phone : owner.phone));
            }
        }
        return obj("status", 200, "message", "success", "nickname", owner.nickname, "photo", owner.photo,
                "nums", list.size(), "thumbs", thumbsOf(owner), "integral", owner.integral, "xyself", list);
    }

    private JsonElement delete(Req r) {
        User u = need(byPhone(r.str("username")), 401, NOT_LOGGED_IN);
        Work w = need(work(r.str("compose_id")), 404, "work not found");
        if (!w.username.equals(u.phone)) {
            return reply(403, "not your work", null);
        }
        db.works.remove(w);
        return reply(200, "success", null);
    }

    // ---------------------------------------------------------------- courses

    private JsonElement showList(Req r) {
        String subject = r.str("type_1st");
        String grade = r.str("type_2st");
        List<Course> found = new ArrayList<>();
        for (Course c : db.courses) {
            if ((subject.isEmpty() || subject.equals("全部") || subject.equals(c.type_1st))
                    && (grade.isEmpty() || grade.equals(c.type_2nd))) {
                found.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (Course c : page(found, r.num("page"))) {
            list.add(courseRow(c, null));
        }
        return ok(list);
    }

    private JsonElement buyCheck(Req r) {
        User u = byToken(r.str("token"));
        CourseClass k = courseClass(r.str("course_id"));
        Course c = k != null ? course(k.belong_to) : course(r.str("course_id"));
        boolean refused = u == null && !r.str("token").isEmpty();
        if (refused || c == null) {
            return reply(refused ? 401 : 404, refused ? NOT_LOGGED_IN : "course not found", obj("is_buyed", 0));
        }
        return ok(obj("is_buyed", bought(u, c) ? 1 : 0));
    }

    private JsonElement alreadyBuy(Req r) {
        User u = byToken(r.str("token"));
        Course c = need(course(r.str("course_id")), 404, "course not found");
        boolean bought = bought(u, c);
        JsonArray free = new JsonArray();
        JsonArray paid = new JsonArray();
        for (CourseClass k : c.classes) {
            (k.type == 0 ? free : paid).add(obj("classId", k.classId, "name", k.name, "type", k.type,
                    "belong_to", c.course_id, "money", k.money, "sort_num", k.sort_num, "state", k.type == 0 || bought));
        }
        return reply(200, u == null && !r.str("token").isEmpty() ? NOT_LOGGED_IN : "success",
                obj("is_buyed", bought ? 1 : 0, "free_vedio_list", free, "pay_vedio_list", paid));
    }

    private JsonElement videoId(Req r) {
        CourseClass k = courseClass(r.str("classId"));
        Course c = k != null ? course(k.belong_to) : course(r.str("classId"));
        if (k == null && c != null && !c.classes.isEmpty()) {
            k = c.classes.get(0);
            for (CourseClass each : c.classes) {
                k = k.type != 0 && each.type == 0 ? each : k;
            }
        }
        return ok(obj("vedio_id", need(k, 404, "class not found").vedio_id));
    }

    private JsonElement pay(Req r) {
        User u = need(byToken(r.str("token")), 401, NOT_LOGGED_IN);
        Course c = need(course(r.str("course_id")), 404, "course not found");
        if (bought(u, c)) {
            return reply(200, "already bought", null);
        }
        Order o = new Order();
        o.order_id = r.str("order_id").isEmpty() ? "XGY" + System.currentTimeMillis() : r.str("order_id");
        o.username = u.phone;
        o.course_id = c.course_id;
        db.orders.add(0, o);
        return reply(200, "success", null);
    }

    /** The user's bought courses (/course/seelist), or with their order ids (/user/orderlist). */
    private JsonElement boughtCourses(Req r, boolean withOrderIds) {
        User u = need(byToken(r.str("token")), 401, NOT_LOGGED_IN);
        JsonArray list = new JsonArray();
        for (Order o : db.orders) {
            if (o.username.equals(u.phone)) {
                list.add(courseRow(course(o.course_id), withOrderIds ? o.order_id : null));
            }
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- public classes

    private JsonElement room(Req r) {
        JsonArray list = new JsonArray();
        for (Cloud k : db.clouds) {
            list.add(obj("cloud_id", k.cloud_id, "state", k.state, "banner", k.banner, "content", k.content,
                    "time", k.time, "audio", k.audio, "comments", k.comments.size()));
        }
        return ok(list);
    }

    private JsonElement cloudContent(Req r) {
        Cloud k = find(db.clouds, each -> each.cloud_id, r.str("cloud_id"));
        if (k == null) {
            return obj("status", 404, "message", "class not found", "data", new JsonArray(), "comments", new JsonArray());
        }
        JsonArray messages = new JsonArray();
        for (Message m : k.data) {
            messages.add(obj("type", m.type, "text", m.text, "url", abs(m.url), "person", m.person,
                    "photo", m.photo, "audio_time", m.audio_time));
        }
        JsonArray comments = new JsonArray();
        for (CloudComment c : k.comments) {
            comments.add(obj("photo", byPhone(c.username).photo, "content", c.content));
        }
        return obj("status", 200, "message", "success", "banner", k.banner, "audio", k.audio,
                "data", messages, "comments", comments);
    }

    private JsonElement cloudComment(Req r) {
        User u = need(byPhone(r.str("username")), 401, NOT_LOGGED_IN);
        Cloud k = need(find(db.clouds, each -> each.cloud_id, r.str("cloud_id")), 404, "class not found");
        String text = r.str("content").trim();
        if (text.isEmpty()) {
            return reply(400, "content is empty", null);
        }
        CloudComment c = new CloudComment();
        c.username = u.phone;
        c.content = text;
        k.comments.add(c);
        return reply(200, "success", null);
    }

    // ---------------------------------------------------------------- rows and look-ups

    private JsonObject workRow(Work w, String viewer) {
        User a = byPhone(w.username);
        return obj("compose_id", w.compose_id, "username", w.username, "nickname", a.nickname, "photo", a.photo,
                "time", w.time, "content", obj("text", w.text, "images", w.images),
                "thumbs_count", w.likers.size(), "comment_count", w.comments.size(),
                "thumbs_flag", w.likers.contains(viewer),
                "teacher_comment", w.teacher_comment, "teacher_name", w.teacher_name);
    }

    private JsonObject courseRow(Course c, String orderId) {
        List<String> photos = new ArrayList<>();
        for (Order o : db.orders) {
            if (o.course_id.equals(c.course_id)) {
                photos.add(byPhone(o.username).photo);
            }
        }
        return obj("course_id", c.course_id, "name", c.name, "subtitle", c.subtitle, "money", c.money,
                "order_count", photos.size(), "user_photo", photos, "type_1st", c.type_1st, "type_2nd", c.type_2nd,
                "order_id", orderId);
    }

    private int thumbsOf(User u) {
        int n = 0;
        for (Work w : db.works) {
            n += w.username.equals(u.phone) ? w.likers.size() : 0;
        }
        return n;
    }

    private boolean bought(User u, Course c) {
        for (Order o : db.orders) {
            if (u != null && o.username.equals(u.phone) && o.course_id.equals(c.course_id)) {
                return true;
            }
        }
        return false;
    }

    private User byToken(String token) {
        return token.isEmpty() ? null : find(db.users, u -> u.token, token);
    }

    private User byPhone(String phone) {
        return find(db.users, u -> u.phone, phone);
    }

    private Composition composition(String id) {
        return find(db.compositions, c -> c.composition_id, id);
    }

    private Work work(String id) {
        return find(db.works, w -> w.compose_id, id);
    }

    private Course course(String id) {
        return find(db.courses, c -> c.course_id, id);
    }

    private CourseClass courseClass(String id) {
        return courseClass(each -> each.classId, id);
    }

    private CourseClass courseClass(Function<CourseClass, String> key, String id) {
        for (Course c : db.courses) {
            CourseClass k = find(c.classes, key, id);
            if (k != null) {
                return k;
            }
        }
        return null;
    }

    private static <T> T find(List<T> list, Function<T, String> key, String id) {
        for (T each : list) {
            if (key.apply(each).equals(id)) {
                return each;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = page * PAGE_SIZE;
        return from < 0 || from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private String abs(String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date());
    }

    private String store(String pathWithoutExtension, Part p) {
        int dot = p.filename.lastIndexOf('.');
        String path = pathWithoutExtension + (dot >= 0 ? p.filename.substring(dot).toLowerCase() : ".jpg");
        synchronized (uploads) {
            uploads.put(path, p.bytes);
        }
        return path;
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    private <T> T need(T found, int status, String message) {
        if (found == null) {
            throw new Refusal(reply(status, message, null));
        }
        return found;
    }

    private JsonObject reply(int status, String message, JsonElement data) {
        return obj("status", status, "message", message, "data", data);
    }

    private JsonObject ok(JsonElement data) {
        return reply(200, "success", data);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Api api = routes.get(path);
            if (api != null) {
                Req r = new Req(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
                JsonElement answer;
                synchronized (this) {
                    try {
                        answer = api.call(r);
                    } catch (Refusal refusal) {
                        answer = refusal.reply;
                    }
                }
                send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/course/introduce") || path.equals("/course/introduceurl")) {
                String query = ex.getRequestURI().getQuery();
                Matcher m = Pattern.compile("(?:^|&)course_id=([^&]*)").matcher(query == null ? "" : query);
                String page;
                synchronized (this) {
                    page = introducePage(course(m.find() ? m.group(1) : ""));
                }
                send(ex, page == null ? 404 : 200, "text/html; charset=UTF-8",
                        (page == null ? "<html><body>课程不存在</body></html>" : page).getBytes(StandardCharsets.UTF_8));
            } else {
                // the player's cover of a video: one placeholder picture for every file id
                Matcher cover = Pattern.compile("/static/cover/([^/]+)\\.png").matcher(path);
                synchronized (this) {
                    path = cover.matches() && courseClass(each -> each.vedio_id, cover.group(1)) != null ? "/static/images/cover.png" : path;
                }
                byte[] data;
                synchronized (uploads) {
                    data = uploads.get(path);
                }
                InputStream in = path.contains("..") || !path.matches(".*/[^/]+\\.[a-zA-Z0-9]+")
                        ? null : BackendServer.class.getClassLoader().getResourceAsStream(WWW + path);
                data = data == null && in != null ? readAll(in) : data;
                if (data == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), data);
                }
            }
        } catch (RuntimeException e) {
            send(ex, 400, "application/json; charset=UTF-8",
                    gson.toJson(reply(400, "bad request: " + e, null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String introducePage(Course c) {
        if (c == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(c.name).append("</title></head><body><h2>").append(c.name).append("</h2><p>")
                .append(c.subtitle).append("</p><p>￥").append(c.money).append("</p><p>").append(c.introduce)
                .append("</p><ol>");
        for (CourseClass k : c.classes) {
            html.append("<li>").append(k.name).append(k.type == 0 ? "（试听）" : "").append("</li>");
        }
        return html.append("</ol></body></html>").toString();
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".html") ? "text/html; charset=UTF-8" : p.endsWith(".wav") ? "audio/wav"
                : p.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Ends a call early with its reply. */
    private static class Refusal extends RuntimeException {
        final JsonObject reply;

        Refusal(JsonObject reply) {
            this.reply = reply;
        }
    }

    private interface Api {
        JsonElement call(Req r);
    }

    /** A request: the JSON body's members, or the parts of a multipart body. */
    private static class Req {
        JsonObject json = new JsonObject();
        Map<String, Part> parts = new LinkedHashMap<>();

        Req(String contentType, byte[] body) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
            if (contentType != null && contentType.startsWith("multipart/") && boundary.find()) {
                parseMultipart(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            } else if (body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                json = e.isJsonObject() ? e.getAsJsonObject() : json;
            }
        }

        private void parseMultipart(byte[] body, byte[] delimiter) {
            int at = indexOf(body, delimiter, 0);
            while (at >= 0 && at + delimiter.length + 1 < body.length && body[at + delimiter.length] != '-') {
                int start = at + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    return;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                Part p = new Part();
                p.filename = file.find() ? file.group(1) : null;
                p.bytes = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
                parts.put(name.find() ? name.group(1) : "", p);
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        boolean has(String key) {
            return (json.has(key) && !json.get(key).isJsonNull()) || parts.containsKey(key);
        }

        String str(String key) {
            JsonElement e = json.get(key);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
            Part p = parts.get(key);
            return p != null && p.filename == null ? new String(p.bytes, StandardCharsets.UTF_8) : "";
        }

        int num(String key) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static class Part {
        String filename;
        byte[] bytes;
    }

    // ---------------------------------------------------------------- the data (names as in seed.json)

    private static class Seed {
        List<User> users = new ArrayList<>();
        List<String> categories = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Composition> compositions = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Cloud> clouds = new ArrayList<>();
        List<Work> works = new ArrayList<>();
    }

    private static class User {
        String phone, nickname, photo, role, sex = "", grade = "", token;
        int integral;
        List<String> likes = new ArrayList<>();
        List<String> collects = new ArrayList<>();
    }

    private static class Banner {
        String picture, url;
    }

    /** Sent as it is in the composition rows (CompostionEntity). */
    private static class Composition {
        String composition_id, title, content, source, author, type, date;
        int liked, collects_count, browsed_count;
    }

    private static class Course {
        String course_id, name, subtitle, type_1st, type_2nd, introduce;
        double money;
        List<CourseClass> classes = new ArrayList<>();
    }

    private static class CourseClass {
        String classId, name, money, vedio_id, belong_to;
        int type, sort_num;
    }

    private static class Order {
        String order_id, username, course_id;
    }

    private static class Cloud {
        String cloud_id, banner, content, time;
        int state, audio;
        List<Message> data = new ArrayList<>();
        List<CloudComment> comments = new ArrayList<>();
    }

    private static class Message {
        String type, text, url, person, photo, audio_time;
    }

    private static class CloudComment {
        String username, content;
    }

    private static class Work {
        String compose_id, username, time, text, teacher_comment = "", teacher_name = "";
        List<String> images = new ArrayList<>();
        Set<String> likers = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    private static class Comment {
        String comment_id, username, text, time;
        List<Reply> reply = new ArrayList<>();
    }

    private static class Reply {
        String from_userid, to_userid, to_text;
    }
}
