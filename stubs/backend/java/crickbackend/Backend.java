// Stand-in for the app's HTTP backend, for tests and local runs; not the real server.
// Every reply is computed at request time from stubs/backend/data.json (loaded into data()) and from the request.
package crickbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    public static final String DATA_FILE = "stubs/backend/data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** Every device_id received by getDeviceId, in order. */
    public final List<String> deviceIds = Collections.synchronizedList(new ArrayList<>());
    /** Every payment call received (its fields), in order. */
    public final List<JsonObject> payments = Collections.synchronizedList(new ArrayList<>());
    /** The name of every API call received, in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final Sms sms = new Sms();

    private final JsonObject data;
    private final Map<String, String> codes = new HashMap<>(); // user id -> last code sent
    private final Random random = new Random();
    private HttpServer server;
    private ExecutorService executor;

    private Backend(JsonObject data) {
        this.data = data;
    }

    public static Backend start(int port) {
        try {
            Backend b = new Backend(JsonParser.parseString(Files.readString(Paths.get(DATA_FILE), UTF_8)).getAsJsonObject());
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            b.executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            b.server.setExecutor(b.executor);
            b.server.createContext("/", b::handle);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The live data: replies are computed from it at request time, so changes show in the next reply. */
    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on http://localhost:" + b.port() + "/api/");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + port());
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/img/") && name.endsWith(".png")) {
                String colour;
                synchronized (this) { colour = imageColour(name.substring(0, name.length() - 4)); }
                if (colour == null) send(ex, 404, "text/plain", "no such image".getBytes(UTF_8));
                else send(ex, 200, "image/png", Png.solid(32, 32, colour));
            } else if (path.startsWith("/page/")) {
                String page;
                synchronized (this) { page = page(name); }
                if (page == null) send(ex, 404, "text/plain", "no such page".getBytes(UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page.getBytes(UTF_8));
            } else {
                Map<String, String> f = parse(ex);
                JsonObject r = null;
                if (path.startsWith("/api/")) synchronized (this) { calls.add(name); r = call(name, f, base); }
                int code = r == null ? 404 : 200;
                if (r == null) r = reply(false, "Unknown call: " + path);
                send(ex, code, "application/json; charset=utf-8", GSON.toJson(r).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(reply(false, "Server error: " + e)).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** Form fields (url-encoded or multipart); the empty name the app sends as "=" is dropped. */
    private static Map<String, String> parse(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> f = new LinkedHashMap<>();
        if (type.startsWith("multipart/")) {
            String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                Matcher m = PART_NAME.matcher(part.substring(0, h));
                if (!m.find()) continue;
                String v = part.substring(h + 4);
                if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
                if (!m.group(1).isEmpty()) f.put(m.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            for (String pair : new String(body, UTF_8).split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8);
                if (!k.isEmpty()) f.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return f;
    }

    // ---- calls ----

    private JsonObject call(String name, Map<String, String> f, String base) throws Exception {
        switch (name) {
            case "getMatchesdataList": {
                JsonArray up = new JsonArray(), live = new JsonArray();
                for (JsonObject m : matches("upcoming", false)) up.add(matchItem(m, base));
                for (JsonObject m : matches("live", false)) live.add(matchItem(m, base));
                return reply(true, "Match list", "data", obj("Upcoming", up, "Live", live));
            }
            case "recentMatchList": {
                JsonArray list = new JsonArray();
                for (JsonObject m : matches("finished", true)) list.add(matchItem(m, base));
                return reply(true, list.size() + " recent matches", "data", list);
            }
            case "adsList": {
                JsonArray a = new JsonArray(), b = new JsonArray();
                for (JsonElement e : arr(data, "ads")) {
                    JsonObject ad = e.getAsJsonObject();
                    a.add(obj("id", ad.get("id"), "image", img(base, "ad", ad), "url", abs(base, str(ad, "url"))));
                }
                for (int i = a.size() - 1; i >= 0; i--) b.add(a.get(i));
                return reply(true, "Ads", "data", a, "addata", b);
            }
            case "matchFeeds": {
                JsonObject m = liveMatch();
                if (m == null) return reply(false, "No live match right now", "team", "", "data", new JsonArray());
                JsonArray list = new JsonArray();
                for (JsonElement e : arr(m, "feeds")) {
                    JsonObject fd = e.getAsJsonObject();
                    list.add(obj("id", fd.get("id"), "feed", str(fd, "feed"), "time", str(fd, "time")));
                }
                String team = shortName(m, "team_a") + " vs " + shortName(m, "team_b");
                return reply(true, list.size() == 0 ? "No feeds yet" : "Feeds", "team", team, "data", list);
            }
            case "getLiveScorecard": return liveScorecard(base);
            case "getScorecardByMatchId": {
                JsonObject m = find("matches", f.get("match_id"));
                if (m == null) return reply(false, "Match not found");
                JsonArray inns = arr(m, "innings");
                return reply(true, "Scorecard", "data", obj(
                        "first_inning", inningCard(m, inns.size() > 0 ? inns.get(0).getAsJsonObject() : null, "team_a"),
                        "second_inning", inningCard(m, inns.size() > 1 ? inns.get(1).getAsJsonObject() : null, "team_b")));
            }
            case "playerListByMatchId":
            case "SquardListByMatchId": {
                JsonObject m = find("matches", f.get("match_id"));
                if (m == null) return reply(false, "Match not found");
                boolean xi = name.equals("playerListByMatchId");
                return reply(true, xi ? "Playing XI" : "Squad", "data", obj(
                        "team_a_name", teamName(m, "team_a"), "team_a", players(m, "a", xi, base),
                        "team_b_name", teamName(m, "team_b"), "team_b", players(m, "b", xi, base)));
            }
            case "liveOnChannel": {
                JsonObject m = find("matches", f.get("match_id"));
                if (m == null) return reply(false, "Match not found");
                JsonArray list = new JsonArray();
                list.add(obj("live_on", str(m, "live_on")));
                return reply(true, "Live on", "data", list);
            }
            case "getDeviceId":
                if (f.get("device_id") != null) deviceIds.add(f.get("device_id"));
                return reply(true, "Device id saved");
            case "getLoginData": {
                JsonObject u = userByPhone(f.get("phone"));
                if (u == null || !str(u, "password").equals(f.get("password")))
                    return reply(false, "Invalid mobile number or password");
                if (verified(u)) return reply(true, "Login successful", "data", userData(u, base));
                sendCode(u);
                return reply(true, "Please verify your mobile number with the code sent by SMS", "data", userData(u, base));
            }
            case "register": {
                String phone = f.getOrDefault("phone", ""), fullName = f.getOrDefault("full_name", ""), pw = f.getOrDefault("password", "");
                if (phone.isEmpty() || fullName.isEmpty() || pw.isEmpty()) return reply(false, "full_name, phone and password are required");
                if (userByPhone(phone) != null) return reply(false, "Mobile number already registered");
                int id = 0;
                for (JsonElement e : arr(data, "users")) id = Math.max(id, num(e.getAsJsonObject(), "id"));
                JsonObject u = obj("id", id + 1, "full_name", fullName, "phone", phone, "password", pw, "verified", false, "picture", "#7F8C8D");
                arr(data, "users").add(u);
                sendCode(u);
                return reply(true, "Registered; a verification code was sent by SMS", "data", obj("user_id", id + 1));
            }
            case "verifyOtp": {
                JsonObject u = find("users", f.get("user_id"));
                if (u == null || !codeMatches(u, f.get("otp"))) return reply(false, "Invalid OTP");
                u.addProperty("verified", true);
                return reply(true, "Mobile number verified", "data", userData(u, base));
            }
            case "forgotpassword": {
                JsonObject u = userByPhone(f.get("phone"));
                if (u == null) return reply(false, "Mobile number not registered");
                sendCode(u);
                return reply(true, "A code was sent to your mobile number", "data", obj("user_id", num(u, "id")));
            }
            case "resetPassword": {
                JsonObject u = find("users", f.get("user_id"));
                if (u == null || !codeMatches(u, f.get("otp"))) return reply(false, "Invalid OTP");
                u.addProperty("password", f.getOrDefault("password", ""));
                return reply(true, "Password reset successfully");
            }
            case "profile": {
                JsonObject u = find("users", f.get("user_id"));
                if (u == null) return reply(false, "User not found");
                return reply(true, "Profile", "data", obj("user_id", num(u, "id"), "full_name", str(u, "full_name"),
                        "phone", str(u, "phone"), "profile_picture", img(base, "user", u), "verified_status", verified(u) ? 1 : 2));
            }
            case "playerInfo": {
                JsonObject p = find("players", f.get("player_id"));
                if (p == null) return reply(false, "Player not found");
                JsonObject d = playerRow(p, base);
                put(d, "team_name", str(find("teams", str(p, "team")), "name"), "born", str(p, "born"),
                        "batting_style", str(p, "batting_style"), "bowling_style", str(p, "bowling_style"));
                return reply(true, "Player info", "data", d);
            }
            case "pointsTable": return pointsTable(f.getOrDefault("series_id", ""));
            case "membershipPlans": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr(data, "membership_plans")) list.add(e.deepCopy());
                return reply(true, "Membership plans", "data", list);
            }
            case "advertisementPlans": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr(data, "advertisement_plans")) list.add(e.deepCopy());
                return reply(true, "Advertisement plans", "data", list);
            }
            case "myAdvertisement": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr(data, "advertisements")) {
                    JsonObject a = e.getAsJsonObject();
                    if (!str(a, "user_id").equals(f.get("user_id"))) continue;
                    list.add(obj("id", a.get("id"), "sponser", str(a, "sponser"), "url", abs(base, str(a, "url")),
                            "image", img(base, "adv", a), "created", str(a, "created"), "status", num(a, "status")));
                }
                return reply(true, list.size() + " advertisements", "data", list);
            }
            case "getChecksum": {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(str(child(data, "settings"), "merchant_key").getBytes(UTF_8), "HmacSHA256"));
                String joined = String.join("|", new TreeMap<>(f).values());
                StringBuilder hex = new StringBuilder();
                for (byte b : mac.doFinal(joined.getBytes(UTF_8))) hex.append(String.format("%02x", b));
                return reply(true, "Checksum generated", "data",
                        obj("checksumhash", hex.toString(), "ORDER_ID", f.getOrDefault("ORDER_ID", "")));
            }
            case "payment": {
                JsonObject rec = new JsonObject();
                f.forEach(rec::addProperty);
                payments.add(rec);
                JsonObject ad = find("advertisements", f.get("ad_id"));
                if (ad != null && str(ad, "user_id").equals(f.get("user_id"))) ad.addProperty("status", 1);
                return reply(true, "Payment successful");
            }
            default:
                return null;
        }
    }

    private JsonObject liveScorecard(String base) {
        JsonObject m = liveMatch();
        if (m == null) return reply(false, "No live match right now");
        JsonArray inns = arr(m, "innings");
        if (inns.size() == 0) return reply(false, "The live match has not started yet");
        int idx = inns.size() - 1;
        JsonObject cur = inns.get(idx).getAsJsonObject();
        int type = num(m, "match_type");
        int[] t = totals(cur);
        String batShort = str(find("teams", str(cur, "team")), "short_name");
        JsonObject match = obj("id", num(m, "id"), "team_a_id", num(m, "team_a"), "team_b_id", num(m, "team_b"));
        for (String side : new String[]{"team_a", "team_b"}) {
            int[] s = {0, 0, 0}; // the team's latest innings; not batted yet: "0", "0", "0.0"
            for (JsonElement e : inns) if (str(e.getAsJsonObject(), "team").equals(str(m, side))) s = totals(e.getAsJsonObject());
            put(match, side, teamName(m, side), side + "_img", img(base, "team", find("teams", str(m, side))),
                    side + "_run", String.valueOf(s[0]), side + "_over", overs(s[2]), side + "_wicket", String.valueOf(s[1]));
        }
        String reqRate = "", need = "";
        if ((type == 1 || type == 2) && idx == 1 || type == 3 && idx == 3) {
            int target = 1;
            for (int i = 0; i < idx; i++) {
                int[] s = totals(inns.get(i).getAsJsonObject());
                target += str(inns.get(i).getAsJsonObject(), "team").equals(str(cur, "team")) ? -s[0] : s[0];
            }
            int runs = target - t[0];
            if (runs <= 0) need = batShort + " reached the target";
            else if (type == 3) need = batShort + " need " + runs + " runs";
            else {
                int left = (type == 1 ? 300 : 120) - t[2];
                need = batShort + " need " + runs + " runs in " + left + " balls";
                if (left > 0) reqRate = rate(runs, left);
            }
        }
        put(match, "session", str(m, "session"), "match_odds", str(m, "match_odds"), "run_ball", str(m, "run_ball"),
                "favorite", str(m, "favorite"), "commentary", str(m, "commentary"), "over", overs(t[2]),
                "curr_rate", rate(t[0], t[2]), "req_rate", reqRate, "need_score", need,
                "match_type", type == 1 ? "ODI" : type == 2 ? "T20" : "Test", "batting_team_id", num(cur, "team"));

        List<JsonObject> in = new ArrayList<>();
        JsonArray rows = arr(cur, "batting");
        for (JsonElement e : rows) if (!isOut(e.getAsJsonObject())) in.add(e.getAsJsonObject());
        if (in.isEmpty() && rows.size() > 0) in.add(rows.get(rows.size() - 1).getAsJsonObject());
        in.sort(Comparator.comparing(r -> str(r, "player").equals(str(cur, "striker")) ? 0 : 1));
        JsonArray batsmen = new JsonArray();
        for (JsonObject r : in) batsmen.add(battingRow(r, null));

        JsonObject bowler = null; // the row of the bowler now, else the last bowling row
        for (JsonElement e : arr(cur, "bowling")) {
            if (bowler != null && str(bowler, "player").equals(str(cur, "bowler"))) break;
            bowler = e.getAsJsonObject();
        }
        JsonObject bolwer = bowler != null ? bowlingRow(bowler, null)
                : obj("name", "", "over", "0.0", "maiden", 0, "run", 0, "wicket", 0, "economy", "0.00");

        JsonArray balls = new JsonArray();
        String last = "-";
        for (JsonElement e : arr(cur, "this_over")) {
            last = e.getAsString();
            balls.add(obj("run", last));
        }
        return reply(true, "Live scorecard", "data", obj("circle_box_data", last, "match", match,
                "batsman", batsmen, "bolwer", bolwer, "runByBall", balls));
    }

    private JsonObject inningCard(JsonObject m, JsonObject inn, String prefix) {
        JsonArray bat = new JsonArray(), bowl = new JsonArray();
        int[] t = {0, 0, 0};
        int extras = 0;
        if (inn != null) {
            String team = str(inn, "team");
            String other = team.equals(str(m, "team_a")) ? str(m, "team_b") : str(m, "team_a");
            for (JsonElement e : arr(inn, "batting")) bat.add(battingRow(e.getAsJsonObject(), team));
            for (JsonElement e : arr(inn, "bowling")) bowl.add(bowlingRow(e.getAsJsonObject(), other));
            t = totals(inn);
            extras = num(inn, "extras");
        }
        return obj("batting", bat, "bowling", bowl, "extra_run", extras,
                prefix + "_over", overs(t[2]), prefix + "_wicket", String.valueOf(t[1]), prefix + "_run", String.valueOf(t[0]));
    }

    private JsonObject pointsTable(String seriesId) {
        Map<String, double[]> rows = new LinkedHashMap<>(); // p, w, l, nr, pts, runsFor, ballsFaced, runsAgainst, ballsBowled
        for (JsonObject m : matches("finished", false)) {
            if (!str(m, "series").equals(seriesId)) continue;
            String a = str(m, "team_a"), b = str(m, "team_b");
            double[] ra = rows.computeIfAbsent(a, k -> new double[9]), rb = rows.computeIfAbsent(b, k -> new double[9]);
            int[] sa = new int[2], sb = new int[2]; // runs, balls of each side over all its innings
            boolean aBat = false, bBat = false;
            int quota = num(m, "match_type") == 1 ? 300 : num(m, "match_type") == 2 ? 120 : 0; // balls in a side's full overs
            JsonArray inns = arr(m, "innings");
            for (JsonElement e : inns) {
                int[] t = totals(e.getAsJsonObject());
                boolean isA = str(e.getAsJsonObject(), "team").equals(a);
                int[] s = isA ? sa : sb;
                s[0] += t[0];
                s[1] += quota > 0 && t[1] >= 10 ? quota : t[2]; // an all-out side counts its full overs
                if (isA) aBat = true; else bBat = true;
            }
            ra[0]++;
            rb[0]++;
            boolean decided = aBat && bBat && sa[0] != sb[0];
            if (decided && num(m, "match_type") == 3) { // a Test is won only in the 4th innings, or by an innings; else drawn
                JsonObject last = inns.get(inns.size() - 1).getAsJsonObject();
                boolean allOut = totals(last)[1] >= 10, lastAhead = str(last, "team").equals(a) == sa[0] > sb[0];
                decided = inns.size() == 4 ? allOut || lastAhead : inns.size() == 3 && allOut && !lastAhead;
            }
            if (!decided) { // no result, tie or draw: a point each; only a tie's runs and overs count
                ra[3]++; rb[3]++; ra[4]++; rb[4]++;
                if (!aBat || !bBat || sa[0] != sb[0]) continue;
            } else {
                double[] win = sa[0] > sb[0] ? ra : rb, lose = win == ra ? rb : ra;
                win[1]++; win[4] += 2; lose[2]++;
            }
            ra[5] += sa[0]; ra[6] += sa[1]; ra[7] += sb[0]; ra[8] += sb[1];
            rb[5] += sb[0]; rb[6] += sb[1]; rb[7] += sa[0]; rb[8] += sa[1];
        }
        List<Map.Entry<String, double[]>> list = new ArrayList<>(rows.entrySet());
        list.sort(Comparator.comparingDouble((Map.Entry<String, double[]> e) -> -e.getValue()[4])
                .thenComparingDouble(e -> -nrr(e.getValue())));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, double[]> e : list) {
            double[] r = e.getValue();
            out.add(obj("team_id", num(find("teams", e.getKey()), "id"), "teams", str(find("teams", e.getKey()), "name"),
                    "p", (int) r[0], "w", (int) r[1], "l", (int) r[2], "nr", (int) r[3], "pts", (int) r[4],
                    "nrr", String.format("%+.3f", nrr(r))));
        }
        return reply(out.size() > 0, out.size() == 0 ? "No points table for this series" : "Points table", "data", out);
    }

    private static double nrr(double[] r) {
        return (r[6] == 0 ? 0 : r[5] / (r[6] / 6)) - (r[8] == 0 ? 0 : r[7] / (r[8] / 6));
    }

    // ---- data helpers ----

    private List<JsonObject> matches(String status, boolean newestFirst) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(data, "matches"))
            if (str(e.getAsJsonObject(), "status").equals(status)) list.add(e.getAsJsonObject());
        Comparator<JsonObject> byDate = Comparator.comparing(m -> str(m, "date") + " " + str(m, "time"));
        list.sort(newestFirst ? byDate.reversed() : byDate);
        return list;
    }

    private JsonObject liveMatch() {
        List<JsonObject> live = matches("live", false);
        return live.isEmpty() ? null : live.get(0);
    }

    private JsonObject matchItem(JsonObject m, String base) {
        String status = str(m, "status");
        return obj("id", m.get("id"), "team_a_id", m.get("team_a"), "team_a", teamName(m, "team_a"),
                "team_a_img", img(base, "team", find("teams", str(m, "team_a"))),
                "team_b_id", m.get("team_b"), "team_b", teamName(m, "team_b"),
                "team_b_img", img(base, "team", find("teams", str(m, "team_b"))),
                "match_date", str(m, "date"), "match_time", str(m, "time"), "match_type", num(m, "match_type"),
                "series_id", m.get("series"), "series", str(find("series", str(m, "series")), "name"),
                "stadium", str(m, "stadium"), "toss", str(m, "toss"),
                "match_status", status.equals("finished") ? str(m, "result") : status,
                "umpires", str(m, "umpires"), "third_umpires", str(m, "third_umpires"), "referee", str(m, "referee"),
                "commentary", str(m, "commentary"), "live_on", str(m, "live_on"),
                "match_rate", str(m, "match_rate"), "fancy_odds", str(m, "fancy_odds"));
    }

    private JsonArray players(JsonObject m, String side, boolean xi, String base) {
        JsonArray out = new JsonArray();
        if (xi) {
            for (JsonElement id : arr(m, "xi_" + side)) {
                JsonObject p = find("players", id.getAsString());
                if (p != null) out.add(playerRow(p, base));
            }
        } else {
            for (JsonElement e : arr(data, "players"))
                if (str(e.getAsJsonObject(), "team").equals(str(m, "team_" + side))) out.add(playerRow(e.getAsJsonObject(), base));
        }
        return out;
    }

    private JsonObject playerRow(JsonObject p, String base) {
        return obj("id", p.get("id"), "name", str(p, "name"), "profile_img", img(base, "player", p), "play_role", str(p, "role"));
    }

    private JsonObject battingRow(JsonObject r, String teamId) {
        int runs = num(r, "runs"), balls = num(r, "balls");
        JsonObject o = teamId == null ? new JsonObject() : obj("team_id", teamId);
        return put(o, "name", playerName(r), "run", runs, "ball", balls, "fours", num(r, "fours"), "sixes", num(r, "sixes"),
                "strike_rate", String.format("%.2f", balls == 0 ? 0.0 : runs * 100.0 / balls));
    }

    private JsonObject bowlingRow(JsonObject r, String teamId) {
        int balls = ballsBowled(r);
        JsonObject o = teamId == null ? new JsonObject() : obj("team_id", teamId);
        return put(o, "name", playerName(r), "over", overs(balls), "maiden", num(r, "maidens"), "run", num(r, "runs"),
                "wicket", num(r, "wickets"), "economy", rate(num(r, "runs"), balls));
    }

    private String playerName(JsonObject row) {
        JsonObject p = find("players", str(row, "player"));
        return p != null ? str(p, "name") : str(row, "player");
    }

    /** {runs, wickets, balls} of an innings, from its batting rows plus extras. */
    private static int[] totals(JsonObject inn) {
        int[] t = {num(inn, "extras"), 0, 0};
        for (JsonElement e : arr(inn, "batting")) {
            JsonObject r = e.getAsJsonObject();
            t[0] += num(r, "runs");
            t[2] += num(r, "balls");
            if (isOut(r)) t[1]++;
        }
        return t;
    }

    private static boolean isOut(JsonObject row) {
        JsonElement o = row.get("out");
        if (o == null || o.isJsonNull()) return false;
        if (o.getAsJsonPrimitive().isBoolean()) return o.getAsBoolean();
        String s = o.getAsString().trim();
        return !s.isEmpty() && !s.equalsIgnoreCase("not out");
    }

    /** A bowling row gives "balls", or "overs" as "O.B". */
    private static int ballsBowled(JsonObject r) {
        if (r.has("balls")) return num(r, "balls");
        String[] o = str(r, "overs").split("\\.");
        return o[0].isEmpty() ? 0 : Integer.parseInt(o[0]) * 6 + (o.length > 1 ? Integer.parseInt(o[1]) : 0);
    }

    private static String overs(int balls) {
        return balls / 6 + "." + balls % 6;
    }

    private static String rate(int runs, int balls) {
        return String.format("%.2f", balls == 0 ? 0.0 : runs * 6.0 / balls);
    }

    private String teamName(JsonObject m, String side) {
        return str(find("teams", str(m, side)), "name");
    }

    private String shortName(JsonObject m, String side) {
        JsonObject t = find("teams", str(m, side));
        return str(t, "short_name").isEmpty() ? str(t, "name") : str(t, "short_name");
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement e : arr(data, "users"))
            if (str(e.getAsJsonObject(), "phone").equals(phone)) return e.getAsJsonObject();
        return null;
    }

    private static boolean verified(JsonObject u) {
        JsonElement v = u.get("verified");
        return v != null && !v.isJsonNull() && (v.getAsJsonPrimitive().isBoolean() ? v.getAsBoolean() : "1".equals(v.getAsString()));
    }

    private JsonObject userData(JsonObject u, String base) {
        return obj("user_id", num(u, "id"), "verified_status", verified(u) ? 1 : 2,
                "profile_picture", img(base, "user", u), "full_name", str(u, "full_name"));
    }

    private void sendCode(JsonObject u) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(str(u, "id"), code);
        sms.send(str(u, "phone"), "Your verification code is " + code);
    }

    private boolean codeMatches(JsonObject u, String otp) {
        return otp != null && !otp.isEmpty() && otp.equals(codes.get(str(u, "id")));
    }

    /** Image names are "<kind>_<id>": team, player, user, ad, adv (a user's advertisement). */
    private String imageColour(String name) {
        int i = name.lastIndexOf('_');
        if (i < 0) return null;
        String[] where = switch (name.substring(0, i)) {
            case "team" -> new String[]{"teams", "colour"};
            case "player" -> new String[]{"players", "photo"};
            case "user" -> new String[]{"users", "picture"};
            case "ad" -> new String[]{"ads", "image"};
            case "adv" -> new String[]{"advertisements", "image"};
            default -> null;
        };
        JsonObject o = where == null ? null : find(where[0], name.substring(i + 1));
        return o == null ? null : str(o, where[1]);
    }

    private static String img(String base, String kind, JsonObject o) {
        return base + "/img/" + kind + "_" + str(o, "id") + ".png";
    }

    private static String abs(String base, String url) {
        return url.startsWith("/") ? base + url : url;
    }

    /** A small page for an ad or advertisement whose url is /page/<name>. */
    private String page(String name) {
        for (String[] k : new String[][]{{"ads", "title"}, {"advertisements", "sponser"}}) {
            for (JsonElement e : arr(data, k[0])) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "url").equals("/page/" + name)) continue;
                String t = str(a, k[1]).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head>"
                        + "<body style=\"background:" + str(a, "image") + ";color:#fff;font-family:sans-serif\">"
                        + "<h1>" + t + "</h1><p>Sponsored page (local backend stand-in).</p></body></html>";
            }
        }
        return null;
    }

    private JsonObject find(String key, String id) {
        if (id == null) return null;
        for (JsonElement e : arr(data, key))
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject child(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    // ---- JSON building ----

    private static JsonObject reply(boolean status, String message, Object... more) {
        return put(obj("status", status, "message", message), more);
    }

    private static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    // ---- PNG ----

    /** Plain solid-colour RGB PNGs, built by hand (no AWT). */
    static final class Png {
        static byte[] solid(int w, int h, String hex) {
            int rgb = Integer.parseInt(hex.replace("#", "").trim(), 16);
            byte[] raw = new byte[h * (1 + 3 * w)];
            for (int y = 0, p = 0; y < h; y++) {
                raw[p++] = 0; // filter: none
                for (int x = 0; x < w; x++) {
                    raw[p++] = (byte) (rgb >> 16);
                    raw[p++] = (byte) (rgb >> 8);
                    raw[p++] = (byte) rgb;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            d.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
            CRC32 crc = new CRC32();
            crc.update(type.getBytes(ISO_8859_1));
            crc.update(body);
            out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
            out.writeBytes(type.getBytes(ISO_8859_1));
            out.writeBytes(body);
            out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        }
    }
}
