// Stand-in for the OpenTok Android SDK's Session, written from the app's calls. No network:
// sessions built in one process with the same session id see each other's streams and signals.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError opentokError);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public interface ReconnectionListener {
        void onReconnecting(Session session);

        void onReconnected(Session session);
    }

    public static class Builder {
        private final String sessionId;

        /**
         * The context and API key are dropped here, whereas the SDK uses the key to reach the
         * OpenTok service.
         */
        public Builder(Context context, String apiKey, String sessionId) {
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(sessionId);
        }
    }

    // Process-wide routing: session id -> sessions connected to it.
    private static final Map<String, List<Session>> CONNECTED = new HashMap<>();

    private final String sessionId;
    private final List<Stream> streams = new ArrayList<>();
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private Connection connection;
    private boolean connected;

    private Session(String sessionId) {
        this.sessionId = sessionId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    // The stand-in never loses its connection, so it never reconnects.
    public void setReconnectionListener(ReconnectionListener listener) {
    }

    public void connect(String token) {
        // Any non-empty token connects here, whereas the SDK checks the token with the service and
        // reports a bad one through onError.
        if (token == null || token.isEmpty() || sessionId == null || sessionId.isEmpty()) {
            OpentokError error = new OpentokError(OpentokError.Domain.SessionErrorDomain,
                    OpentokError.ErrorCode.SessionNullOrInvalidParameter, "Session id or token is empty");
            post(() -> {
                if (sessionListener != null) sessionListener.onError(this, error);
            });
            return;
        }
        connected = true;
        connection = new Connection();
        List<Stream> existing = new ArrayList<>();
        synchronized (CONNECTED) {
            List<Session> peers = CONNECTED.get(sessionId);
            if (peers == null) {
                peers = new ArrayList<>();
                CONNECTED.put(sessionId, peers);
            }
            for (Session peer : peers) {
                existing.addAll(peer.streams);
            }
            peers.add(this);
        }
        post(() -> {
            if (connected && sessionListener != null) sessionListener.onConnected(this);
        });
        for (Stream stream : existing) {
            deliverStream(stream, true);
        }
    }

    public void disconnect() {
        if (!connected) {
            return;
        }
        for (Stream stream : new ArrayList<>(streams)) {
            unpublish(stream.publisher);
        }
        synchronized (CONNECTED) {
            List<Session> peers = CONNECTED.get(sessionId);
            peers.remove(this);
            if (peers.isEmpty()) {
                CONNECTED.remove(sessionId);
            }
        }
        connected = false;
        post(() -> {
            if (sessionListener != null) sessionListener.onDisconnected(this);
        });
    }

    public void publish(PublisherKit publisher) {
        if (!connected) {
            OpentokError error = new OpentokError(OpentokError.Domain.PublisherErrorDomain,
                    OpentokError.ErrorCode.SessionIllegalState, "Session is not connected");
            post(() -> {
                if (publisher.listener != null) publisher.listener.onError(publisher, error);
            });
            return;
        }
        Stream stream = new Stream(publisher.name, publisher);
        publisher.stream = stream;
        streams.add(stream);
        if (publisher.capturer != null) {
            publisher.capturer.startCapture();
        }
        post(() -> {
            if (publisher.listener != null) publisher.listener.onStreamCreated(publisher, stream);
        });
        for (Session peer : peers()) {
            peer.deliverStream(stream, true);
        }
    }

    public void unpublish(PublisherKit publisher) {
        Stream stream = publisher.stream;
        if (stream == null) {
            return;
        }
        publisher.stream = null;
        streams.remove(stream);
        if (publisher.capturer != null) {
            publisher.capturer.stopCapture();
        }
        for (Session peer : peers()) {
            peer.deliverStream(stream, false);
        }
    }

    /**
     * Does nothing here, so subscribers never get media, whereas in the SDK subscribe starts
     * receiving the stream's audio and video.
     */
    public void subscribe(SubscriberKit subscriber) {
    }

    public void unsubscribe(SubscriberKit subscriber) {
    }

    public void sendSignal(String type, String data) {
        if (!connected) {
            return;
        }
        Connection from = connection;
        List<Session> receivers = peers();
        receivers.add(this);
        for (Session receiver : receivers) {
            post(() -> {
                if (receiver.connected && receiver.signalListener != null) {
                    receiver.signalListener.onSignalReceived(receiver, type, data, from);
                }
            });
        }
    }

    /**
     * Empty here, whereas in the SDK onPause and onResume pause and resume the video of the
     * session's publisher and subscribers.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    // The other sessions connected to this session id.
    private List<Session> peers() {
        List<Session> result = new ArrayList<>();
        synchronized (CONNECTED) {
            List<Session> peers = CONNECTED.get(sessionId);
            if (peers != null) {
                result.addAll(peers);
            }
        }
        result.remove(this);
        return result;
    }

    private void deliverStream(Stream stream, boolean received) {
        post(() -> {
            if (!connected || sessionListener == null) return;
            if (received) {
                sessionListener.onStreamReceived(this, stream);
            } else {
                sessionListener.onStreamDropped(this, stream);
            }
        });
    }
}
