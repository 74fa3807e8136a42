// A working replacement of the app's server, for runs and tests: the golf clubs of the seed
// (countries, states, clubs, courses, holes, tees), their searches and sync pages, the yardage
// answer with its download limit, and the course map zips built from the seed.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static stubs.server.Http.obj;

final class Courses {
    static final double EARTH_RADIUS_KM = 6371.0;
    static final long LIMIT_WINDOW = 30 * Accounts.DAY;

    final StubServer s;
    final List<JsonObject> countries = new ArrayList<>();
    final Map<Integer, JsonObject> clubs = new LinkedHashMap<>();
    /** usrNo -> (golfclubSeq -> last download time), for the download limit. */
    final Map<Integer, Map<Integer, Long>> downloads = new HashMap<>();
    /** Distinct clubs a non-member may download within 30 days; negative means no limit. */
    int downloadLimit = 5;
    private final Map<String, byte[]> zips = new HashMap<>();

    Courses(StubServer s, JsonObject seed) {
        this.s = s;
        for (JsonElement e : seed.getAsJsonArray("countries")) countries.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("golfClubs")) {
            JsonObject c = e.getAsJsonObject();
            clubs.put(c.get("golfclubSeq").getAsInt(), c);
        }
    }

    void routes(Http.Router r) {
        r.add("GET", "/api/gcinfo/countries", q -> Http.Res.json(countryRows()));
        r.add("GET", "/api/gcinfo/search/countries", this::searchCountries);
        r.add("GET", "/api/gcinfo/search/countries/{cc}/states", this::states);
        r.add("GET", "/api/gcinfo/search/countries/{cc}/golfclubs", q -> Http.Res.json(
                rows(c -> str(c, "countryCode").equalsIgnoreCase(q.var("cc")) && listed(c, q))));
        r.add("GET", "/api/gcinfo/search/countries/{cc}/states/{state}/golfclubs", q -> Http.Res.json(obj("golfclubs",
                rows(c -> str(c, "countryCode").equalsIgnoreCase(q.var("cc")) && q.var("state").equalsIgnoreCase(str(c, "stateEng")) && listed(c, q)))));
        r.add("GET", "/api/gcinfo/search/near/golfclubs", this::near);
        r.add("GET", "/api/gcinfo/golfclub/{seq}", q -> Http.Res.json(full(club(q))));
        r.add("GET", "/api/gcinfo/golfclub/image/{seq}", q -> Http.Res.json(obj("golfClubSeq", club(q).get("golfclubSeq").getAsLong(),
                "imageFilePath", s.baseUrl() + "/images/golfclub/" + q.var("seq") + ".jpg")));
        r.add("GET", "/api/gcinfo/golfclubsWithPageNoCourse", q -> page(q, "modify_date", "modifyDate"));
        r.add("GET", "/api/gcinfo/yardageSyncWithPage", q -> page(q, "yardage_modify_date", "yardageModifyDate"));
        r.add("POST", "/api/gcinfo/golfclubs/status", this::status);
        r.add("GET", "/api/gcinfo/search/golfclubs/{keyword}", this::search);
        r.add("GET", "/api/yardage/golfclub/{seq}", this::yardage);
        r.add("GET", "/maps/{file}", this::mapZip);
        r.add("GET", "/images/golfclub/{file}", q -> {
            JsonObject c = clubs.get(parseInt(q.var("file").replace(".jpg", "")));
            if (c == null) throw new Http.HttpError(404, obj("message", "no such golf club"));
            return Http.Res.bytes("image/jpeg", jpeg(640, 360, new Color(60, 130, 70)));
        });
    }

    // ---------------------------------------------------------------- views of the seed

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return -1;
        }
    }

    JsonObject club(Http.Req q) {
        JsonObject c = clubs.get((int) q.varLong("seq"));
        if (c == null) throw new Http.HttpError(404, obj("result", false, "message", "no such golf club"));
        return c;
    }

    /** Open clubs; with isYardage=true only those with a yardage map. */
    private static boolean listed(JsonObject c, Http.Req q) {
        return c.get("status").getAsInt() != 0 && (!"true".equals(q.q("isYardage")) || c.get("yardageStatus").getAsInt() != 0);
    }

    /** The club as a row of the app's GolfClub table (locationX is the longitude, locationY the latitude). */
    static Map<String, Object> row(JsonObject c) {
        return obj("golfclubSeq", c.get("golfclubSeq").getAsInt(), "countryCode", str(c, "countryCode"),
                "golfclubNameEng", str(c, "golfclubNameEng"), "golfclubNameLocal", str(c, "golfclubNameLocal"),
                "stateEng", c.get("stateEng").isJsonNull() ? null : str(c, "stateEng"), "cityEng", str(c, "cityEng"),
                "locationX", c.get("longitude").getAsDouble(), "locationY", c.get("latitude").getAsDouble(),
                "registDate", c.get("registDate").getAsLong(), "modifyDate", c.get("modifyDate").getAsLong(),
                "yardageModifyDate", c.get("yardageModifyDate").getAsLong(), "status", c.get("status").getAsInt(),
                "yardageStatus", c.get("yardageStatus").getAsInt(), "isSmartPin", c.get("isSmartPin").getAsBoolean());
    }

    private List<Map<String, Object>> rows(Predicate<JsonObject> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        clubs.values().stream().filter(p).sorted(Comparator.comparing(c -> str(c, "golfclubNameEng"))).forEach(c -> out.add(row(c)));
        return out;
    }

    /** The club with its courses (holes with par) and tees, as GolfClub reads it. */
    Map<String, Object> full(JsonObject c) {
        Map<String, Object> m = row(c);
        List<Object> courses = new ArrayList<>();
        for (JsonElement ce : c.getAsJsonArray("courses")) {
            JsonObject co = ce.getAsJsonObject();
            List<Object> holes = new ArrayList<>();
            for (JsonElement he : co.getAsJsonArray("holes")) {
                JsonObject h = he.getAsJsonObject();
                holes.add(obj("golfholeSeq", h.get("golfholeSeq").getAsLong(), "holeNumber", h.get("holeNumber").getAsInt(), "par", h.get("par").getAsInt()));
            }
            courses.add(obj("golfcourseSeq", co.get("golfcourseSeq").getAsInt(), "courseNameEng", str(co, "courseNameEng"),
                    "courseNameLocal", str(co, "courseNameLocal"), "holeList", holes));
        }
        m.put("courseList", courses);
        m.put("teeList", c.get("tees"));
        return m;
    }

    private List<Map<String, Object>> countryRows() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject k : countries) {
            boolean has = clubs.values().stream().anyMatch(c -> str(c, "countryCode").equals(str(k, "countryCode")) && c.get("status").getAsInt() != 0);
            if (has) out.add(obj("countrySeq", k.get("countrySeq").getAsInt(), "countryCode", str(k, "countryCode"),
                    "countryNameEng", str(k, "countryNameEng"), "countryNameKor", str(k, "countryNameKor"), "countryNameLocal", str(k, "countryNameLocal")));
        }
        return out;
    }

    private Http.Res searchCountries(Http.Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject k : countries) {
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject c : clubs.values()) if (str(c, "countryCode").equals(str(k, "countryCode")) && listed(c, q)) in.add(c);
            if (in.isEmpty()) continue;
            out.add(obj("countryCode", str(k, "countryCode"), "countryNameEng", str(k, "countryNameEng"),
                    "countryNameKor", str(k, "countryNameKor"), "countryNameLocal", str(k, "countryNameLocal"),
                    "golfclubCount", String.valueOf(in.size()),
                    "isExistState", in.stream().anyMatch(c -> !str(c, "stateEng").isEmpty()) ? "Y" : "N",
                    "isExistCity", in.stream().anyMatch(c -> !str(c, "cityEng").isEmpty()) ? "Y" : "N"));
        }
        return Http.Res.json(out);
    }

    private Http.Res states(Http.Req q) {
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject c : clubs.values())
            if (str(c, "countryCode").equalsIgnoreCase(q.var("cc")) && !str(c, "stateEng").isEmpty() && listed(c, q))
                counts.merge(str(c, "stateEng"), 1, Integer::sum);
        JsonObject k = countries.stream().filter(x -> str(x, "countryCode").equalsIgnoreCase(q.var("cc"))).findFirst().orElse(new JsonObject());
        List<Map<String, Object>> out = new ArrayList<>();
        counts.forEach((state, n) -> out.add(obj("countryCode", q.var("cc").toUpperCase(Locale.ROOT), "countryNameEng", str(k, "countryNameEng"),
                "countryNameKor", str(k, "countryNameKor"), "countryNameLocal", str(k, "countryNameLocal"),
                "stateEng", state, "golfclubCount", String.valueOf(n), "isExistState", "Y", "isExistCity", "N")));
        return Http.Res.json(out);
    }

    /** Great-circle distance in kilometres (haversine on a sphere of radius 6371 km). */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Clubs within distance km of the point, nearest first, at most count of them. */
    private Http.Res near(Http.Req q) {
        double lat = q.qDouble("latitude"), lon = q.qDouble("longitude");
        double max = q.qLong("distance", 30);
        long count = q.qLong("count", 100);
        List<Object[]> found = new ArrayList<>();
        for (JsonObject c : clubs.values()) {
            if (c.get("status").getAsInt() == 0) continue;
            double d = distanceKm(lat, lon, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble());
            if (d <= max) found.add(new Object[]{d, c});
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o[0]));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] f : found) {
            if (out.size() >= count) break;
            JsonObject c = (JsonObject) f[1];
            out.add(obj("golfClubSeq", c.get("golfclubSeq").getAsInt(), "golfclubNameEng", str(c, "golfclubNameEng"),
                    "golfclubNameLocal", str(c, "golfclubNameLocal"), "distance", Math.round((Double) f[0] * 1000) / 1000.0,
                    "yardageModifyDate", c.get("yardageModifyDate").getAsLong(), "isSmartPin", c.get("isSmartPin").getAsBoolean()));
        }
        return Http.Res.json(out);
    }

    /** One page (from 0) of the clubs changed after the given date, oldest change first. */
    private Http.Res page(Http.Req q, String param, String field) {
        long after = q.qLong(param, 0);
        int size = (int) Math.max(1, q.qLong("size", 100));
        int page = (int) Math.max(0, q.qLong("page", 0));
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject c : clubs.values()) if (c.get(field).getAsLong() > after) changed.add(c);
        changed.sort(Comparator.comparingLong(c -> c.get(field).getAsLong()));
        List<Map<String, Object>> content = new ArrayList<>();
        for (int i = page * size; i < Math.min(changed.size(), (page + 1) * size); i++) content.add(row(changed.get(i)));
        return Http.Res.json(obj("totalPages", (changed.size() + size - 1) / size, "content", content));
    }

    private Http.Res status(Http.Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonElement seqs = q.json().get("gcSeqs");
        if (seqs != null && seqs.isJsonArray()) {
            for (JsonElement e : seqs.getAsJsonArray()) {
                JsonObject c = clubs.get(e.getAsInt());
                if (c == null) continue;
                out.add(obj("golfclubSeq", c.get("golfclubSeq").getAsInt(), "status", c.get("status").getAsInt(),
                        "modifyDate", c.get("modifyDate").getAsLong(), "yardageStatus", c.get("yardageStatus").getAsInt(),
                        "yardageModifyDate", c.get("yardageModifyDate").getAsLong()));
            }
        }
        return Http.Res.json(obj("golfClubsStatus", out));
    }

    /** Clubs whose name, city or state contains the keyword (any case), one page from 0; no content when none does. */
    private Http.Res search(Http.Req q) {
        String k = q.var("keyword").trim().toLowerCase(Locale.ROOT);
        int size = (int) Math.max(1, q.qLong("size", 20)), page = (int) Math.max(0, q.qLong("page", 0));
        List<Map<String, Object>> all = rows(c -> c.get("status").getAsInt() != 0 && !k.isEmpty()
                && (str(c, "golfclubNameEng") + "\n" + str(c, "golfclubNameLocal") + "\n" + str(c, "cityEng") + "\n" + str(c, "stateEng"))
                .toLowerCase(Locale.ROOT).contains(k));
        if (all.isEmpty()) return new Http.Res(204, "application/json; charset=utf-8", new byte[0]);
        List<Map<String, Object>> content = all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size));
        return Http.Res.json(obj("size", size, "totalElements", all.size(), "totalPages", (all.size() + size - 1) / size,
                "page", page, "golfClubs", content));
    }

    // ---------------------------------------------------------------- yardage and map zips

    private static Map<String, Object> loc(JsonElement latLon) {
        JsonArray a = latLon.getAsJsonArray();
        return obj("latitude", a.get(0).getAsDouble(), "longitude", a.get(1).getAsDouble(), "altitude", 0.0);
    }

    static String zipPath(JsonObject c) {
        return "/maps/" + c.get("golfclubSeq").getAsInt() + "_" + c.get("yardageModifyDate").getAsLong() + ".zip";
    }

    /** The yardage answer: the club row plus its map zip path and courses with hole geometry (YardageInfo). */
    Map<String, Object> yardageInfo(JsonObject c) {
        Map<String, Object> m = full(c);
        m.put("mapZipFilePath", zipPath(c));
        List<Object> courses = new ArrayList<>();
        for (JsonElement ce : c.getAsJsonArray("courses")) {
            JsonObject co = ce.getAsJsonObject();
            List<Object> holes = new ArrayList<>();
            for (JsonElement he : co.getAsJsonArray("holes")) {
                JsonObject h = he.getAsJsonObject();
                JsonObject g = h.getAsJsonObject("green"), mi = h.getAsJsonObject("mapImage");
                List<Object> tees = new ArrayList<>();
                for (JsonElement t : h.getAsJsonArray("tees")) tees.add(loc(t));
                Map<String, Object> first = loc(h.getAsJsonArray("tees").get(1)), centre = loc(g.get("center"));
                double w = 0.0003;
                double tl = (Double) first.get("latitude") - 0.0003, gl = (Double) centre.get("latitude") + 0.0003, lon = (Double) centre.get("longitude");
                holes.add(obj("golfholeSeq", h.get("golfholeSeq").getAsLong(), "holeId", h.get("holeNumber").getAsInt(),
                        "holeNumber", h.get("holeNumber").getAsInt(), "par", h.get("par").getAsInt(),
                        "mapImage", obj("leftTop", loc(mi.get("leftTop")), "rightTop", loc(mi.get("rightTop")),
                                "leftBottom", loc(mi.get("leftBottom")), "rightBottom", loc(mi.get("rightBottom"))),
                        "perimeterList", List.of(obj("latitude", tl, "longitude", lon - w, "altitude", 0.0), obj("latitude", gl, "longitude", lon - w, "altitude", 0.0),
                                obj("latitude", gl, "longitude", lon + w, "altitude", 0.0), obj("latitude", tl, "longitude", lon + w, "altitude", 0.0)),
                        "centralPathList", List.of(first, centre),
                        "teeLocationList", tees,
                        "greenLocationList", List.of(obj("front", loc(g.get("front")), "center", centre, "back", loc(g.get("back")))),
                        "holeMoviePath", ""));
            }
            courses.add(obj("golfcourseSeq", co.get("golfcourseSeq").getAsInt(), "courseId", str(co, "courseId"),
                    "courseNameEng", str(co, "courseNameEng"), "courseNameLocal", str(co, "courseNameLocal"),
                    "status", 1, "holeCnt", holes.size(), "holeList", holes));
        }
        m.put("courseList", courses);
        return m;
    }

    /**
     * GET yardage/golfclub/{seq}: needs the account, from the gfsEncToken header (the encrypted
     * "session|millis") or else the gfsSessionId header. A non-member may fetch at most
     * downloadLimit distinct clubs within 30 days; past that it answers 406 with a "limit." code.
     */
    private Http.Res yardage(Http.Req q) {
        String token = q.header("gfsEncToken");
        Accounts.Account a = token == null ? null : s.accounts.byEncToken(token);
        if (a == null) a = s.accounts.user(q);
        JsonObject c = club(q);
        if (c.get("yardageStatus").getAsInt() == 0) throw new Http.HttpError(404, obj("code", "yardage.none", "message", "This golf club has no map."));
        int seq = c.get("golfclubSeq").getAsInt();
        Map<Integer, Long> mine = downloads.computeIfAbsent(a.usrNo, k -> new HashMap<>());
        long now = s.now();
        mine.values().removeIf(t -> now - t > LIMIT_WINDOW);
        if (downloadLimit >= 0 && !s.shop.hasMembership(a) && !mine.containsKey(seq) && mine.size() >= downloadLimit) {
            return Http.Res.json(406, obj("code", "limit.download.count",
                    "message", "Without a membership you can download the maps of " + downloadLimit + " golf clubs in 30 days."));
        }
        mine.put(seq, now);
        return Http.Res.json(yardageInfo(c));
    }

    /** The map zip: {courseId}/{holeNumber}_HOLE.jpg for every hole, and golfclub.json. */
    private Http.Res mapZip(Http.Req q) {
        for (JsonObject c : clubs.values()) {
            if (!zipPath(c).equals("/maps/" + q.var("file"))) continue;
            byte[] zip = zips.computeIfAbsent(zipPath(c), k -> buildZip(c));
            return Http.Res.bytes("application/zip", zip);
        }
        throw new Http.HttpError(404, obj("message", "no such map"));
    }

    private byte[] buildZip(JsonObject c) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zos = new ZipOutputStream(bos)) {
                zos.putNextEntry(new ZipEntry("golfclub.json"));
                zos.write(Http.GSON.toJson(yardageInfo(c)).getBytes(StandardCharsets.UTF_8));
                zos.closeEntry();
                for (JsonElement ce : c.getAsJsonArray("courses")) {
                    JsonObject co = ce.getAsJsonObject();
                    for (JsonElement he : co.getAsJsonArray("holes")) {
                        int n = he.getAsJsonObject().get("holeNumber").getAsInt();
                        zos.putNextEntry(new ZipEntry(str(co, "courseId") + "/" + n + "_HOLE.jpg"));
                        zos.write(jpeg(200, 400, new Color(40, 110 + 10 * n, 50)));
                        zos.closeEntry();
                    }
                }
            }
            return bos.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain solid-colour JPEG, a placeholder for the map pictures. */
    static byte[] jpeg(int width, int height, Color color) {
        try {
            BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, width, height);
            g.dispose();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", bos);
            return bos.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
