// A working replacement of the app's server, for runs and tests: the web pages (terms, privacy,
// location terms, FAQ, photo-scoring help, password reset, the member's rounds, the home
// banner), uploaded images, and the contact-us, course-request and log-upload calls.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Http.esc;
import static stubs.server.Http.obj;

final class Pages {
    final StubServer s;
    /** Uploaded images by unit path, e.g. "profile/3_1700000000000.jpg". */
    final Map<String, byte[]> images = new HashMap<>();
    final List<Map<String, Object>> contactUs = new ArrayList<>();
    final List<Map<String, Object>> courseRequests = new ArrayList<>();
    final List<Map<String, Object>> externalLogs = new ArrayList<>();

    Pages(StubServer s) {
        this.s = s;
    }

    void putImage(String unitPath, byte[] data) {
        images.put(unitPath, data);
    }

    void routes(Http.Router r) {
        r.add("GET", "/images/{unit}/{name}", q -> image(q.var("unit") + "/" + q.var("name")));
        r.add("GET", "/images/{unit}/{dir}/{name}", q -> image(q.var("unit") + "/" + q.var("dir") + "/" + q.var("name")));
        r.add("GET", "/photoScoreImg/{dir}/{name}", q -> image("photoScoreImg/" + q.var("dir") + "/" + q.var("name")));
        r.add("GET", "/common/terms", q -> doc(q, "Terms of service", "Terms of service", "이용약관",
                "These terms govern the use of the golf caddie app and its services."));
        r.add("GET", "/common/privacy", q -> doc(q, "Privacy policy", "Privacy policy", "개인정보 처리방침",
                "We keep your e-mail, rounds and scores to run the service, and delete them when you delete your account."));
        r.add("GET", "/common/agreement", q -> doc(q, "Location terms", "Location terms", "위치기반서비스 이용약관",
                "Your location is used on the course to show distances and is not kept after the round."));
        r.add("GET", "/faq/list", q -> doc(q, "FAQ", "Frequently asked questions", "자주 묻는 질문",
                "<b>How do I download a course map?</b> Open the course and tap Download."));
        r.add("GET", "/photoScoring/guide", q -> doc(q, "Photo scoring", "How photo scoring works", "사진 채점 안내",
                "Take a picture of your paper scorecard; your scores appear in your records once it is read."));
        r.add("GET", "/common/resetPassword", this::resetForm);
        r.add("POST", "/common/resetPassword", this::resetSubmit);
        r.add("GET", "/myRounds", this::myRounds);
        r.add("GET", "/api/common/imageBanner/{lang}/MAIN/{foldable}", this::banner);
        r.add("GET", "/api/common/timestamp", q -> Http.Res.json(obj("serverTime", s.now() / 1000)));
        r.add("POST", "/api/contactUs", this::contactUs);
        r.add("POST", "/api/courseRequests", q -> courseRequest(q, "add"));
        r.add("POST", "/api/courseUpdateRequests", q -> courseRequest(q, "update"));
        r.add("POST", "/api/common/external/log/zipfile", this::externalLog);
    }

    private Http.Res image(String key) {
        byte[] b = images.get(key);
        if (b == null) throw new Http.HttpError(404, obj("message", "no such image"));
        return Http.Res.bytes("image/jpeg", b);
    }

    private static boolean korean(Http.Req q) {
        return "ko".equalsIgnoreCase(q.q("lang"));
    }

    private Http.Res doc(Http.Req q, String title, String heading, String headingKo, String text) {
        return Http.Res.html(200, korean(q) ? headingKo : title, "<p>" + text + "</p>");
    }

    private Http.Res resetForm(Http.Req q) {
        String token = q.q("token");
        if (token == null || !s.accounts.resetTokens.containsKey(token))
            return Http.Res.html(404, "Reset password", "<p>This link is no longer valid.</p>");
        return Http.Res.html(200, "Reset password", "<form method=\"post\"><input type=\"hidden\" name=\"token\" value=\"" + esc(token)
                + "\"><input type=\"password\" name=\"password\" minlength=\"8\" maxlength=\"32\"><button>Save</button></form>");
    }

    private Http.Res resetSubmit(Http.Req q) {
        Map<String, String> f = q.form();
        if (s.accounts.resetPassword(f.get("token"), f.get("password")))
            return Http.Res.html(200, "Reset password", "<p>Your password has been changed.</p>");
        return Http.Res.html(400, "Reset password", "<p>The link is no longer valid or the password is not 8 to 32 characters.</p>");
    }

    /** The member's rounds page, for the account its gfsEncToken names (the app's router picks the view after #). */
    private Http.Res myRounds(Http.Req q) {
        String token = q.q("gfsEncToken");
        Accounts.Account a = token == null ? null : s.accounts.byEncToken(token);
        if (a == null) return Http.Res.html(401, "My rounds", "<p>Please sign in again.</p>");
        StringBuilder sb = new StringBuilder("<p>" + esc(a.nickName) + "</p><ul>");
        for (Rounds.Round r : s.rounds.rounds.values()) {
            if (r.owner != a.usrNo || r.deleted()) continue;
            Map<String, Object> card = s.rounds.scorecard(r);
            int total = 0;
            for (Object h : (List<?>) card.get("scorePerHoleList")) total += (Integer) ((Map<?, ?>) h).get("score");
            sb.append("<li id=\"round-").append(r.seq()).append("\">")
                    .append(esc(Accounts.date(r.data.get("roundDate").getAsLong(), "yyyy-MM-dd"))).append(" ")
                    .append(esc(Courses.str(r.data, "golfclubNameEng"))).append(" ").append(total).append("</li>");
        }
        // the page tells the app's bridge that it has loaded (WebActivity's ACT0000)
        sb.append("</ul><script>if (window.android) android.iwebaction('{\"code\":\"ACT0000\"}');</script>");
        return Http.Res.html(200, "My rounds", sb.toString());
    }

    /** The home banner: a membership offer, or a thank-you to the member its decaUUid names. */
    private Http.Res banner(Http.Req q) {
        String id = q.q("decaUUid");
        Accounts.Account a = null;
        for (Accounts.Account x : s.accounts.byNo.values()) if (!x.withdrawn && x.decaUUid.equals(id)) a = x;
        boolean member = a != null && s.shop.hasMembership(a);
        String lang = q.var("lang").toUpperCase();
        String text = member ? ("KO".equals(lang) ? "프리미엄 회원님, 감사합니다" : "Thank you for being a premium member")
                : ("KO".equals(lang) ? "프리미엄으로 모든 코스 지도를 받으세요" : "Go premium for every course map");
        String style = "Y".equals(q.var("foldable")) ? "height:120px" : "height:80px";
        return Http.Res.html(200, "Banner", "<div class=\"banner\" style=\"" + style + "\">" + esc(text) + "</div>");
    }

    private Http.Res contactUs(Http.Req q) {
        Accounts.Account a = s.accounts.userOrNull(q);
        JsonObject b = q.json();
        String title = b.has("title") && !b.get("title").isJsonNull() ? b.get("title").getAsString().trim() : "";
        String detail = b.has("detail") && !b.get("detail").isJsonNull() ? b.get("detail").getAsString().trim() : "";
        if (title.isEmpty() || detail.isEmpty()) return Http.Res.json(400, obj("result", false));
        contactUs.add(obj("usrNo", a == null ? null : a.usrNo, "enquiryItem", b.has("enquiryItem") ? b.get("enquiryItem").getAsInt() : 0,
                "title", title, "detail", detail, "date", s.now()));
        return Http.Res.json(obj("result", true));
    }

    private Http.Res courseRequest(Http.Req q, String kind) {
        Accounts.Account a = s.accounts.user(q);
        JsonObject b = q.json();
        if (b.size() == 0) return Http.Res.json(400, obj("result", false));
        courseRequests.add(obj("usrNo", a.usrNo, "kind", kind, "request", b, "date", s.now()));
        return Http.Res.json(obj("result", true));
    }

    private Http.Res externalLog(Http.Req q) {
        Accounts.Account a = s.accounts.userOrNull(q);
        for (Http.Part p : q.parts()) {
            if ("file".equals(p.name) && p.data.length > 0) {
                externalLogs.add(obj("usrNo", a == null ? null : a.usrNo, "filename", p.filename, "size", p.data.length, "date", s.now()));
                return Http.Res.json(obj("externalLogSeq", externalLogs.size(), "roundSeq", 0, "roundMemberSeq", 0, "modifyDate", s.now()));
            }
        }
        return Http.Res.json(400, obj("message", "a non-empty file part is required"));
    }
}
