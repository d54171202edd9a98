package ai.examroom.auth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.examroom.auth.ActivityLogin.LoginContract;
import ai.examroom.auth.ActivityLogin.api.LoginInteractorImpl;
import ai.examroom.auth.ActivityLogin.model.Login;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.NotificationBlock.NotificationBlockService;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Session;
import com.opentok.android.Stream;

import com.sun.net.httpserver.HttpServer;

import examserver.BackendServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Support shared by the tests and the launcher: the backend replacement, sign-in, waiting on the main looper, video peers. */
public final class TestSupport {

    /** Starts the backend replacement and points the app's config, API and AI-log addresses at it. */
    public static BackendServer startServer() {
        BackendServer server = BackendServer.start(0);
        Constants.GET_BASE_URL = server.configUrl();
        Constants.BASE_URL = server.apiUrl();
        Constants.AI_LOG_URL = server.aiLogUrl();
        return server;
    }

    /** Points the app's API address at a path that the backend replacement answers 404 to, as a server in error would. */
    public static void answerApiCallsWithAnError(BackendServer server) {
        Constants.BASE_URL = server.apiUrl().replace("/api/", "/missing/");
    }

    /** Points the API address at a server answering every call with status 200 and the body reply[0] holds then. */
    public static HttpServer answerApiCallsWith(String[] reply) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        Constants.BASE_URL = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
        return http;
    }

    /** A listener of the given type that adds "method:first argument" to heard for each call. */
    public static <T> T recorder(Class<T> type, List<String> heard) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            heard.add(method.getName() + (args == null ? "" : ":" + args[0]));
            return null;
        }));
    }

    /** Idles the main looper (its clock standing still) until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(Duration.ZERO, done);
    }

    /** The same, with the main looper's clock moved on by step each round (for delayed posts). */
    public static void await(Duration step, BooleanSupplier done) throws InterruptedException {
        boolean met;
        for (long end = System.currentTimeMillis() + 10_000; !(met = done.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            if (step.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", met);
    }

    /** Signs in as LoginPresenterImpl stores it: the interactor's response into the session. */
    public static LoginResponse signIn(Context context, String email, String password) throws InterruptedException {
        LoginResponse[] login = new LoginResponse[1];
        new LoginInteractorImpl().login(new LoginContract.LoginInteractor.OnFinishedListener() {
            @Override
            public void onLoginFinished(String message, LoginResponse response) {
                login[0] = response;
            }

            @Override
            public void onLoginFailure(String message) {
            }
        }, context, new Login(email, password), "");
        await(() -> login[0] != null);
        new SessionManager(context).loginCandidate(login[0]);
        return login[0];
    }

    /** Keeps the signed-in candidate but with a token the server does not know. */
    public static void expireSessionToken(Context context) {
        SessionManager session = new SessionManager(context);
        LoginResponse stale = session.getLoginDetails();
        stale.setToken("expired");
        session.loginCandidate(stale);
    }

    /** A device where the candidate has allowed camera, microphone and notification access. */
    public static void allowCameraMicrophoneAndNotificationAccess(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationBlockService.class).flattenToString());
    }

    /** A second video stand-in session on the same id, recording the stream names and "type|data" signals it sees. */
    public static Session connectWatchingSession(Context context, String sessionId, String token,
            List<String> streams, List<String> signals) {
        Session session = new Session.Builder(context, "local-video-key", sessionId).build();
        session.setSessionListener(new Session.SessionListener() {
            public void onConnected(Session s) { }
            public void onDisconnected(Session s) { }
            public void onStreamReceived(Session s, Stream stream) { streams.add(stream.getName()); }
            public void onStreamDropped(Session s, Stream stream) { }
            public void onError(Session s, OpentokError e) { }
        });
        session.setSignalListener((Session s, String type, String data, Connection c) -> signals.add(type + "|" + data));
        session.connect(token);
        return session;
    }
}
