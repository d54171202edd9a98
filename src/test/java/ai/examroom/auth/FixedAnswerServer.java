package ai.examroom.auth;

import ai.examroom.auth.UtilityApplication.Constants;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A server on 127.0.0.1 that answers every API request with HTTP 200 and one JSON body, as a server leaving out keys would. */
public final class FixedAnswerServer {

    private final HttpServer http;

    /** Starts it and points Constants.BASE_URL at it; the session signed in before stays. */
    public FixedAnswerServer(String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        Constants.BASE_URL = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }
}
