// A working replacement of the app's server, for runs and tests. One HTTP server on the
// loopback address serves the REST calls under /api/, the web pages, the images and the course
// map zips, from in-memory state that starts from the seed (stubs/server/seed.json).
//
// In a test: StubServer.startShared() (once per JVM; it also sets the system property
// smartcaddie.server that the app's api/Server.DEBUG reads), or new StubServer().start(0).
// On its own (port 8080 unless -Dstubs.server.port says otherwise; -Dexec.args would also
// replace the arguments of the build's own exec step that test-compile runs):
//   mvn -q -B test-compile exec:java -Dexec.mainClass=stubs.server.StubServer \
//       -Dexec.classpathScope=test -Dstubs.server.port=8080
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stubs.server.Http.obj;

public final class StubServer {
    /** The system property the app's Server.DEBUG reads for its API and web domain. */
    public static final String PROPERTY = "smartcaddie.server";
    /** The app's own version code (RequestClient.APP_VERSION_CODE); the server's latest by default. */
    public static final int APP_VERSION_CODE = 10003211;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static StubServer shared;

    final Accounts accounts;
    final Courses courses;
    final Rounds rounds;
    final Shop shop;
    final Pages pages;
    private final Http.Router router = new Http.Router();
    private final Object lock = new Object();
    private final List<String> log = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private long clockOffset;
    private int currentVersion = APP_VERSION_CODE, forceUpdateVersion = 0;
    private Map<String, Object> adInfo;
    private int mapBandwidth;
    private long latency;

    public StubServer() {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/server/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubs/server/seed.json is not on the classpath", e);
        }
        accounts = new Accounts(this);
        courses = new Courses(this, seed);
        rounds = new Rounds(this);
        shop = new Shop(this, seed);
        pages = new Pages(this);
        router.add("GET", "/api/service/config", this::config);
        accounts.routes(router);
        courses.routes(router);
        rounds.routes(router);
        shop.routes(router);
        pages.routes(router);
    }

    /** Starts on the loopback address (port 0 = any free port) and returns the base URL, e.g. http://localhost:8080. */
    public String start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (Exception e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://localhost:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** One server for the whole JVM (per class loader), started on first use; sets smartcaddie.server to it. */
    public static synchronized StubServer startShared() {
        if (shared == null) {
            shared = new StubServer();
            shared.start(0);
        }
        System.setProperty(PROPERTY, shared.baseUrl);
        return shared;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = new StubServer();
        String port = args.length > 0 ? args[0] : System.getProperty("stubs.server.port", "8080");
        String url = s.start(Integer.parseInt(port.trim()));
        System.out.println("Server replacement at " + url + " (run the app with -D" + PROPERTY + "=" + url + ")");
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return baseUrl;
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    // ---------------------------------------------------------------- settings for tests

    /** Moves the server's clock forward, e.g. 91 days to make a password older than 3 months. */
    public void advanceClock(long millis) {
        synchronized (lock) {
            clockOffset += millis;
        }
    }

    /** With true the config says a newer version is out and below it the app must update; false restores the default. */
    public void setForcedUpdate(boolean forced) {
        setLatestVersion(forced ? APP_VERSION_CODE + 1 : APP_VERSION_CODE, forced ? APP_VERSION_CODE + 1 : 0);
    }

    public void setLatestVersion(int currentVersion, int forceUpdateVersion) {
        synchronized (lock) {
            this.currentVersion = currentVersion;
            this.forceUpdateVersion = forceUpdateVersion;
        }
    }

    /** An ad for the config to carry (none by default); null removes it. */
    public void setAdInfo(String imageUrl, String executeUrl, long adSeq) {
        synchronized (lock) {
            adInfo = imageUrl == null ? null : obj("imageUrl", imageUrl, "executeUrl", executeUrl, "bgColor", "#FFFFFF", "adSeq", adSeq);
        }
    }

    /** Distinct golf clubs a non-member may download within 30 days (5 by default; negative = no limit). */
    public void setDownloadLimit(int clubs) {
        synchronized (lock) {
            courses.downloadLimit = clubs;
        }
    }

    /**
     * The club's map is published anew: a new yardage revision as of the server's clock now
     * (its yardage and modify dates move on, and its zip gets a new path).
     */
    public void republishMap(int golfclubSeq) {
        synchronized (lock) {
            JsonObject c = courses.clubs.get(golfclubSeq);
            long now = now();
            c.addProperty("yardageModifyDate", now);
            c.addProperty("modifyDate", now);
        }
    }

    /**
     * The club's map is withdrawn (yardage status 0: no map to download, as for a club whose map
     * was never made) or put back (1).
     */
    public void setMapWithdrawn(int golfclubSeq, boolean withdrawn) {
        synchronized (lock) {
            JsonObject c = courses.clubs.get(golfclubSeq);
            c.addProperty("yardageStatus", withdrawn ? 0 : 1);
            c.addProperty("modifyDate", now());
        }
    }

    /** The club has SmartPin (its pins report their places) or not. */
    public void setSmartPin(int golfclubSeq, boolean smartPin) {
        synchronized (lock) {
            JsonObject c = courses.clubs.get(golfclubSeq);
            c.addProperty("isSmartPin", smartPin);
            c.addProperty("modifyDate", now());
        }
    }

    /** The account's SmartMarker, registered from another device: the service then lists it as the account's marker. */
    public void registerMarker(String email, String markerNo) {
        synchronized (lock) {
            Accounts.Account a = accounts.byId.get(email.toLowerCase());
            a.markerNo = markerNo;
            a.markerRegistDate = now();
        }
    }

    /** A club put in the account's golf bag from another device (clubId = clubType*100 + code, 101 the driver). */
    public void addClubToBag(String email, int clubId) {
        synchronized (lock) {
            accounts.addClub(accounts.byId.get(email.toLowerCase()), clubId);
        }
    }

    /** Map zips go out at most this many bytes a second, as over a slow connection (0: no limit). */
    public void setMapBandwidth(int bytesPerSecond) {
        synchronized (lock) {
            mapBandwidth = bytesPerSecond;
        }
    }

    /** Every answer goes out this many milliseconds late, as over a slow network (0: at once). */
    public void setLatency(long millis) {
        synchronized (lock) {
            latency = millis;
        }
    }

    /** Reads a photo-score request's pictures into its round with these strokes per hole (18 for the seed clubs). */
    public boolean completePhotoScore(long requestSeq, int... strokes) {
        synchronized (lock) {
            return rounds.completePhotoScore(requestSeq, strokes);
        }
    }

    public boolean recallPhotoScore(long requestSeq, int recallType) {
        synchronized (lock) {
            return rounds.recallPhotoScore(requestSeq, recallType);
        }
    }

    /** The member's photo-score requests as last sent (requestSeq set), with their recallType; oldest first. */
    public List<JsonObject> photoRequests(String usrId) {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            for (Rounds.PhotoRequest p : rounds.photoRequests.values()) {
                if (p.owner != accounts.byId.get(usrId).usrNo) continue;
                JsonObject b = p.body.deepCopy();
                b.addProperty("recallType", p.recallType);
                out.add(b);
            }
            return out;
        }
    }

    /** The mails sent so far (to, locale, subject, link), oldest first. */
    public List<Map<String, String>> mails() {
        synchronized (lock) {
            return new ArrayList<>(accounts.outbox);
        }
    }

    /**
     * Stores a round of this member as the app's save (POST myRounds/round) does, e.g. one saved
     * from another device; returns the server's answer (roundSeq, roundMemberSeq, modifyDate).
     */
    public JsonObject saveRound(String usrId, JsonObject round) {
        synchronized (lock) {
            Http.Res res = rounds.store(accounts.byId.get(usrId), round.deepCopy());
            return JsonParser.parseString(new String(res.body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Deletes a round of this member as the app's delete (DELETE game/round) does, e.g. from another device. */
    public void deleteRound(String usrId, long roundSeq) {
        synchronized (lock) {
            Rounds.Round r = rounds.rounds.get(roundSeq);
            if (r != null && r.owner == accounts.byId.get(usrId).usrNo) rounds.markDeleted(r);
        }
    }

    /**
     * The rounds the server holds for this member (deleted ones too, isDelete 1), each as the JSON
     * it keeps and returns, copied; oldest change first.
     */
    public List<JsonObject> rounds(String usrId) {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            Accounts.Account a = accounts.byId.get(usrId);
            if (a == null) return out;
            List<Rounds.Round> mine = new ArrayList<>();
            for (Rounds.Round r : rounds.rounds.values()) if (r.owner == a.usrNo) mine.add(r);
            mine.sort(java.util.Comparator.comparingLong(Rounds.Round::modifyDate));
            for (Rounds.Round r : mine) out.add(r.data.deepCopy());
            return out;
        }
    }

    /** The course requests kept so far (usrNo, kind "add" or "update", the request's body, date), oldest first. */
    public List<Map<String, Object>> courseRequests() {
        synchronized (lock) {
            return new ArrayList<>(pages.courseRequests);
        }
    }

    /** "METHOD path status" of every request so far. */
    public List<String> requests() {
        synchronized (lock) {
            return new ArrayList<>(log);
        }
    }

    /** The member's purchases (store and coupon), oldest first, as the server keeps them. */
    public List<Map<String, Object>> purchasesOf(String usrId) {
        synchronized (lock) {
            Accounts.Account a = accounts.byId.get(usrId.toLowerCase());
            List<Map<String, Object>> out = new ArrayList<>();
            if (a != null) for (Map<String, Object> p : shop.purchasesOf(a)) out.add(new java.util.LinkedHashMap<>(p));
            return out;
        }
    }

    /** The member's golf-bag clubs as the server keeps them (clubSeq, clubType, clubId, distance, loft, activeYn). */
    public List<Map<String, Object>> clubsOf(String usrId) {
        synchronized (lock) {
            Accounts.Account a = accounts.byId.get(usrId.toLowerCase());
            List<Map<String, Object>> out = new ArrayList<>();
            if (a != null) for (Map<String, Object> c : a.clubs) out.add(new java.util.LinkedHashMap<>(c));
            return out;
        }
    }

    /** The reasons given for subscription cancels and paid-account deletions (usrNo, type, codes, ...). */
    public List<Map<String, Object>> withdrawReasons() {
        synchronized (lock) {
            return new ArrayList<>(shop.withdrawReasons);
        }
    }

    /** The contact-us messages kept (usrNo, enquiryItem, title, detail, date). */
    public List<Map<String, Object>> contactUsMessages() {
        synchronized (lock) {
            return new ArrayList<>(pages.contactUs);
        }
    }

    /** The log files uploaded (usrNo, filename, size, date). */
    public List<Map<String, Object>> uploadedLogs() {
        synchronized (lock) {
            return new ArrayList<>(pages.externalLogs);
        }
    }

    /** Signs up an e-mail account through the sign-up call and returns its session id (null when refused). */
    public String signUp(String email, String password) {
        return signUp(email, password, true, true);
    }

    /**
     * As signUp, with the terms (the location terms among them) and the age-14 consent agreed or
     * not, as an account made before the app asked for them has them.
     */
    public String signUp(String email, String password, boolean agreeTerms, boolean agreeAge14) {
        return post("/api/accounts", obj("usrId", email, "password", password, "agreeYn", agreeTerms ? "Y" : "N",
                "agreeAge14", agreeAge14 ? "Y" : "N"));
    }

    /** Signs up a Google account through the social sign-in call, as its first sign-in does; its session id. */
    public String signUpGoogle(String email) {
        return post("/api/accounts/authentication/oAuth", obj("usrId", email, "oauthKey", "google-id-token",
                "oauthProvider", Accounts.PROVIDER_GOOGLE));
    }

    /** Sends a sign-up call; the session id of the new account, null when refused. */
    private String post(String path, Map<String, Object> body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(Http.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject a = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                return a.get("result").getAsInt() == 3 ? a.get("gfsSessionId").getAsString() : null;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets an account's age-14 consent as the service holds it (withdrawn when the service asks again). */
    public void setAgreeAge14(String email, boolean agreed) {
        synchronized (lock) {
            accounts.byId.get(email.toLowerCase()).agreeAge14 = agreed ? "Y" : "N";
        }
    }

    // ---------------------------------------------------------------- config and dispatch

    /**
     * GET service/config: the latest and forced versions, the image domain (this server), an ad if
     * set, and with a session header the auth info (result 1 and the session as authKey when it is
     * valid, a logout otherwise) and the account's marker.
     */
    private Http.Res config(Http.Req q) {
        String sid = q.header("gfsSessionId");
        Accounts.Account a = accounts.bySession(sid);
        Map<String, Object> units = obj(
                "profile", obj("imagePath", "/images/profile", "thumbnailPath", "/images/profile"),
                "round", obj("imagePath", "/images/round", "thumbnailPath", "/images/round"),
                "photoScoreImg", obj("imagePath", "/images/photoScoreImg", "thumbnailPath", "/images/photoScoreImg"));
        return Http.Res.json(obj(
                "versionInfo", obj("currentVersion", currentVersion, "forceUpdateVersion", forceUpdateVersion),
                "confInfo", obj("imageProterty", obj("domain", baseUrl, "imageUnitMap", units)),
                "markerInfo", a != null && a.markerNo != null ? obj("markerNo", a.markerNo) : null,
                "authInfo", sid == null ? null : a != null
                        ? obj("logoutFlag", false, "authKey", sid, "result", 1)
                        : obj("logoutFlag", true, "authKey", "", "result", 0),
                "adInfo", adInfo));
    }

    private void handle(HttpExchange ex) {
        Http.Res res;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath();
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Http.Req req = new Http.Req(ex, body);
            synchronized (lock) {
                boolean[] known = {false};
                Http.Handler h = router.match(req, known);
                if (h == null) {
                    res = Http.Res.json(known[0] ? 405 : 404, obj("message", (known[0] ? "method not allowed: " : "not found: ") + line));
                } else {
                    try {
                        res = h.handle(req);
                    } catch (Http.HttpError e) {
                        res = Http.Res.json(e.status, e.body);
                    }
                }
                log.add(line + " " + res.status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = Http.Res.json(500, obj("message", String.valueOf(e)));
            synchronized (lock) {
                log.add(line + " 500");
            }
        }
        try {
            int bandwidth;
            long late;
            synchronized (lock) {
                bandwidth = res.type.startsWith("application/zip") ? mapBandwidth : 0;
                late = latency;
            }
            Thread.sleep(late);
            ex.getResponseHeaders().set("Content-Type", res.type);
            ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            if (res.body.length > 0) {
                try (OutputStream o = ex.getResponseBody()) {
                    if (bandwidth <= 0) {
                        o.write(res.body);
                    }
                    // a slow connection: a tenth of a second's worth at a time
                    int chunk = Math.max(1, bandwidth / 10);
                    for (int i = 0; bandwidth > 0 && i < res.body.length; i += chunk) {
                        o.write(res.body, i, Math.min(chunk, res.body.length - i));
                        o.flush();
                        Thread.sleep(100);
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }
}
