// A working replacement of the app's server, for runs and tests: rounds with their scores
// (saved, synced by modify date, deleted), statistics and round years computed from them,
// scorecard views, photo-score requests with their uploaded pictures, partners and temporary
// players, kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static stubs.server.Http.obj;

final class Rounds {
    /** One round of one member: the app's Record JSON as the server keeps it. */
    static final class Round {
        int owner;
        JsonObject data;
        final Set<Integer> partners = new LinkedHashSet<>();

        long seq() {
            return data.get("roundSeq").getAsLong();
        }

        long modifyDate() {
            return data.get("modifyDate").getAsLong();
        }

        boolean deleted() {
            return data.get("isDelete").getAsInt() == 1;
        }
    }

    /** A photo-score request: the scorecard pictures to be read into a round. */
    static final class PhotoRequest {
        long requestSeq, roundSeq, registDate;
        int owner, recallType;
        boolean deleted;
        JsonObject body;
    }

    static final class TempPlayer {
        int usrNo, owner;
        String nickName;
    }

    final StubServer s;
    final Map<Long, Round> rounds = new LinkedHashMap<>();
    final Map<Long, PhotoRequest> photoRequests = new LinkedHashMap<>();
    final Map<Integer, TempPlayer> tempPlayers = new LinkedHashMap<>();
    /** Pictures each member uploaded for photo scoring (their imageUrl values). */
    final Map<Integer, Set<String>> uploads = new HashMap<>();
    private long nextRoundSeq = 1, nextMemberSeq = 1, nextRequestSeq = 1, nextHoleSeq = 1, nextPhotoSeq = 1, lastModify;
    private int nextTempNo = 1_000_001;

    Rounds(StubServer s) {
        this.s = s;
    }

    void routes(Http.Router r) {
        r.add("POST", "/api/myRounds/round", this::save);
        r.add("GET", "/api/myRounds/roundsWithScore/addHoleInfo", this::changedSince);
        r.add("DELETE", "/api/game/round/{roundSeq}/{roundMemberSeq}", this::delete);
        r.add("GET", "/api/myRounds/statistics/summary", q -> Http.Res.json(statistics(s.accounts.user(q), "", q)));
        r.add("GET", "/api/myRounds/statistics/summary/{year}", q -> Http.Res.json(statistics(s.accounts.user(q), q.var("year"), q)));
        r.add("GET", "/api/game2/roundYears", this::roundYears);
        r.add("GET", "/api/game2/rounds", q -> {
            Accounts.Account a = s.accounts.user(q);
            long after = q.qLong("modify_date", 0);
            return Http.Res.json(mine(a, after).stream().map(this::scorecard).toList());
        });
        r.add("GET", "/api/game2/roundsWithPartner", q -> {
            Accounts.Account a = s.accounts.user(q);
            return Http.Res.json(rounds.values().stream().filter(x -> x.partners.contains(a.usrNo) && !x.deleted())
                    .map(this::scorecard).toList());
        });
        r.add("DELETE", "/api/holePhoto/{seq}", this::deleteHolePhoto);
        r.add("POST", "/api/scorePhoto2/upload", this::upload);
        r.add("POST", "/api/scorePhoto2/request", this::photoRequest);
        r.add("GET", "/api/scorePhoto2/{seq}", q -> Http.Res.json(photoInfo(ownRequest(q))));
        r.add("DELETE", "/api/scorePhoto2/{seq}", this::deletePhotoRequest);
        r.add("GET", "/api/players/recent", this::recentPlayers);
        r.add("GET", "/api/players/search/{name}", this::searchPlayers);
        r.add("POST", "/api/players/temporary", this::addTemporary);
        r.add("DELETE", "/api/players/temporary/{seq}", this::deleteTemporary);
    }

    /** A modify date later than every earlier one, so "changed after" never misses a change. */
    private long stamp() {
        lastModify = Math.max(s.now(), lastModify + 1);
        return lastModify;
    }

    private List<Round> mine(Accounts.Account a, long after) {
        List<Round> out = new ArrayList<>();
        for (Round r : rounds.values()) if (r.owner == a.usrNo && r.modifyDate() > after) out.add(r);
        out.sort(Comparator.comparingLong(Round::modifyDate));
        return out;
    }

    private static Iterable<JsonElement> arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    // ---------------------------------------------------------------- saving and syncing rounds

    /** Par of a hole from the seed, or 0 when the course is not a seed course. */
    private int seedPar(int courseSeq, int holeNo) {
        for (JsonObject c : s.courses.clubs.values())
            for (JsonElement ce : c.getAsJsonArray("courses"))
                if (ce.getAsJsonObject().get("golfcourseSeq").getAsInt() == courseSeq)
                    for (JsonElement h : ce.getAsJsonObject().getAsJsonArray("holes"))
                        if (h.getAsJsonObject().get("holeNumber").getAsInt() == holeNo) return h.getAsJsonObject().get("par").getAsInt();
        return 0;
    }

    /**
     * Drops the app's local row ids, gives holes and hole photos server seqs (keeping the photo
     * seqs the old copy already had) and fills a missing par from the seed.
     */
    private void normalize(JsonObject data, JsonObject old) {
        Set<Long> oldPhotos = new HashSet<>();
        for (JsonElement c : arr(old, "roundCourseList"))
            for (JsonElement h : arr(c.getAsJsonObject(), "roundHoleList"))
                for (JsonElement p : arr(h.getAsJsonObject(), "scorePhotoList")) oldPhotos.add(p.getAsJsonObject().get("holePhotoSeq").getAsLong());
        data.remove("localRecordSeq");
        data.remove("isSynced");
        for (JsonElement ce : arr(data, "roundCourseList")) {
            JsonObject c = ce.getAsJsonObject();
            c.remove("localRecordCourseSeq");
            for (JsonElement he : arr(c, "roundHoleList")) {
                JsonObject h = he.getAsJsonObject();
                h.remove("localRecordHoleSeq");
                if (num(h, "score") < 0 || num(h, "putting") < 0 || (num(h, "score") > 0 && num(h, "putting") >= num(h, "score")))
                    throw new Http.HttpError(400, obj("result", false, "message", "a hole's score or putting is out of range"));
                if (num(h, "roundHoleSeq") <= 0) h.addProperty("roundHoleSeq", nextHoleSeq++);
                if (num(h, "par") <= 0) h.addProperty("par", seedPar(num(c, "golfCourseSeq"), num(h, "holeNo")));
                for (JsonElement pe : arr(h, "scorePhotoList")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (!p.has("holePhotoSeq") || !oldPhotos.contains(p.get("holePhotoSeq").getAsLong()))
                        p.addProperty("holePhotoSeq", nextPhotoSeq++);
                }
            }
        }
    }

    /** POST myRounds/round: stores a finished round (a new one, or the caller's own round of that roundSeq). */
    private Http.Res save(Http.Req q) {
        return store(s.accounts.user(q), q.json());
    }

    /** Stores a finished round of this member as POST myRounds/round does. */
    Http.Res store(Accounts.Account a, JsonObject b) {
        if (num(b, "golfclubSeq") <= 0) return Http.Res.json(400, obj("result", false, "message", "golfclubSeq is required"));
        Round r = rounds.get((long) num(b, "roundSeq"));
        if (r != null && r.owner != a.usrNo) return Http.Res.json(403, obj("result", false));
        if (r != null && r.deleted()) r = null;
        normalize(b, r == null ? null : r.data);
        if (r == null) {
            r = new Round();
            r.owner = a.usrNo;
            b.addProperty("roundSeq", nextRoundSeq++);
            b.addProperty("roundMemberSeq", nextMemberSeq++);
            b.addProperty("registDate", s.now());
        } else {
            b.addProperty("roundSeq", r.seq());
            b.add("roundMemberSeq", r.data.get("roundMemberSeq"));
            b.add("registDate", r.data.get("registDate"));
        }
        b.addProperty("modifyDate", stamp());
        b.addProperty("isDelete", 0);
        if (!b.has("roundDate") || b.get("roundDate").getAsLong() <= 0) b.addProperty("roundDate", s.now());
        r.data = b;
        rounds.put(r.seq(), r);
        return Http.Res.json(obj("result", true, "roundSeq", r.seq(), "roundMemberSeq", b.get("roundMemberSeq").getAsLong(),
                "modifyDate", r.modifyDate()));
    }

    /** GET myRounds/roundsWithScore/addHoleInfo: the caller's rounds changed after modify_date, deleted ones with isDelete 1. */
    private Http.Res changedSince(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        List<Round> list = mine(a, q.qLong("modify_date", 0));
        long size = q.qLong("size", Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (Round r : list) if (out.size() < size) out.add(r.data);
        return Http.Res.json(out);
    }

    /** DELETE game/round/{roundSeq}/{roundMemberSeq}: true when the round is gone, also when the server never had it. */
    private Http.Res delete(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        Round r = rounds.get(q.varLong("roundSeq"));
        if (r == null || r.deleted()) return Http.Res.json(obj("result", true));
        if (r.owner != a.usrNo || r.data.get("roundMemberSeq").getAsLong() != q.varLong("roundMemberSeq"))
            return Http.Res.json(obj("result", false));
        markDeleted(r);
        return Http.Res.json(obj("result", true));
    }

    void markDeleted(Round r) {
        r.data.addProperty("isDelete", 1);
        r.data.addProperty("modifyDate", stamp());
        for (PhotoRequest p : photoRequests.values()) if (p.roundSeq == r.seq()) p.deleted = true;
    }

    private Http.Res deleteHolePhoto(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        long seq = q.varLong("seq");
        for (Round r : rounds.values()) {
            if (r.owner != a.usrNo || r.deleted()) continue;
            for (JsonElement c : arr(r.data, "roundCourseList"))
                for (JsonElement h : arr(c.getAsJsonObject(), "roundHoleList")) {
                    JsonArray photos = h.getAsJsonObject().getAsJsonArray("scorePhotoList");
                    if (photos == null) continue;
                    for (int i = 0; i < photos.size(); i++) {
                        if (photos.get(i).getAsJsonObject().get("holePhotoSeq").getAsLong() == seq) {
                            photos.remove(i);
                            r.data.addProperty("modifyDate", stamp());
                            return Http.Res.json(obj("result", true));
                        }
                    }
                }
        }
        return Http.Res.json(obj("result", false));
    }

    // ---------------------------------------------------------------- statistics

    /** Holes of a round as {par, score, putting}. */
    private static List<int[]> holes(JsonObject data) {
        List<int[]> out = new ArrayList<>();
        for (JsonElement c : arr(data, "roundCourseList"))
            for (JsonElement he : arr(c.getAsJsonObject(), "roundHoleList")) {
                JsonObject h = he.getAsJsonObject();
                out.add(new int[]{num(h, "par"), num(h, "score"), num(h, "putting")});
            }
        return out;
    }

    static int year(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR);
    }

    /**
     * Statistics of the caller's complete rounds (every hole scored) of that year (all years when
     * empty), only 18-hole rounds when isRound18: count, best and average score, average putts per
     * round, and the share of greens in regulation in percent (strokes - putts <= par - 2).
     */
    Map<String, Object> statistics(Accounts.Account a, String year, Http.Req q) {
        boolean only18 = !"false".equals(q.q("isRound18"));
        int count = 0, best = 0, totalScore = 0, totalPutts = 0, holes = 0, gir = 0;
        for (Round r : rounds.values()) {
            if (r.owner != a.usrNo || r.deleted()) continue;
            if (!year.isEmpty() && !String.valueOf(year(r.data.get("roundDate").getAsLong())).equals(year.trim())) continue;
            List<int[]> hs = holes(r.data);
            if (hs.isEmpty() || hs.stream().anyMatch(h -> h[1] <= 0) || (only18 && hs.size() != 18)) continue;
            int score = 0, putts = 0;
            for (int[] h : hs) {
                score += h[1];
                putts += h[2];
                if (h[0] > 0 && h[1] - h[2] <= h[0] - 2) gir++;
            }
            holes += hs.size();
            count++;
            totalScore += score;
            totalPutts += putts;
            best = count == 1 ? score : Math.min(best, score);
        }
        return obj("completeRoundCount", count, "bestScore", best,
                "avgScore", count == 0 ? 0f : (float) totalScore / count,
                "avgPuttingCount", count == 0 ? 0f : (float) totalPutts / count,
                "avgGIR", holes == 0 ? 0f : 100f * gir / holes);
    }

    private Http.Res roundYears(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
        for (Round r : rounds.values())
            if (r.owner == a.usrNo && !r.deleted()) years.add(String.valueOf(year(r.data.get("roundDate").getAsLong())));
        return Http.Res.json(obj("roundYears", new ArrayList<>(years)));
    }

    /** A round as the app's Scorecard: the first course is OUT, the second IN, holes numbered on. */
    Map<String, Object> scorecard(Round r) {
        JsonObject d = r.data;
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement c : arr(d, "roundCourseList")) courses.add(c.getAsJsonObject());
        List<Object> holes = new ArrayList<>();
        int no = 1;
        for (JsonObject c : courses)
            for (JsonElement he : arr(c, "roundHoleList")) {
                JsonObject h = he.getAsJsonObject();
                holes.add(obj("holeNo", no++, "par", num(h, "par"), "bunker", num(h, "bunker"), "draw", num(h, "draw"),
                        "fairwayHit", num(h, "fairwayHit"), "penalty", num(h, "penalty"), "putting", num(h, "putting"),
                        "score", num(h, "score"), "memo", h.has("memo") && !h.get("memo").isJsonNull() ? h.get("memo").getAsString() : null,
                        "scorePhotoList", h.get("scorePhotoList"), "scoreNasmoList", h.get("scoreNasmoList")));
            }
        JsonObject out = courses.isEmpty() ? null : courses.get(0), in = courses.size() < 2 ? null : courses.get(1);
        return obj("roundSeq", r.seq(), "roundMemberSeq", d.get("roundMemberSeq").getAsLong(), "golfclubSeq", num(d, "golfclubSeq"),
                "golfclubNameEng", d.get("golfclubNameEng"), "golfclubNameLocal", d.get("golfclubNameLocal"),
                "outCourseSeq", out == null ? 0 : num(out, "golfCourseSeq"), "outCourseNameEng", out == null ? null : out.get("courseNameEng"),
                "outCourseNameLocal", out == null ? null : out.get("courseNameLocal"), "outCourseHoleCnt", out == null ? 0 : num(out, "courseHoleCnt"),
                "inCourseSeq", in == null ? 0 : num(in, "golfCourseSeq"), "inCourseNameEng", in == null ? null : in.get("courseNameEng"),
                "inCourseNameLocal", in == null ? null : in.get("courseNameLocal"), "inCourseHoleCnt", in == null ? 0 : num(in, "courseHoleCnt"),
                "teeName", d.get("teeName"), "status", num(d, "status"), "hasPartner", !r.partners.isEmpty(),
                "photoScore", d.has("photoScore") && d.get("photoScore").getAsBoolean(), "requestSeq", num(d, "requestSeq"),
                "modifyDate", r.modifyDate(), "registDate", d.get("registDate").getAsLong(), "roundDate", d.get("roundDate").getAsLong(),
                "isDelete", num(d, "isDelete"), "isCustom", num(d, "isCustom"), "migScoreKey", 0, "scorePerHoleList", holes);
    }

    // ---------------------------------------------------------------- photo scoring

    private Http.Res upload(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        for (Http.Part p : q.parts()) {
            if ("file".equals(p.name) && p.data.length > 0) {
                String url = "/" + a.usrNo + "/" + stamp() + ".jpg";
                s.pages.putImage("photoScoreImg" + url, p.data);
                uploads.computeIfAbsent(a.usrNo, k -> new HashSet<>()).add(url);
                return Http.Res.json(obj("imageUrl", url));
            }
        }
        return Http.Res.json(400, obj("message", "a non-empty file part is required"));
    }

    private boolean knownPartner(Accounts.Account a, int usrNo) {
        TempPlayer t = tempPlayers.get(usrNo);
        if (t != null) return t.owner == a.usrNo;
        Accounts.Account p = s.accounts.byNo.get(usrNo);
        return p != null && !p.withdrawn && p.usrNo != a.usrNo;
    }

    /**
     * POST scorePhoto2/request: a new request (or a resubmission of the caller's own requestSeq)
     * for pictures the caller uploaded, at a known club, with known partners. It stands as a
     * pending round (photoScore, status 0, roundMemberSeq 0) until the pictures are read.
     */
    private Http.Res photoRequest(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        JsonObject b = q.json();
        JsonObject club = s.courses.clubs.get(num(b, "golfclubSeq"));
        Set<String> mine = uploads.getOrDefault(a.usrNo, Set.of());
        String url1 = b.has("scorecardImageUrl1") && !b.get("scorecardImageUrl1").isJsonNull() ? b.get("scorecardImageUrl1").getAsString() : null;
        String url2 = b.has("scorecardImageUrl2") && !b.get("scorecardImageUrl2").isJsonNull() ? b.get("scorecardImageUrl2").getAsString() : null;
        if (club == null || url1 == null || !mine.contains(url1) || (url2 != null && !mine.contains(url2)))
            return Http.Res.json(400, obj("requestSeq", 0, "message", "unknown golf club or picture"));
        List<Integer> partners = new ArrayList<>();
        for (JsonElement pe : arr(b, "roundPartnerList")) {
            int no = num(pe.getAsJsonObject(), "usrNo");
            if (!knownPartner(a, no)) return Http.Res.json(400, obj("requestSeq", 0, "message", "unknown partner " + no));
            partners.add(no);
        }
        PhotoRequest p = photoRequests.get((long) num(b, "requestSeq"));
        if (p != null && (p.owner != a.usrNo || p.deleted)) return Http.Res.json(403, obj("requestSeq", 0));
        Round r;
        if (p == null) {
            p = new PhotoRequest();
            p.requestSeq = nextRequestSeq++;
            p.owner = a.usrNo;
            p.registDate = s.now();
            r = new Round();
            r.owner = a.usrNo;
            r.data = new JsonObject();
            r.data.addProperty("roundSeq", nextRoundSeq++);
            r.data.addProperty("roundMemberSeq", 0);
            r.data.addProperty("registDate", s.now());
            r.data.add("roundCourseList", new JsonArray());
            p.roundSeq = r.seq();
            photoRequests.put(p.requestSeq, p);
            rounds.put(r.seq(), r);
        } else {
            r = rounds.get(p.roundSeq);
        }
        b.addProperty("requestSeq", p.requestSeq);
        p.body = b;
        p.recallType = 0;
        JsonObject d = r.data;
        d.addProperty("golfclubSeq", num(b, "golfclubSeq"));
        d.addProperty("golfclubNameEng", Courses.str(club, "golfclubNameEng"));
        d.addProperty("golfclubNameLocal", Courses.str(club, "golfclubNameLocal"));
        d.add("teeName", b.get("teeName"));
        d.addProperty("roundDate", b.has("roundDate") && b.get("roundDate").getAsLong() > 0 ? b.get("roundDate").getAsLong() : s.now());
        d.addProperty("photoScore", true);
        d.addProperty("requestSeq", p.requestSeq);
        d.addProperty("status", 0);
        d.addProperty("isDelete", 0);
        d.addProperty("modifyDate", stamp());
        r.partners.clear();
        for (int no : partners) if (!tempPlayers.containsKey(no)) r.partners.add(no);
        return Http.Res.json(scorecard(r));
    }

    private PhotoRequest ownRequest(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        PhotoRequest p = photoRequests.get(q.varLong("seq"));
        if (p == null || p.deleted || p.owner != a.usrNo) throw new Http.HttpError(404, obj("result", false, "message", "no such request"));
        return p;
    }

    private Map<String, Object> photoInfo(PhotoRequest p) {
        JsonObject b = p.body;
        return obj("requestSeq", p.requestSeq, "roundDate", rounds.get(p.roundSeq).data.get("roundDate").getAsLong(),
                "teeName", b.get("teeName"), "golfclubSeq", num(b, "golfclubSeq"), "gcName", b.get("gcName"),
                "scorecardUserName", b.get("scorecardUserName"), "scorecardImageUrl1", b.get("scorecardImageUrl1"),
                "scorecardImageUrl2", b.get("scorecardImageUrl2"), "recallType", p.recallType);
    }

    private Http.Res deletePhotoRequest(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        PhotoRequest p = photoRequests.get(q.varLong("seq"));
        if (p == null || p.deleted || p.owner != a.usrNo) return Http.Res.json(obj("result", false));
        markDeleted(rounds.get(p.roundSeq));
        return Http.Res.json(obj("result", true));
    }

    /**
     * Reads a photo-score request's pictures into its round: the club's first two courses with
     * these strokes per hole (two putts each where the strokes allow), each hole marked as scored
     * (isEdited). False when the request is unknown, deleted, or the count of strokes is not the
     * courses' hole count.
     */
    boolean completePhotoScore(long requestSeq, int... strokes) {
        PhotoRequest p = photoRequests.get(requestSeq);
        if (p == null || p.deleted) return false;
        Round r = rounds.get(p.roundSeq);
        JsonObject club = s.courses.clubs.get(num(r.data, "golfclubSeq"));
        JsonArray courses = new JsonArray();
        int i = 0;
        for (JsonElement ce : club.getAsJsonArray("courses")) {
            if (courses.size() == 2) break;
            JsonObject co = ce.getAsJsonObject();
            JsonArray holes = new JsonArray();
            for (JsonElement he : co.getAsJsonArray("holes")) {
                if (i >= strokes.length) return false;
                JsonObject h = new JsonObject();
                h.addProperty("roundHoleSeq", nextHoleSeq++);
                h.addProperty("holeNo", he.getAsJsonObject().get("holeNumber").getAsInt());
                h.addProperty("par", he.getAsJsonObject().get("par").getAsInt());
                h.addProperty("score", strokes[i]);
                h.addProperty("putting", Math.max(0, Math.min(2, strokes[i++] - 1)));
                h.addProperty("isEdited", true);
                holes.add(h);
            }
            JsonObject c = new JsonObject();
            c.addProperty("golfCourseSeq", co.get("golfcourseSeq").getAsInt());
            c.addProperty("courseHoleCnt", holes.size());
            c.add("courseNameEng", co.get("courseNameEng"));
            c.add("courseNameLocal", co.get("courseNameLocal"));
            c.add("roundHoleList", holes);
            courses.add(c);
        }
        if (i != strokes.length) return false;
        r.data.add("roundCourseList", courses);
        r.data.addProperty("roundMemberSeq", nextMemberSeq++);
        r.data.addProperty("status", 1);
        r.data.addProperty("modifyDate", stamp());
        return true;
    }

    /** Sends a request back to its owner to retake the pictures (recallType > 0). */
    boolean recallPhotoScore(long requestSeq, int recallType) {
        PhotoRequest p = photoRequests.get(requestSeq);
        if (p == null || p.deleted || recallType <= 0) return false;
        p.recallType = recallType;
        Round r = rounds.get(p.roundSeq);
        r.data.addProperty("status", -1);
        r.data.addProperty("modifyDate", stamp());
        return true;
    }

    // ---------------------------------------------------------------- players

    private Map<String, Object> player(Accounts.Account p) {
        return obj("usrNo", p.usrNo, "usrId", p.usrId, "name", p.nickName, "nickName", p.nickName, "profile", p.profile,
                "type", "MEMBER", "result", 0);
    }

    /** Members the caller named as partners in photo-score requests, most recent first. */
    private Http.Res recentPlayers(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        List<PhotoRequest> reqs = new ArrayList<>(photoRequests.values());
        reqs.sort(Comparator.comparingLong((PhotoRequest p) -> rounds.get(p.roundSeq).modifyDate()).reversed());
        LinkedHashSet<Integer> seen = new LinkedHashSet<>();
        for (PhotoRequest p : reqs) if (p.owner == a.usrNo) seen.addAll(rounds.get(p.roundSeq).partners);
        List<Object> out = new ArrayList<>();
        for (int no : seen) {
            Accounts.Account p = s.accounts.byNo.get(no);
            if (p != null && !p.withdrawn && out.size() < 20) out.add(player(p));
        }
        return Http.Res.json(out);
    }

    /** Members (not the caller) whose nickname or e-mail contains the text, one page from 0. */
    private Http.Res searchPlayers(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        String k = q.var("name").trim().toLowerCase(Locale.ROOT);
        int size = (int) Math.max(1, q.qLong("size", 20)), page = (int) Math.max(0, q.qLong("page", 0));
        List<Object> all = new ArrayList<>();
        for (Accounts.Account p : s.accounts.byNo.values())
            if (!k.isEmpty() && p != a && !p.withdrawn
                    && (p.nickName.toLowerCase(Locale.ROOT).contains(k) || p.usrId.toLowerCase(Locale.ROOT).contains(k)))
                all.add(player(p));
        int pages = (all.size() + size - 1) / size;
        return Http.Res.json(obj("content", all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size)),
                "last", page >= pages - 1, "totalPages", pages));
    }

    private Http.Res addTemporary(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        TempPlayer t = new TempPlayer();
        t.usrNo = nextTempNo++;
        t.owner = a.usrNo;
        t.nickName = "Guest " + (1 + tempPlayers.values().stream().filter(x -> x.owner == a.usrNo).count());
        tempPlayers.put(t.usrNo, t);
        return Http.Res.json(201, obj("usrNo", t.usrNo, "nickName", t.nickName, "type", "TEMPORARY", "result", 0));
    }

    private Http.Res deleteTemporary(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        TempPlayer t = tempPlayers.get((int) q.varLong("seq"));
        if (t == null || t.owner != a.usrNo) return Http.Res.json(obj("result", false));
        tempPlayers.remove(t.usrNo);
        return Http.Res.json(obj("result", true));
    }
}
