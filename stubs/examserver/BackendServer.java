/*
 * Replacement for the app's backend (the REST API of ApiInterface, the config JSON at
 * Constants.GET_BASE_URL and the AI gesture log), for local runs and tests. Not the real service:
 * a small in-memory server on 127.0.0.1 whose starting state comes from /examserver/data.json.
 */
package examserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final String OPEN = "open", COMPLETED = "completed", CANCELLED = "cancelled";
    static final String AUTH_FAILED = "JToken Authentication Failed";

    static class Candidate {
        String id, loginId, password, first, last, mobile, clientId, pic = "", picBase64, pattern1, pattern2;
        boolean identity;
    }

    static class Exam {
        JsonObject def;
        String id, candidateId, state = OPEN;
        /** The endpoints that have received a request for this exam. */
        final Set<String> received = new HashSet<>();
    }

    private final HttpServer http;
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Candidate> candidates = new LinkedHashMap<>();
    private final Map<String, Exam> exams = new LinkedHashMap<>();
    private final Map<String, Candidate> tokens = new HashMap<>(), resetTokens = new HashMap<>();
    private final Map<String, String> passcodes = new HashMap<>();
    private final Map<String, String> currentExam = new HashMap<>();
    private final Map<String, List<Map<String, String>>> calls = new LinkedHashMap<>();
    private int quoteIndex, nextCandidateId = 1000;

    private BackendServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/examserver/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("candidates")) {
            JsonObject o = e.getAsJsonObject();
            Candidate c = new Candidate();
            c.id = s(o, "CandidateID");
            c.loginId = s(o, "LoginUserID");
            c.password = s(o, "Password");
            c.first = s(o, "FirstName");
            c.last = s(o, "LastName");
            c.mobile = s(o, "MobileNo");
            c.clientId = s(o, "ClientID");
            c.identity = o.get("IdentityRegistered").getAsBoolean();
            addCandidate(c, o.getAsJsonArray("Exams"));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "examserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Exam backend replacement running. Config URL (Constants.GET_BASE_URL): " + server.configUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String configUrl() {
        return base() + "url1.json";
    }

    /** The B_URL the config gives (Constants.BASE_URL). */
    public String apiUrl() {
        return base() + "api/";
    }

    /** Where tests point Constants.AI_LOG_URL. */
    public String aiLogUrl() {
        return base() + "ai/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Requests received on an endpoint (e.g. "Review", "gesturelog"), oldest first. */
    public synchronized List<Map<String, String>> calls(String endpoint) {
        return new ArrayList<>(calls.getOrDefault(endpoint, Collections.emptyList()));
    }

    /** A candidate's current data by login ID (CandidateID, FirstName, ..., IdentityRegistered, Pattern1), or null. */
    public synchronized Map<String, String> candidate(String loginId) {
        Candidate c = byLogin(loginId);
        if (c == null) return null;
        Map<String, String> m = profile(c);
        m.put("IdentityRegistered", "" + c.identity);
        m.put("Pattern1", c.pattern1);
        return m;
    }

    /** The last passcode made by SingleSignInFrgtPwd Flag 1 (the stand-in for the mail), or null. */
    public synchronized String passcode(String loginId) {
        return passcodes.get(loginId.toLowerCase(Locale.ROOT));
    }

    /** The exam's state: open, completed or cancelled; null if unknown. */
    public synchronized String examStatus(String examId) {
        Exam x = exams.get(examId);
        return x == null ? null : x.state;
    }

    /** Changes an exam's state, as a proctor or the exam's end would; status polls and token requests see it. */
    public synchronized void setExamStatus(String examId, String state) {
        exams.get(examId).state = state;
    }

    // ---- HTTP ----

    private String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = ex.getRequestBody().readAllBytes();
        Object out;
        int code = 200;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.equals("/url1.json")) {
                out = config();
            } else if (path.startsWith("/exam/")) {
                Exam x = exams.get(path.substring(6));
                out = x == null ? null : "<html><body><h1>" + s(x.def, "ExamTitle") + "</h1><p>Exam content.</p></body></html>";
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("/pic/")) {
                Candidate c = candidates.get(path.substring(5).replace(".png", ""));
                out = c == null || c.picBase64 == null ? null : Base64.getMimeDecoder().decode(c.picBase64);
                type = "image/png";
            } else if (path.startsWith("/api/") || path.startsWith("/ai/gesturelog")) {
                String name = path.startsWith("/ai/") ? "gesturelog" : path.substring(5);
                Map<String, String> req = toMap(new String(in, StandardCharsets.UTF_8));
                calls.computeIfAbsent(name, k -> new ArrayList<>()).add(req);
                try {
                    out = api(name, req);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 500;
                    out = map("Result", "0", "Message", "Server error: " + e);
                }
                if (out instanceof String) type = "text/plain; charset=utf-8";
            } else {
                out = null;
            }
        }
        byte[] body = out == null ? "{\"Result\":\"0\",\"Message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8)
                : out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? (String) out : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out == null ? "application/json" : type);
        ex.sendResponseHeaders(out == null ? 404 : code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Map<String, Object> config() {
        List<Map<String, String>> clients = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("clients")) {
            Map<String, String> c = new LinkedHashMap<>();
            c.put("CLIENT_ID", s(e.getAsJsonObject(), "CLIENT_ID"));
            c.put("IS_EXAM_START", s(e.getAsJsonObject(), "IS_EXAM_START"));
            c.put("IS_TIMER_NEED", s(e.getAsJsonObject(), "IS_TIMER_NEED"));
            clients.add(c);
        }
        return map("B_URL", apiUrl(), "Client", clients);
    }

    // ---- API ----

    private Object api(String name, Map<String, String> r) {
        switch (name) {
            case "CandidateSignIn": return signIn(r);
            case "CandidateRegistration": return register(r);
            case "SingleSignInFrgtPwd": return forgotPassword(r);
            case "gesturelog":
                return exams.containsKey(r.getOrDefault("id", "").split("_")[0]) ? "Log stored" : "Unknown exam";
        }
        String token = r.containsKey("JToken") ? r.get("JToken") : r.containsKey("jToken") ? r.get("jToken") : r.get("JwtToken");
        Candidate c = token == null ? null : tokens.get(token);
        if (c == null) {
            return map("Result", "0", "Message", AUTH_FAILED, "Status", AUTH_FAILED, "MatchResult", "false", "MatchMessage", AUTH_FAILED);
        }
        switch (name) {
            case "Appconfig": {
                JsonObject app = data.getAsJsonObject("appConfig");
                return map("Result", "1", "Message", "ok", "AVC", app.get("AVC").getAsInt(), "IM", app.get("IM").getAsBoolean());
            }
            case "CandidateLogout":
                tokens.remove(token);
                return ok("Logged out");
            case "CandidateScheduledExamList": {
                List<Map<String, String>> records = new ArrayList<>();
                for (Exam x : exams.values()) {
                    if (x.candidateId.equals(c.id) && x.state.equals(OPEN)) {
                        Map<String, String> rec = details(x);
                        rec.put("ERSExamCandidateID", "9" + x.id);
                        rec.put("VMasterID", s(x.def, "VMasterID"));
                        records.add(rec);
                    }
                }
                return map("Result", 1, "Records", records);
            }
            case "CandidateGetProfile":
                return map("Status", "Success", "Result", "1", "RecordsSuccess", profile(c),
                        "IdentityDetails", map("IdentityID", c.identity));
            case "SingleUpdateProfile": {
                c.first = r.getOrDefault("FirstName", c.first);
                c.last = r.getOrDefault("LastName", c.last);
                c.mobile = r.getOrDefault("MobileNo", c.mobile);
                c.loginId = r.getOrDefault("EmailID", c.loginId);
                String pic = r.getOrDefault("ProfilePic", c.pic);
                if (pic.isEmpty() || pic.startsWith("http")) {
                    c.pic = pic;
                } else { // a Base64 picture: kept as given and served back under /pic/
                    c.picBase64 = pic;
                    c.pic = base() + "pic/" + c.id + ".png?v=" + random.nextInt(1000000);
                }
                return map("Result", "1", "Status", "Profile updated", "Message", "Profile updated");
            }
            case "CandidateIdentityRegistration":
                c.identity = true;
                return map("Result", "1", "Status", "Identity registered successfully");
            case "TypingDNADynamicParaProvider": {
                JsonArray quotes = data.getAsJsonArray("quotes");
                JsonObject q = quotes.get(quoteIndex++ % quotes.size()).getAsJsonObject();
                return map("Result", "1", "quote", s(q, "quote"), "author", s(q, "author"));
            }
            case "CandidateTypingDNARegistration": {
                String p1 = r.get("Saved_TPattern1"), p2 = r.get("Saved_TPattern2");
                if (TypingPatterns.timings(p1).isEmpty() || TypingPatterns.timings(p2).isEmpty()) {
                    return map("Result", "false", "Message", "typing patterns are missing");
                }
                c.pattern1 = p1;
                c.pattern2 = p2;
                return map("Result", "true", "Message", "registered successfully");
            }
        }
        // QMGetAccessAssessmentURL sends no exam: it answers for the exam last given a video token.
        String examId = name.equals("QMGetAccessAssessmentURL") ? currentExam.get(c.id)
                : r.containsKey("ExamID") ? r.get("ExamID") : r.get("examID");
        Exam x = examId == null ? null : exams.get(examId);
        if (x == null || !x.candidateId.equals(c.id)) {
            // No record to send: a plain-text answer, which the app's exam-id search reads as an invalid id.
            if (name.equals("CandidateExamRecords")) return "Unknown exam";
            return map("Result", "0", "Message", "Unknown exam", "Status", "Unknown exam", "MatchResult", "false", "MatchMessage", "Unknown exam");
        }
        x.received.add(name);
        boolean open = x.state.equals(OPEN);
        switch (name) {
            case "CandidateExamRecords": {
                return map("Result", "1", "Message", "Success", "ExamStatus", x.def.get("ExamStatus").getAsInt(),
                        "ExamAuth", x.def.get("ExamAuth").getAsInt(), "ExamDetails", details(x),
                        "ExamRules", x.def.get("ExamRules"), "ProctorRules", x.def.get("ProctorRules"),
                        "Authentications", map("IdentityID", c.identity ? 1 : 0));
            }
            case "getOnscreenTerm": return map("Result", "1", "Terms", s(x.def, "Terms") + s(data, "termsForAll"));
            case "ERTokboxCreatetoken": case "ERTokbokGettoken":
                if (!open) return closed(x);
                currentExam.put(c.id, x.id);
                return map("Result", "1", "Message", "Token created", "SessionID", "session-" + x.id,
                        "Apikey", s(data, "apiKey"), "Token", "T1==" + newToken());
            case "QMGetAccessAssessmentURL":
                return map("Result", "1", "ExamURL", details(x).get("ExamURL"));
            case "CandidateVerifyExamStatus":
                return open ? map("Result", "1", "Status", "Exam is open", "Message", "Exam is open") : closed(x);
            case "CandidateSystemVerification":
                return map("Result", open ? 1 : 0, "Status", open ? "System verified" : "Exam is " + x.state);
            case "CandidateTDNAVerification": {
                double score = Math.max(TypingPatterns.similarity(r.get("Entered_TPattern1"), c.pattern1),
                        TypingPatterns.similarity(r.get("Entered_TPattern1"), c.pattern2));
                boolean match = score >= TypingPatterns.THRESHOLD;
                return map("Result", "1", "MatchResult", "" + match, "MatchMessage",
                        c.pattern1 == null ? "No typing pattern registered" : match ? "Typing pattern matched" : "Typing pattern did not match");
            }
            case "CandidatePhotoIDVerification": case "CandidateFaceVerification": {
                String img = r.get(name.equals("CandidateFaceVerification") ? "FaceFrontSide" : "photoID");
                if (img == null || img.isEmpty() || img.equals("null")) {
                    x.received.remove(name);
                    return map("Result", "0", "Message", "No image received");
                }
                return map("Result", "1", "Message", "Received, waiting for approval");
            }
            case "CandidateVerificationCheck": {
                // Flag -> the step that must have been received for this exam, after
                // TestActivityPresenter.onVerificationCheckDone: 1 system check (SysAppr),
                // 2 photo ID (PhotoIDAppr), 3 face (FaceScanAppr), 6 360 scan and 7 room scan (both
                // done on Scan360Activity, which polls CandidateVerifyExamStatus).
                String step;
                switch (r.getOrDefault("Flag", "")) {
                    case "1": step = "CandidateSystemVerification"; break;
                    case "2": step = "CandidatePhotoIDVerification"; break;
                    case "3": step = "CandidateFaceVerification"; break;
                    case "6": case "7": step = "CandidateVerifyExamStatus"; break;
                    default: return map("Result", "0", "Message", "Unknown verification step");
                }
                return x.received.contains(step) ? ok("Approved") : map("Result", "0", "Message", "Waiting for " + step);
            }
            case "CandidateCancelledByExam": case "SMCancelExam":
                if (!open) return closed(x);
                x.state = CANCELLED;
                return map("Result", "1", "Status", "Exam cancelled", "Message", "Exam cancelled");
            case "CandidateExamCompleted":
                if (!open) return closed(x);
                x.state = COMPLETED;
                return ok("Exam completed");
            case "Review":
                return ok("Thank you for your review");
            case "OBUpdateStatus": case "ERExamStatusChange": case "AIExamReports":
                return open ? ok("Status updated") : closed(x);
        }
        return map("Result", "0", "Message", "Unknown endpoint " + name);
    }

    private Object signIn(Map<String, String> r) {
        Candidate c = byLogin(r.getOrDefault("LoginUserID", ""));
        if (c == null || !c.password.equals(r.get("LoginPassword"))) {
            return map("Result", 0, "Status", "Failed", "Message", "Invalid username or password");
        }
        String token = newToken();
        tokens.put(token, c);
        Map<String, Object> m = new LinkedHashMap<>(profile(c));
        m.putAll(map("Result", 1, "Status", "Success", "Message", "Login successful", "Token", token, "RoleID", 10,
                "ClientID", c.clientId));
        return m;
    }

    private Object register(Map<String, String> r) {
        String email = r.getOrDefault("EmailID", "").trim();
        if (email.isEmpty() || r.getOrDefault("LoginPassword", "").isEmpty()) {
            return map("Result", "0", "Status", "Email and password are required");
        }
        if (byLogin(email) != null) return map("Result", "0", "Status", "This email is already registered");
        Candidate c = new Candidate();
        c.id = "" + nextCandidateId++;
        c.loginId = email;
        c.password = r.get("LoginPassword");
        c.first = r.getOrDefault("FirstName", "");
        c.last = r.getOrDefault("LastName", "");
        c.mobile = r.getOrDefault("MobileNo", "");
        c.clientId = s(data.getAsJsonArray("clients").get(0).getAsJsonObject(), "CLIENT_ID");
        addCandidate(c, data.getAsJsonArray("newCandidateExams"));
        return map("Result", "1", "Status", "Registration successful", "Message", "Registration successful", "CandidateID", c.id);
    }

    private Object forgotPassword(Map<String, String> r) {
        String login = r.getOrDefault("LoginID", "");
        Candidate c = byLogin(login);
        switch (r.getOrDefault("Flag", "")) {
            case "1": {
                if (c == null) return map("Result", "0", "Message", "This email is not registered");
                String code = String.format("%06d", random.nextInt(1000000));
                passcodes.put(login.toLowerCase(Locale.ROOT), code);
                System.out.println("Passcode for " + login + ": " + code);
                return ok("Passcode sent to " + login);
            }
            case "2": {
                String code = passcodes.get(login.toLowerCase(Locale.ROOT));
                if (c == null || code == null || !code.equals(r.get("EPasscode"))) return map("Result", "0", "Message", "Invalid passcode");
                passcodes.remove(login.toLowerCase(Locale.ROOT));
                String token = newToken();
                resetTokens.put(token, c);
                return map("Result", "1", "Message", "Passcode verified", "Token", token);
            }
            case "3": {
                Candidate rc = resetTokens.get(r.getOrDefault("JToken", ""));
                String pw = r.getOrDefault("NewPassword", "");
                if (rc == null || pw.isEmpty()) return map("Result", "0", "Message", "Invalid or expired reset request");
                resetTokens.remove(r.get("JToken"));
                rc.password = pw;
                return ok("Password changed");
            }
        }
        return map("Result", "0", "Message", "Unknown flag");
    }

    // ---- helpers ----

    /** Adds a candidate with their exams: each from a template of data.json, ExamID = template ID + CandidateID. */
    private void addCandidate(Candidate c, JsonArray templates) {
        candidates.put(c.id, c);
        nextCandidateId = Math.max(nextCandidateId, Integer.parseInt(c.id) + 1);
        for (JsonElement t : templates) {
            for (JsonElement e : data.getAsJsonArray("examTemplates")) {
                if (s(e.getAsJsonObject(), "ExamID").equals(t.getAsString())) {
                    Exam x = new Exam();
                    x.def = e.getAsJsonObject();
                    x.id = t.getAsString() + c.id;
                    x.candidateId = c.id;
                    exams.put(x.id, x);
                }
            }
        }
    }

    private Map<String, String> details(Exam x) {
        Date start = new Date(System.currentTimeMillis() + x.def.get("StartOffsetMinutes").getAsLong() * 60_000L);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("ExamID", x.id);
        m.put("ClientID", candidates.get(x.candidateId).clientId);
        m.put("ExamURL", base() + "exam/" + x.id);
        m.put("CandidateID", x.candidateId);
        m.put("ExamTitle", s(x.def, "ExamTitle"));
        m.put("ExamDate", utc("dd MMMM yyyy").format(start));
        m.put("ExamTime", utc("HH:mm:ss").format(start));
        m.put("ExamDuration", s(x.def, "ExamDuration"));
        return m;
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private Map<String, String> profile(Candidate c) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("CandidateID", c.id);
        m.put("EmailID", c.loginId);
        m.put("FirstName", c.first);
        m.put("LastName", c.last);
        m.put("MobileNo", c.mobile);
        m.put("ProfilePic", c.pic);
        return m;
    }

    private Candidate byLogin(String login) {
        for (Candidate c : candidates.values()) {
            if (c.loginId.equalsIgnoreCase(login.trim())) return c;
        }
        return null;
    }

    private Map<String, Object> closed(Exam x) {
        return map("Result", "0", "Status", "Exam is closed", "Message", "Exam is closed (" + x.state + ")");
    }

    private static Map<String, Object> ok(String message) {
        return map("Result", "1", "Message", message, "Status", message);
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A request body (an object of strings) as a map; SMCancelExam's one-element array gives its object. */
    private static Map<String, String> toMap(String text) {
        JsonElement body = JsonParser.parseString(text);
        if (body.isJsonArray()) body = body.getAsJsonArray().get(0);
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
            m.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
        }
        return m;
    }
}
