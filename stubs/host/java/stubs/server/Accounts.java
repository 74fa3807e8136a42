// A working replacement of the app's server, for runs and tests: accounts and sessions
// (sign-up, sign-in, social sign-in, password, consents, user info, golf-bag clubs, devices,
// profile image, health-connect consent), kept in memory.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubs.server.Http.obj;

final class Accounts {
    static final long DAY = 24L * 3600 * 1000;
    static final int PROVIDER_EMAIL = 0, PROVIDER_GOOGLE = 3, PROVIDER_NAVER = 5;
    static final int MAX_FAILS = 10;
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /** One member. Times are epoch milliseconds. */
    static final class Account {
        int usrNo;
        String usrId;
        int provider;
        String salt, passwordHash;
        long passwordChangedAt;
        String nickName, profile = "", countryCode = "", birthdayYmd = "", markerNo;
        long birthday = -1, markerRegistDate, registDate, lastLoginAt;
        int gender;
        float hcp = 36f;
        String agreeYn = "N", agreeAge14 = "N", marketingPermit = "N";
        boolean locationAgreed, dormant, withdrawn, healthAgree;
        long healthAgreeDate;
        int failCnt;
        String decaUUid = UUID.randomUUID().toString();
        final Map<Integer, Integer> pushPermits = new LinkedHashMap<>(); // pushType -> permitYn (1 = yes)
        final Map<Integer, Long> pushPermitDates = new HashMap<>();
        final List<Map<String, Object>> clubs = new ArrayList<>();
    }

    final StubServer s;
    final Map<Integer, Account> byNo = new LinkedHashMap<>();
    final Map<String, Account> byId = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    final Map<String, Integer> resetTokens = new HashMap<>();
    /** Mails the server "sent": to, subject, link. */
    final List<Map<String, String>> outbox = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUsrNo = 1, nextClubSeq = 1;

    Accounts(StubServer s) {
        this.s = s;
    }

    void routes(Http.Router r) {
        r.add("POST", "/api/accounts", this::signUp);
        r.add("POST", "/api/accounts/authentication", this::signIn);
        r.add("POST", "/api/accounts/authentication/oAuth", this::signInOAuth);
        r.add("GET", "/api/accounts/agree", this::locationAgree);
        r.add("PUT", "/api/accounts/agreeAge14", this::agreeAge14);
        r.add("PUT", "/api/accounts/pushPermit", this::pushPermit);
        r.add("PUT", "/api/accounts/marketingPermit", this::marketingPermit);
        r.add("GET", "/api/accounts/resetPasswordMail", this::resetPasswordMail);
        r.add("PUT", "/api/accounts/updatePassword", this::updatePassword);
        r.add("PUT", "/api/accounts/resetDormant", this::resetDormant);
        r.add("GET", "/api/accounts/usrInfoGoogleAndPurchase", q -> Http.Res.json(userInfo(user(q), true)));
        r.add("PUT", "/api/accounts/usrInfo", this::updateUserInfo);
        r.add("DELETE", "/api/accounts", q -> {
            withdraw(user(q));
            return Http.Res.json(obj("result", true));
        });
        r.add("POST", "/api/accounts/profile", this::uploadProfile);
        r.add("GET", "/api/accounts/marker", q -> {
            Account a = user(q);
            return Http.Res.json(a.markerNo == null ? obj("result", 0)
                    : obj("markerNo", a.markerNo, "registDate", date(a.markerRegistDate, "yyyy-MM-dd HH:mm:ss"), "result", 1));
        });
        r.add("POST", "/api/accounts/healthConnect/agree", this::healthConnect);
        r.add("POST", "/api/v2/web/account/device-fcm", this::deviceFcm);
        r.add("GET", "/api/clubs", q -> Http.Res.json(user(q).clubs));
        r.add("POST", "/api/clubs", this::addClub);
        r.add("PUT", "/api/clubs", this::modifyClub);
        r.add("DELETE", "/api/clubs/{clubSeq}", this::deleteClub);
    }

    // ---------------------------------------------------------------- sessions

    /** The signed-in account of the request's gfsSessionId header, or 401. */
    Account user(Http.Req r) {
        Account a = userOrNull(r);
        if (a == null) throw new Http.HttpError(401, obj("result", false, "message", "a valid gfsSessionId is required"));
        return a;
    }

    Account userOrNull(Http.Req r) {
        return bySession(r.header("gfsSessionId"));
    }

    /** The account a session belongs to; a session unused for a year finds its account dormant. */
    Account bySession(String sessionId) {
        Integer no = sessionId == null ? null : sessions.get(sessionId);
        Account a = no == null ? null : byNo.get(no);
        if (a == null || a.withdrawn) return null;
        checkDormant(a);
        a.lastLoginAt = s.now();
        return a;
    }

    String newSession(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), a.usrNo);
        a.lastLoginAt = s.now();
        return sb.toString();
    }

    // The web pages' gfsEncToken: hex of AES/CBC/PKCS5 over "sessionId|millis", with the key and
    // IV the app's util/GfsEncTokenEncryptor uses.
    private static final byte[] TOKEN_IV = {0x5c, 0x17, 0x11, 0x48, 0x5c, 0x4d, 0x3f, 0x7a, 0x19, 0x60, 0x3f, 0x1b, 0x4a, 0x23, 0x1a, 0x55};

    /** The account an encrypted token names, when it decrypts and its time is within 10 minutes. */
    Account byEncToken(String token) {
        try {
            byte[] enc = new byte[token.length() / 2];
            for (int i = 0; i < enc.length; i++) enc[i] = (byte) Integer.parseInt(token.substring(2 * i, 2 * i + 2), 16);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new IvParameterSpec(TOKEN_IV));
            String plain = new String(c.doFinal(enc), StandardCharsets.UTF_8);
            int bar = plain.lastIndexOf('|');
            long time = Long.parseLong(plain.substring(bar + 1).trim());
            if (Math.abs(s.now() - time) > 10 * 60 * 1000L) return null;
            return bySession(plain.substring(0, bar));
        } catch (Exception e) {
            return null;
        }
    }

    static String encToken(String sessionId, long time) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new IvParameterSpec(TOKEN_IV));
            StringBuilder sb = new StringBuilder();
            for (byte b : c.doFinal((sessionId + "|" + time).getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- sign-up and sign-in

    private String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(Account a, String password) {
        a.salt = UUID.randomUUID().toString();
        a.passwordHash = hash(a.salt, password);
        a.passwordChangedAt = s.now();
    }

    static boolean validPassword(String p) {
        return p != null && p.length() >= 8 && p.length() <= 32;
    }

    private Account create(String usrId, int provider) {
        Account a = new Account();
        a.usrNo = nextUsrNo++;
        a.usrId = usrId;
        a.provider = provider;
        a.nickName = usrId.substring(0, usrId.indexOf('@'));
        a.registDate = s.now();
        a.passwordChangedAt = s.now();
        a.pushPermits.put(1, 0);
        a.pushPermitDates.put(1, s.now());
        byNo.put(a.usrNo, a);
        byId.put(usrId.toLowerCase(), a);
        return a;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        try {
            return o.get(k).getAsInt();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Authentication answer; result 1 signed in, 2 signed in but location terms pending, 3 signed up. */
    private Map<String, Object> auth(Account a, int result, String session) {
        return obj("result", result, "gfsSessionId", session, "usrId", a.usrId, "nickName", a.nickName,
                "failCnt", 0, "isFailedAuthentication", false, "agreeAge14", a.agreeAge14,
                "passwordOver3Month", passwordOver3Month(a), "agreeYn", a.agreeYn,
                "marketingPermit", a.marketingPermit, "dormantYn", a.dormant ? "Y" : "N");
    }

    private static Map<String, Object> fail(int result, int failCnt) {
        return obj("result", result, "failCnt", failCnt, "isFailedAuthentication", true);
    }

    String passwordOver3Month(Account a) {
        return a.provider == PROVIDER_EMAIL && s.now() - a.passwordChangedAt > 90 * DAY ? "Y" : "N";
    }

    private void marker(Account a, JsonObject body) {
        String m = str(body, "markerNo");
        if (m != null && !m.isEmpty() && !m.equals(a.markerNo)) {
            a.markerNo = m;
            a.markerRegistDate = s.now();
        }
    }

    /** POST accounts: e-mail sign-up. -1 e-mail taken, -2 taken by a social account, -5 withdrawn, 0 invalid. */
    private Http.Res signUp(Http.Req r) {
        JsonObject b = r.json();
        String usrId = str(b, "usrId"), password = str(b, "password");
        if (usrId == null || !EMAIL.matcher(usrId.trim()).matches() || !validPassword(password))
            return Http.Res.json(fail(0, 0));
        usrId = usrId.trim();
        Account old = byId.get(usrId.toLowerCase());
        if (old != null) return Http.Res.json(fail(old.withdrawn ? -5 : old.provider == PROVIDER_EMAIL ? -1 : -2, 0));
        Account a = create(usrId, PROVIDER_EMAIL);
        setPassword(a, password);
        a.agreeYn = "Y".equals(str(b, "agreeYn")) ? "Y" : "N";
        a.agreeAge14 = "Y".equals(str(b, "agreeAge14")) ? "Y" : "N";
        a.locationAgreed = "Y".equals(a.agreeYn);
        marker(a, b);
        return Http.Res.json(auth(a, 3, newSession(a)));
    }

    /** POST accounts/authentication: -3 unknown e-mail or wrong password, -4 locked after 10 fails, -5 withdrawn. */
    private Http.Res signIn(Http.Req r) {
        JsonObject b = r.json();
        String usrId = str(b, "usrId"), password = str(b, "password");
        Account a = usrId == null ? null : byId.get(usrId.trim().toLowerCase());
        if (a == null || a.provider != PROVIDER_EMAIL) return Http.Res.json(fail(-3, 0));
        if (a.withdrawn) return Http.Res.json(fail(-5, 0));
        if (a.failCnt >= MAX_FAILS) return Http.Res.json(fail(-4, a.failCnt));
        if (password == null || !hash(a.salt, password).equals(a.passwordHash)) {
            a.failCnt++;
            return Http.Res.json(fail(a.failCnt >= MAX_FAILS ? -4 : -3, a.failCnt));
        }
        a.failCnt = 0;
        checkDormant(a);
        marker(a, b);
        return Http.Res.json(auth(a, a.locationAgreed ? 1 : 2, newSession(a)));
    }

    /** POST accounts/authentication/oAuth: signs in or signs up a Google (3) or Naver (5) account. */
    private Http.Res signInOAuth(Http.Req r) {
        JsonObject b = r.json();
        String usrId = str(b, "usrId"), key = str(b, "oauthKey");
        int provider = num(b, "oauthProvider");
        if (usrId == null || !EMAIL.matcher(usrId.trim()).matches() || key == null || key.isEmpty()
                || (provider != PROVIDER_GOOGLE && provider != PROVIDER_NAVER))
            return Http.Res.json(fail(0, 0));
        Account a = byId.get(usrId.trim().toLowerCase());
        if (a != null && a.withdrawn) return Http.Res.json(fail(-5, 0));
        if (a != null && a.provider != provider) return Http.Res.json(fail(-2, 0));
        if (a == null) {
            a = create(usrId.trim(), provider);
            a.agreeYn = "Y".equals(str(b, "agreeYn")) ? "Y" : "N";
            a.agreeAge14 = "Y".equals(str(b, "agreeAge14")) ? "Y" : "N";
            a.locationAgreed = "Y".equals(a.agreeYn);
            marker(a, b);
            return Http.Res.json(auth(a, 3, newSession(a)));
        }
        checkDormant(a);
        marker(a, b);
        return Http.Res.json(auth(a, a.locationAgreed ? 1 : 2, newSession(a)));
    }

    /** An account not used (signed in, or called with its session) for a year turns dormant (until resetDormant). */
    private void checkDormant(Account a) {
        if (a.lastLoginAt > 0 && s.now() - a.lastLoginAt > 365 * DAY) a.dormant = true;
    }

    /** GET accounts/agree: records the location terms and replaces the session with a new one. */
    private Http.Res locationAgree(Http.Req r) {
        Account a = userOrNull(r);
        if (a == null) return Http.Res.json(obj("result", 0));
        a.locationAgreed = true;
        a.agreeYn = "Y";
        sessions.remove(r.header("gfsSessionId"));
        return Http.Res.json(obj("result", 1, "gfsSessionId", newSession(a)));
    }

    /** The signed-in account, which must be the one the body's usrId names (when it names one). */
    private Account self(Http.Req r, JsonObject b) {
        Account a = user(r);
        String usrId = str(b, "usrId");
        if (usrId != null && !usrId.isEmpty() && !usrId.equalsIgnoreCase(a.usrId))
            throw new Http.HttpError(403, obj("result", false, "message", "usrId is not the signed-in account"));
        return a;
    }

    private Http.Res agreeAge14(Http.Req r) {
        JsonObject b = r.json();
        Account a = self(r, b);
        if (!"Y".equals(str(b, "agreeAge14"))) return Http.Res.json(obj("result", false));
        a.agreeAge14 = "Y";
        return Http.Res.json(obj("result", true));
    }

    private Http.Res pushPermit(Http.Req r) {
        JsonObject b = r.json();
        Account a = user(r);
        int permit = num(b, "permitYn");
        if (permit != 0 && permit != 1) return Http.Res.json(obj("result", false));
        a.pushPermits.put(num(b, "pushType"), permit);
        a.pushPermitDates.put(num(b, "pushType"), s.now());
        return Http.Res.json(obj("result", true));
    }

    private Http.Res marketingPermit(Http.Req r) {
        JsonObject b = r.json();
        Account a = self(r, b);
        String yn = str(b, "marketingPermitYN");
        if (!"Y".equals(yn) && !"N".equals(yn)) return Http.Res.json(obj("result", false));
        a.marketingPermit = yn;
        return Http.Res.json(obj("result", true));
    }

    /** GET accounts/resetPasswordMail: 1 mail sent, 2 cannot send (social account), 3 no such account. */
    private Http.Res resetPasswordMail(Http.Req r) {
        String usrId = r.q("usrId");
        Account a = usrId == null ? null : byId.get(usrId.trim().toLowerCase());
        if (a == null || a.withdrawn) return Http.Res.json(obj("result", 3));
        if (a.provider != PROVIDER_EMAIL) return Http.Res.json(obj("result", 2));
        String token = UUID.randomUUID().toString().replace("-", "");
        resetTokens.put(token, a.usrNo);
        Map<String, String> mail = new LinkedHashMap<>();
        mail.put("to", a.usrId);
        mail.put("locale", r.q("locale"));
        mail.put("subject", "Reset your password");
        mail.put("link", s.baseUrl() + "/common/resetPassword?token=" + token);
        outbox.add(mail);
        return Http.Res.json(obj("result", 1));
    }

    /** Sets a new password from a reset link's token; false when the token is unknown or the password invalid. */
    boolean resetPassword(String token, String password) {
        Integer no = token == null ? null : resetTokens.get(token);
        if (no == null || !validPassword(password)) return false;
        resetTokens.remove(token);
        Account a = byNo.get(no);
        setPassword(a, password);
        a.failCnt = 0;
        return true;
    }

    /** PUT accounts/updatePassword: a new password, or "" to keep the current one for another 3 months. */
    private Http.Res updatePassword(Http.Req r) {
        JsonObject b = r.json();
        Account a = self(r, b);
        String p = str(b, "password");
        if (p == null || p.isEmpty()) {
            a.passwordChangedAt = s.now();
            return Http.Res.json(obj("result", true));
        }
        if (!validPassword(p) || a.provider != PROVIDER_EMAIL) return Http.Res.json(obj("result", false));
        setPassword(a, p);
        return Http.Res.json(obj("result", true));
    }

    private Http.Res resetDormant(Http.Req r) {
        JsonObject b = r.json();
        Account a = self(r, b);
        if (!a.dormant) return Http.Res.json(obj("result", false));
        a.dormant = false;
        return Http.Res.json(obj("result", true));
    }

    void withdraw(Account a) {
        a.withdrawn = true;
        sessions.values().removeIf(no -> no == a.usrNo);
    }

    // ---------------------------------------------------------------- user info

    /** The LogInUserInfo (with clubs) of an account, its membership fields from its purchases. */
    Map<String, Object> userInfo(Account a, boolean withClubs) {
        List<Map<String, Object>> push = new ArrayList<>();
        int seq = 1;
        for (Map.Entry<Integer, Integer> e : a.pushPermits.entrySet())
            push.add(obj("pushPermitSeq", seq++, "pushType", e.getKey(), "permitYn", e.getValue(), "regDate", a.pushPermitDates.get(e.getKey())));
        Map<String, Object> m = obj("inFlowType", a.provider, "profile", a.profile, "nickName", a.nickName,
                "usrId", a.usrId, "countryCode", a.countryCode, "birthday", a.birthday, "gender", a.gender,
                "accountState", 0,
                "agreeAge14", a.agreeAge14, "marketingPermit", a.marketingPermit, "dormantYn", a.dormant ? "Y" : "N",
                "passwordOver3Month", passwordOver3Month(a), "agreeYn", a.agreeYn, "pushPermits", push,
                "hcp", a.hcp, "birthdayYmd", a.birthdayYmd, "totalAgreeStatus", a.healthAgree,
                "decaUUid", a.decaUUid);
        m.putAll(s.shop.membershipFields(a));
        m.put("purchases", s.shop.purchasesOf(a));
        if (withClubs) m.put("clubs", a.clubs);
        return m;
    }

    private Http.Res updateUserInfo(Http.Req r) {
        JsonObject b = r.json();
        Account a = self(r, b);
        String nick = str(b, "nickName");
        if (nick != null) {
            if (nick.trim().isEmpty() || nick.length() > 30) return Http.Res.json(obj("result", false));
            a.nickName = nick.trim();
        }
        if (str(b, "countryCode") != null) a.countryCode = str(b, "countryCode");
        if (str(b, "birthdayYmd") != null) a.birthdayYmd = str(b, "birthdayYmd");
        if (b.has("birthday")) a.birthday = b.get("birthday").getAsLong();
        if (b.has("gender")) a.gender = b.get("gender").getAsInt();
        if (b.has("hcp")) a.hcp = b.get("hcp").getAsFloat();
        return Http.Res.json(obj("result", true));
    }

    private Http.Res uploadProfile(Http.Req r) {
        Account a = user(r);
        for (Http.Part p : r.parts()) {
            if ("profileImage".equals(p.name) && p.data.length > 0) {
                String name = "/" + a.usrNo + "_" + s.now() + ".jpg";
                s.pages.putImage("profile" + name, p.data);
                a.profile = name;
                return Http.Res.json(obj("result", name));
            }
        }
        throw new Http.HttpError(400, obj("result", null, "message", "profileImage part required"));
    }

    private Http.Res healthConnect(Http.Req r) {
        JsonObject b = r.json();
        Account a = user(r);
        a.healthAgree = b.has("totalAgree") && b.get("totalAgree").getAsBoolean();
        a.healthAgreeDate = s.now();
        return Http.Res.json(obj("status", 1, "totalAgreeStatus", a.healthAgree,
                "totalAgreeDate", date(a.healthAgreeDate, "yyyy-MM-dd HH:mm:ss"), "utcTotalAgreeDate", a.healthAgreeDate));
    }

    private Http.Res deviceFcm(Http.Req r) {
        JsonObject b = r.json();
        String deviceId = str(b, "deviceId");
        if (deviceId == null || deviceId.isEmpty()) return Http.Res.json(400, obj("result", false));
        Account a = userOrNull(r);
        Map<String, Object> d = obj("deviceId", deviceId, "fcmToken", str(b, "fcmToken"), "osType", str(b, "osType"),
                "locale", str(b, "locale"), "serviceType", str(b, "serviceType"),
                "usrNo", a == null ? null : a.usrNo, "appVersionCode", r.header("appVersionCode"), "updated", s.now());
        devices.put(deviceId, d);
        return Http.Res.json(obj("result", true));
    }

    // ---------------------------------------------------------------- golf-bag clubs

    private Map<String, Object> club(Account a, int clubSeq) {
        for (Map<String, Object> c : a.clubs) if (((Number) c.get("clubSeq")).intValue() == clubSeq) return c;
        return null;
    }

    private Map<String, Object> clubFields(JsonObject b, int clubSeq) {
        int type = num(b, "clubType"), id = num(b, "clubId");
        if (type <= 0 || id / 100 != type) throw new Http.HttpError(400, obj("result", false, "message", "clubId must be clubType*100+code"));
        return obj("clubSeq", clubSeq, "clubType", type, "clubId", id,
                "distance", b.has("distance") ? b.get("distance").getAsDouble() : -1.0,
                "loft", b.has("loft") ? b.get("loft").getAsFloat() : -1.0f,
                "activeYn", b.has("activeYn") ? b.get("activeYn").getAsInt() : 1);
    }

    private boolean sameClub(Map<String, Object> c, Map<String, Object> d) {
        return c.get("clubId").equals(d.get("clubId")) && c.get("loft").equals(d.get("loft"))
                && !c.get("clubSeq").equals(d.get("clubSeq"));
    }

    private Http.Res addClub(Http.Req r) {
        Account a = user(r);
        Map<String, Object> c = clubFields(r.json(), nextClubSeq);
        for (Map<String, Object> o : a.clubs) if (sameClub(o, c)) return Http.Res.json(409, obj("result", false));
        nextClubSeq++;
        a.clubs.add(c);
        Map<String, Object> res = obj("result", true);
        res.putAll(c);
        return Http.Res.json(res);
    }

    /** Puts a club (clubId = clubType*100 + code) in the account's golf bag, as the bag screen's call does. */
    void addClub(Account a, int clubId) {
        a.clubs.add(obj("clubSeq", nextClubSeq++, "clubType", clubId / 100, "clubId", clubId,
                "distance", -1.0, "loft", -1.0f, "activeYn", 1));
    }

    private Http.Res modifyClub(Http.Req r) {
        Account a = user(r);
        JsonObject b = r.json();
        Map<String, Object> old = club(a, num(b, "clubSeq"));
        if (old == null) return Http.Res.json(404, obj("result", false));
        Map<String, Object> c = clubFields(b, num(b, "clubSeq"));
        for (Map<String, Object> o : a.clubs) if (sameClub(o, c)) return Http.Res.json(409, obj("result", false));
        old.putAll(c);
        Map<String, Object> res = obj("result", true);
        res.putAll(c);
        return Http.Res.json(res);
    }

    private Http.Res deleteClub(Http.Req r) {
        Account a = user(r);
        Map<String, Object> c = club(a, (int) r.varLong("clubSeq"));
        if (c == null) return Http.Res.json(404, obj("result", false));
        a.clubs.remove(c);
        Map<String, Object> res = obj("result", true);
        res.putAll(c);
        return Http.Res.json(res);
    }

    static String date(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getDefault());
        return f.format(new Date(millis));
    }
}
