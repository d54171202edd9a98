/*
 * Connects the exam screen to an OpenTok video session and drives it from the session, publisher,
 * subscriber, signal and reconnection callbacks. The constructor calls initializeSession. Once
 * onConnected fires, it builds the candidate camera publisher and publishes it, and adds a screen
 * publisher after an onboarding approval has set isOBAArrived. Incoming streams are subscribed and
 * kept in three parallel lists of id, name and subscriber that are passed to the view. Text
 * signals are routed by type to onboarding, proctoring and chat handlers on the view and the
 * TestActivityPresenter. Lifecycle callbacks write the static SESSION_STATUS, and
 * CheckTokBoxStatus reads it to decide whether to tear the session down with disconnectSession and
 * build a new one.
 */
package ai.examroom.auth.ActivityTest;

import ai.examroom.auth.ExamStart.Adapter.ChatListAdapter;
import ai.examroom.auth.ExamStart.Model.MessageModel;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.ScreenShare.CustomVideoCapturer;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.SystemRequirement;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class TokBoxPresenterImpl implements Session.SessionListener, PublisherKit.PublisherListener,
        SubscriberKit.SubscriberListener, Session.SignalListener, Serializable,
        TestActivityContract.ScreenShare, Session.ReconnectionListener,
        TestActivityContract.TokBoxPresenter {
    /**
     * Holds the name of the last lifecycle callback that recorded itself and is shared statically.
     * CheckTokBoxStatus rebuilds the session when it holds onReconnected, onError,
     * onStreamDestroyed or onDisconnected.
     */
    public static String SESSION_STATUS="SESSION_STATUS";
    private static final String TAG = "TokBoxPresenterImpl";
    private final Context context;
    public Session tokbox_session;
    private final List<MessageModel> chatMessageCollection = new ArrayList<>();
    private final TestActivityContract.TestView view;
    /**
     * Becomes true only in onConnected. It becomes false on a session disconnect, on a drop of the
     * onboarding agent stream and in disconnectSession. initializeSession skips building a new
     * session while this is true and a session exists.
     */
    public boolean sessionConnected = false;
    /**
     * streamList, streamName and subscribers are parallel: entry i of each belongs to the same
     * remote stream, so every add and remove must touch all three at the same index.
     */
    private ArrayList<String> streamList = new ArrayList<>();
    private ArrayList<String> streamName = new ArrayList<>();
    private ArrayList<Subscriber> subscribers = new ArrayList<>();
    private final TestActivityPresenter testPresenter;
    private Publisher candidate;
    private Publisher screen;
    private final SessionManager sessionManager;
    public static boolean isStreamDropped = false;
    /**
     * Set by the SysAppr onboarding signal; publishCandidateStream reads it to decide whether a
     * screen publisher goes out alongside the camera.
     */
    public static boolean isOBAArrived=false;
    /**
     * Raised by a session error and cleared by initializeSession, onReconnecting, onReconnected
     * and SessionErrorCheck.
     */
    public static boolean SESSION_ERROR_CHECK=false;
    /**
     * Camera capturer for the candidate publisher, rebuilt on each onConnected and stopped by
     * disconnectSession.
     */
    public ai.examroom.auth.ScreenShare.CustomVideoCapturer customVideoCapturer;
    /**
     * Screen capturer created by publishScreen; sendFrame forwards frames to it, so frames can
     * only be sent after publishScreen has run.
     */
    CustomVideoCapturer customScreenVideoCapturer;
    public static boolean isAutoProcSystemCheck=false;

    /**
     * Starts connecting at once through initializeSession, then shows the waiting text in the
     * saved language; a language other than en, fr, ar or es leaves the waiting text unchanged.
     */
    public TokBoxPresenterImpl(final TestActivityContract.TestView view, Context context, TestActivityPresenter testPresenter, Activity activity) {
        this.view = view;
        this.context = context;
        this.testPresenter = testPresenter;
        this.sessionManager = new SessionManager(context);
        initializeSession();

        switch (sessionManager.getLanguage()) {
            case "en":
                view.setWaitingMsgs("Initializing video stream");
                break;
            case "fr":
                view.setWaitingMsgs("Initialisation du flux vidéo");
                break;
            case "ar":
                view.setWaitingMsgs("تهيئة مجرى الفيديو");
                break;
            case "es":
                view.setWaitingMsgs("Inicialización de la corriente de video");
                break;
        }

    }

    /**
     * Builds and connects a new session from the stored API key, session id and token, but only
     * while the test activity exists and not when a connected session is already held. Session and
     * reconnection listeners are attached before connect so their callbacks reach this object.
     */
    public void initializeSession() {
        // Initialize a new instance of the Session object
        if (TestActivity.activity_exist) {
            Log.d(TAG, "initializeSession: " + 1);
            if (tokbox_session != null && sessionConnected) {
                Log.d(TAG, "initializeSession: " + 2);
                return;
            } else {
                // A fresh attempt starts with no pending session error.
                SESSION_ERROR_CHECK = false;
                Log.d(TAG, "initializeSession: " + sessionManager.getTBApiKey() + " " + sessionManager.getTBSessionID());
                tokbox_session = new Session.Builder(context, sessionManager.getTBApiKey(), sessionManager.getTBSessionID())
                        .build();
                tokbox_session.setSessionListener(this);
                tokbox_session.setReconnectionListener(this);
                tokbox_session.connect(sessionManager.getTBToken());
                tokbox_session.setSignalListener(this);
                Log.d(TAG, "initializeSession: " + 3);
            }
        }
    }

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        SESSION_STATUS="onStreamCreated";
        Log.d(TAG, "onStreamCreated: Publisher Stream Created. Own stream " + stream.getStreamId());
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        // Recording onStreamDestroyed lets a later CheckTokBoxStatus treat this as a reason to
        // rebuild the session.
        SESSION_STATUS="onStreamDestroyed";
        Log.d(TAG, "onStreamDestroyed: Publisher Stream Destroyed. Own stream "+stream.getStreamId());
        view.showErrorDialog("Stream destroyed", "Your stream is destroyed. Check your internet connection and try again!");
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {
        Log.d(TAG, "onError: publisherKit " + opentokError.toString());
        view.showErrorDialog("Stream destroyed", "Your stream is destroyed. Check your internet connection and try again!");
    }

    @Override
    public void onConnected(Session session) {
        //Publish stream here
        streamList = new ArrayList<>();
        subscribers = new ArrayList<>();
        streamName = new ArrayList<>();
        view.setWaitingMsgs(context.getResources().getString(R.string.connected_msg));
        SESSION_STATUS="onConnected";
        Log.d(TAG, "onConnected: Connected to session: " + session.getSessionId());
        sessionConnected = true;
        // During an automatic system check the view is not told that a stream arrived.
        if(!isAutoProcSystemCheck)
        view.streamReceived();
        view.hideProgressBar();

        // The camera feed comes from a custom capturer at medium resolution and 7 frames per
        // second, and the publisher carries the candidate's first name as its stream name.
        customVideoCapturer = new ai.examroom.auth.ScreenShare.CustomVideoCapturer(context,
                Publisher.CameraCaptureResolution.MEDIUM,
                Publisher.CameraCaptureFrameRate.FPS_7);

        candidate = new Publisher.Builder(context)
                .audioTrack(true)
                .audioTrack(true)
                .capturer(customVideoCapturer)
                .videoTrack(true)
                .name(sessionManager.getLoginDetails().getFirstName())
                .build();
        candidate.setPublisherListener(this);

        candidate.getRenderer().setStyle("STYLE_VIDEO_SCALE",
                "STYLE_VIDEO_FILL");
        candidate.setPublisherVideoType(PublisherKit.PublisherKitVideoType.PublisherKitVideoTypeCamera);
        candidate.setPublishAudio(true);
        candidate.setPublishVideo(true);
        // Publishing happens only here, after the publisher is configured, since
        // publishCandidateStream needs both tokbox_session and candidate set.
        publishCandidateStream();
        view.updateExamStatusChange();
    }

    @Override
    public void onDisconnected(Session session) {
        // A session already let go by disconnectSession reports its end too; that is not a drop.
        if (session != tokbox_session) return;
        SESSION_STATUS="onDisconnected";
        Log.d(TAG, "onDisconnected: " + session.getSessionId());
        sessionConnected = false;
        // With the status just set to onDisconnected, CheckTokBoxStatus calls disconnectSession
        // and then initializeSession, so a rebuild starts before the error dialog shows.
        CheckTokBoxStatus();
        view.showErrorDialog("Session Disconnected", "Your session got disconnected. Check your internet connection and try again!");

    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        SESSION_STATUS="onStreamReceived";
        Log.d(TAG, "onStreamReceived: New stream " + stream.getStreamId() + " in session " + session.getSessionId());
        Log.d(TAG, "onStreamReceived : name of stream " + stream.getName());

        // Every stream, whatever its name, gets a subscriber and is appended to the lists below;
        // the switch only adds role-specific actions.
        Subscriber subscriber = new Subscriber.Builder(context, stream).build();

        switch (stream.getName()) {
            case "Onboarding Agent":
                // Screen sharing and the system-check dialog start only when the flag is already
                // set. The next line sets it, so an arrival with the flag clear skips them and a
                // later arrival runs them.
                if (TestActivity.netWorkCheckFlag) {
                    shareScreen();
                    view.systemCheckDialog();
                }
                TestActivity.netWorkCheckFlag = true;
                testPresenter.systemVerification();
                //sending application name and version
                try {
                    int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    // Example: with app name N, version code 12 and SDK level 33 the signal body
                    // reads "SysSent: N 12 : Android 33".
                    String ChatText = "SysSent:" + " " + context.getResources().getString(R.string.app_name) + " " + versionCode + " : " + "Android " + Build.VERSION.SDK_INT;
                    Log.d(TAG, "onStreamReceived: " + ChatText);
                    tokbox_session.sendSignal("canNotif", ChatText);

                } catch (Exception e) {
                    // A failure reading the package info or sending only skips the version signal;
                    // the agent view is still added below.
                    Log.d(TAG, "onStreamReceived: " + e.getMessage());
                }

                testPresenter.tmobupdate();
                view.addOBAView();
                break;
            case "Proctor":
                view.proctorAdded();
                break;
            case "ExamRoom360":
            case "Prov360":
                Log.d(TAG, "onStreamReceived: " + streamList.size());
                break;
        }

        tokbox_session.subscribe(subscriber);

        // The three appends keep the lists aligned. setStream gets true for an addition plus the
        // new count, for example 3 after the third stream.
        streamList.add(stream.getStreamId());
        streamName.add(stream.getName());
        subscribers.add(subscriber);
        view.setStream(streamList, subscribers, streamName, true, streamList.size());
        subscriber.setStyle("STYLE_VIDEO_SCALE",
                "STYLE_VIDEO_FILL");

    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Log.d(TAG, "onStreamDropped: Stream Dropped: " + stream.getStreamId() + " in session: " + session.getSessionId());
        Log.d(TAG, "onStreamDropped: Stream Dropped: " + stream.getName());
        // Drops are handled only before the exam has begun; after that the lists and views keep
        // the dropped stream.
        if (!TestActivity.enable_begin_exam) {
            SESSION_STATUS="onStreamDestroyed";
            switch (stream.getName()) {
                case "Onboarding Agent":
                    // Losing the onboarding agent stops screen sharing. Because SESSION_STATUS was
                    // just set to onStreamDestroyed, CheckTokBoxStatus then tears the session down
                    // and starts a new one.
                    disconnectScreenShare();
                    view.stopScreenShareService();
                    view.removeOBAView();
                    sessionConnected = false;
                    isStreamDropped = true;
                    CheckTokBoxStatus();
                    break;
                case "Prov360":
                case "ExamRoom360":
                default:
                    Log.d(TAG, "onStreamDropped: " + streamList.size());
                    Log.d(TAG, "onStreamDropped: removed " + streamList.size());
                    break;
            }
            // Runs for every stream name, the agent included, so the dropped entry also leaves the
            // stream lists.
            streamRemove(stream);
        }
    }

    /**
     * Removes the stream's index from all three lists, then tells the view with false and the
     * removed index. Example: ids [a, b, c] with b dropped gives index 1, the lists become [a, c],
     * and setStream receives 1. An id not in the list returns without change.
     */
    private void streamRemove(Stream stream) {
        // The stream id, unlike the name, is unique and names the entry in all three lists.
        int streamNum = streamList.indexOf(stream.getStreamId());
        Log.d(TAG, "onStreamDropped: " + streamNum);
        if (streamNum < 0) return;
        streamList.remove(streamNum);
        streamName.remove(streamNum);
        subscribers.remove(streamNum);
        view.setStream(streamList, subscribers, streamName, false, streamNum);
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        Log.d(TAG, "onError: " + session.getSessionId() + " " + opentokError.getMessage());
        // The flag and status are set before SessionErrorCheck runs so that its final check sees
        // onError with the flag raised.
        SESSION_ERROR_CHECK=true;
        SESSION_STATUS="onError";
        // The error code is passed as its enum constant name, which SessionErrorCheck compares
        // against.
        SessionErrorCheck(opentokError.getErrorCode().toString());
        if (TestActivity.activity_exist) {
            Log.e(TAG, "onError: " + opentokError.getErrorDomain() + " : " + opentokError.getErrorCode() + " - " + opentokError.getMessage() + " in session: " + session.getSessionId());
            Log.d(TAG, "onError: " + opentokError.getErrorCode().toString());
            view.showErrorDialog("Session Disconnected", "Your session got disconnected. Check your internet connection and try again!");
        }
    }

    public void removeStream(int streamNum) {
    }

    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        Log.d(TAG, "onConnected: SubscriberKit ");
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        Log.d(TAG, "onDisconnected: SubscriberKit");
        view.showErrorDialog("Session Disconnected", "Your session got disconnected. Check your internet connection and try again!");
    }

    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {
        Log.d(TAG, "onError: SubscriberKit");
        view.showErrorDialog("Session Disconnected", "Your session got disconnected. Check your internet connection and try again!");
    }

    @Override
    public void onSignalReceived(Session session, String type, String signalData, Connection connection) {
        Log.d(TAG, "onSignalReceived: session : " + session + " type : " + type + " data : " + signalData);

        // Any signal whose data contains screenRequest restarts screen sharing, whatever its type,
        // before the type-specific handling below.
        if (signalData.contains("screenRequest")) {
            view.stopScreenShareAndStart();
        }

        switch (type) {
            case "onboard":
                addRemoteMessage(null, "OnBoarding Agent", signalData, new Date().getTime(), ChatListAdapter.MessageRowType.CHAT_REMOTE_PTE_P2P);
                break;

            case "obNotif":
                switch (signalData) {
                    case "RoomScanAppr":
                    case "RoomScanRej":
                    case "FaceScanAppr":
                    case "FaceScanRej":
                    case "PhotoIDAppr":
                    case "PhotoIDRej":
                    case "360Appr":
                    case "360Rej":
                        view.onBoardingHandle(signalData);
                        break;
                    case "skipOnboarding":
                            view.hideSoftKeyboard();
                            view.onBoardingHandle("skipOnboarding");
                            break;
                    case "TDNAAppr":
                        view.dnaTypingSuccess();
                        break;
                    case "obaCancel":
                        view.onCancel();
                        break;
                    case "SysAppr":
                        // System approval marks onboarding as arrived. When the stored settings
                        // require an ID it proceeds as SysAppr; otherwise it is handed on as
                        // FaceScanAppr.
                        isOBAArrived=true;
                        if (new SessionManager(context).getidRequired())
                            view.onBoardingHandle("SysAppr");
                        else view.onBoardingHandle("FaceScanAppr");
                        break;
                    case "SysRej":
                        view.onBoardingHandle("SysRej");
                        break;
                }
                break;
            case "proctor":
                addRemoteMessage(null, "Proctor", signalData, new Date().getTime(), ChatListAdapter.MessageRowType.CHAT_REMOTE_PTE_P2P);
                break;
            case "muteStreams":
                // Data that is exactly "true" mutes the candidate's audio and any other value
                // turns it on; candidate must already exist, so this needs onConnected to have
                // run.
                candidate.setPublishAudio(!signalData.equals("true"));
                break;
            case "ProctoringStarted":
                testPresenter.getExamUrl();
                break;
            case "procNotif":
                switch (signalData) {
                    case "procComplete":
                        view.reviewExam();
                        break;
                    case "procReschedule":
                        view.procReschedule();
                        break;
                    case "procCancel":
                        view.proctorCancel();
                        break;
                    default:
                        if (signalData.contains("addTime")) {
                            // Example: "addTime:15" splits into [addTime, 15]; element 1 is "15",
                            // the second split leaves [15], and 15 is passed to addTime.
                            String[] exTime = signalData.split(":")[1].split(":");
                            view.addTime(Integer.parseInt(exTime[0]));
                        }
                }
                break;
        }
    }

    /**
     * Releases in reverse of setup: unsubscribes each subscriber, removes and unpublishes the
     * camera and any screen publisher, stops camera capture and disconnects. Setting
     * tokbox_session to null lets initializeSession build a new session and makes onDisconnected
     * ignore the old session's end. The stream lists stay as they are until the next onConnected
     * replaces them.
     */
    @Override
    public void disconnectSession() {
        sessionConnected = false;
        if (tokbox_session != null) {
            for (int i = 0; i < subscribers.size(); i++) {
                tokbox_session.unsubscribe(subscribers.get(i));
            }
        }
        if (candidate != null && tokbox_session != null) {
            view.removeCandidateView(candidate);
            tokbox_session.unpublish(candidate);
            candidate.destroy();
            if (screen != null) {
                tokbox_session.unpublish(screen);
                screen.destroy();
            }
            candidate = null;
            screen = null;
        }
        if (customVideoCapturer != null) {
            customVideoCapturer.stopCapture();
        }
        if (tokbox_session != null) {
            tokbox_session.disconnect();
            tokbox_session = null;
        }


    }

    @Override
    public void startScreenShareDenayed() {
        view.startProjection();
    }

    public void swapCamera() {
        // Needs candidate, which exists only after onConnected and until disconnectSession.
        candidate.swapCamera();
    }

    /**
     * Returns -1 when the call throws, for example while candidate is still null before
     * onConnected.
     */
    public int getCameraID() {
        try {
            return candidate.getCameraId();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Adds the message to the shared chat list that processGetChatCollection hands out, then
     * refreshes the view with false, where local messages use true.
     */
    private void addRemoteMessage(String peerId, String peerUserName, String
            messageContent, Long timestamp, ChatListAdapter.MessageRowType messageRowType) {
        MessageModel messageModel = new MessageModel();
        messageModel.setPeerId(peerId);
        messageModel.setPeerUserName(peerUserName);
        messageModel.setMessageContent(messageContent);
        messageModel.setTimeStamp("");
        messageModel.setMessageRowType(messageRowType);
        chatMessageCollection.add(messageModel);
        view.updateUIChatCollection(false);
    }

    /**
     * Returns the live list rather than a copy, so the caller sees later additions.
     */
    public List<MessageModel> processGetChatCollection() {
        return chatMessageCollection;
    }

    @Override
    public void sendMessage(String type, String message) {
        if (tokbox_session != null) {
            Log.d(TAG, "Send Message" + tokbox_session);
            tokbox_session.sendSignal(type, message);
            view.updateUIChatCollection(true);
            addLocalMessage(null, sessionManager.getLoginDetails().getFirstName(), message, new Date().getTime(), ChatListAdapter.MessageRowType.CHAT_LOCAL_PTE_P2P);
        }
    }

    @Override
    public void sendSignal(String type, String message) {
        if (tokbox_session != null) {
            Log.d(TAG, "Send Message" + message);
            tokbox_session.sendSignal(type, message);
        }
    }

    @Override
    public void sendSignalJson(String type, JSONObject message) {
        if (tokbox_session != null) {
            Log.d(TAG, "Send Message" + message);
            // The JSON object goes out in its string form.
            tokbox_session.sendSignal(type, String.valueOf(message));
        }
    }

    @Override
    public void publishCandidateStream() {
        tokbox_session.publish(candidate);
        view.addCandidateView(candidate);
        if(isOBAArrived)
            publishScreen();
    }

    private void addLocalMessage(String peerId, String peerUserName, String messageContent,
                                 Long timestamp, ChatListAdapter.MessageRowType messageRowType) {
        MessageModel messageModel = new MessageModel();
        messageModel.setPeerId(peerId);
        messageModel.setPeerUserName(peerUserName);
        messageModel.setMessageContent(messageContent);
        messageModel.setTimeStamp("");
        messageModel.setMessageRowType(messageRowType);
        chatMessageCollection.add(messageModel);
        view.updateUIChatCollection(true);
    }

    @Override
    public void publishScreen() {
        customScreenVideoCapturer = new CustomVideoCapturer();

        screen = new Publisher.Builder(context)
                .name("Screen")
                .capturer(customScreenVideoCapturer)
                .audioTrack(false).videoTrack(true).build();
        screen.setPublisherListener(this);
        screen.setPublisherVideoType(PublisherKit.PublisherKitVideoType.PublisherKitVideoTypeScreen);
        screen.setAudioFallbackEnabled(false);
        tokbox_session.publish(screen);
    }

    @Override
    public void sendFrame(ByteBuffer buffer, int width, int height) {
        customScreenVideoCapturer.sendFrame(buffer, width, height);
    }

    @Override
    public void shareScreen() {
        view.startProjection();
    }

    @Override
    public void disconnectScreenShare() {
        if (tokbox_session != null && screen != null) {
            tokbox_session.unpublish(screen);
            screen.destroy();
        }
    }

    /**
     * Asks the candidate's renderer to save a screenshot; the cast needs that renderer to be a
     * BasicCustomVideoRenderer, or a ClassCastException is thrown.
     */
    public void startCapture() {
        ((BasicCustomVideoRenderer) candidate.getRenderer()).saveScreenshot(true);
    }

    @Override
    public void onReconnecting(Session session) {
        // Clearing the flag keeps an error raised before the reconnect attempt from counting as
        // pending.
        SESSION_ERROR_CHECK=false;
        SESSION_STATUS="onReconnecting";
        Log.d(TAG, "onReconnecting: " + session);
    }

    @Override
    public void onReconnected(Session session) {
        SESSION_ERROR_CHECK=false;
        SESSION_STATUS="onReconnected";
        Log.d(TAG, "onReconnected: " + session.getSessionId());
       // SESSION_STATUS is now onReconnected, which CheckTokBoxStatus lists, so a successful
       // reconnect is still followed by a full teardown and a new session.
       CheckTokBoxStatus();
    }

    @Override
    public void CheckTokBoxStatus(){
        Log.d(TAG, "CheckTokBoxStatus: "+ TokBoxPresenterImpl.SESSION_STATUS);
        switch (TokBoxPresenterImpl.SESSION_STATUS){
            case "onReconnected":
            case "onError":
            case "onStreamDestroyed":
            case "onDisconnected":
                disconnectSession();
                initializeSession();
                break;
        }
    }

    @Override
    public void SessionErrorCheck(String errorCode) {
        Log.d(TAG, "SessionErrorCheck: "+errorCode);
        switch (errorCode){
            case "SessionNullOrInvalidParameter":
                    new Handler().postDelayed(() -> {
                        if(!sessionConnected){
                            disconnectSession();
                            initializeSession();
                        }
                    },200000);
                    break;
        }

        // With the network up, a session that is still unconnected after an onError gets its error
        // flag cleared.
        if(SystemRequirement.isNetworkAvailable(context)) {
            if (!sessionConnected && SESSION_STATUS.matches("onError") && SESSION_ERROR_CHECK) {
                Log.d(TAG, "SessionErrorCheck: Session check  " + SESSION_ERROR_CHECK);
                SESSION_ERROR_CHECK=false;
            }
        }
    }
}
