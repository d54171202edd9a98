/*
 * Gathers app-wide values in one class: service endpoints, HTTP status codes, permission names,
 * request codes, status and signal strings, and login labels in four languages. Most members are
 * static final constants. Several are plain static fields that act as shared state for the whole
 * process, so a write from anywhere is seen by every later reader until the process ends. Nested
 * interfaces group related strings, and their fields are implicitly public, static and final.
 */
package ai.examroom.auth.UtilityApplication;

import android.net.Uri;

import java.io.File;

public class Constants {

    /**
     * Not final, so code can point the client at another endpoint at runtime, and readers see the
     * change only if they read the field after it.
     */
    public static String BASE_URL = "https://api.testhub.example/api/";
    public static String GET_BASE_URL = "https://docs.testhub.example/url1.json";
    /**
     * These equal the standard HTTP status codes for OK and Not Found, so they can be compared
     * directly with a response code.
     */
    public static final int SUCCESS = 200;
    public static final int NOT_FOUND = 404;
    public static final String TRUE = "TRUE";
    public static final String FALSE = "FALSE";
    public static final String IMAGE_FORMAT_PNG = ".png";
    public static final String YET_NOT_APPROVED = "YET_NOT_APPROVED";
    /**
     * Each string equals the platform's own permission name, so these can be passed straight to
     * permission checks and requests.
     */
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION =
            "android.permission.ACCESS_COARSE_LOCATION";

    /**
     * Static final String constants are inlined into the classes that use them at compile time, so
     * changing a value here means rebuilding those classes as well.
     */
    public static final String PROCTOR_COMPLETED = "procComplete";
    public static final String PROCTOR_CANCELED = "procCancel";
    public static final String CANDIDATE_CANCELED = "candidateCancel";
    public static final String CANDIDATE_EXAM_COMPLETED = "candidateComplete";
    public static final String ONBOARDING_CANCEL = "obaCancel";

    /**
     * VMasterID is a fixed key, while VMasterIDVALUE is a mutable static holder whose current
     * value is shared by every reader in the process.
     */
    public static final String VMasterID = "VMasterID";
    public static String VMasterIDVALUE = "";

    /**
     * Uses the same pairing as VMasterID: the final name stays fixed and the VALUE field gets
     * reassigned.
     */
    public static final String ERSExamCandidateID = "ERSExamCandidateID";
    public static String ERSExamCandidateIDVALUE = "";


    //---------------- REDIRECTIONS ON ONBOARDING ----------------\\

    public static final String WAITING_FOR_OBA = "12";
    public static final String WAITING_FOR_ID = "WAITING_FOR_ID";
    public static final String WAITING_FOR_FACE_SCAN = "WAITING_FOR_FACE_SCAN";
    public static final String WAITING_FOR_360 = "WAITING_FOR_360";
    public static final String WAITING_FOR_ROOM_SCAN = "WAITING_FOR_ROOM_SCAN";
    public static final String ROOM_SCAN_APPROVED  = "RoomScanAppr";
    public static final String ROOM_SCAN_REJECTED  = "RoomScanRej";
    public static final String SYSTEM_APPROVED  = "SysAppr";
    public static final String SYSTEM_REJECTED  = "SysRej";
    /**
     * SYSTEM_SENT ends in a colon, so an equals test fails against a string that carries text
     * after it, while startsWith matches such a string.
     */
    public static final String SYSTEM_SENT  = "SysSent:";
    public static final String ROOM_SCAN  = "ROOM_SCAN";
    public static final String PROCTORING_STARTED  = "ProctoringStarted";

    //---------------- REDIRECTIONS ON EXAM360 ----------------\\
    public static final String SCAN_360_APPROVED  = "360Appr";
    public static final String SCAN_360_REJECTED  = "360Rej";


    /**
     * Together with CAMERA_REQ_CODE and AUDIO_REQ_CODE, these request codes run from 1001 to 1005,
     * each distinct, so a result callback can tell the requests apart.
     */
    public static final int READ_WRITE_CODE = 1003;
    public static final int READ_PHONE_STATE = 1004;
    public static final int COARSE_LOCATION_CODE = 1005;

    public static final String GREEN_FLAG = "g_flg";
    public static final String YELLOW_FLAG = "y_flg";
    public static final String RED_FLAG = "r_flg";

    public static final String MESSAGE_FROM_ONBOARDING = "onboard";
    public static final String MESSAGE_FROM_PROCTOR = "proctor";

    public static final String PROCTOR_RESCHEDULED = "procReschedule";
    public static final String PROCTOR_TIME_ADDED = "addTime";

    public static final String SKIP_ONBOARDING = "skipOnboarding";

    public static final String FROM = "FROM";
    public static final int CAMERA_REQ_CODE = 1001;
    public static final int AUDIO_REQ_CODE = 1002;

    /**
     * Fills the gap at 17 in the run of ints declared further down.
     */
    public static final int IDENTITY_REGISTRATION = 17;


    public interface ACTION {
        String MAIN_ACTION = "com.app.foregroundservice.action.main";
        String STARTFOREGROUND_ACTION = "com.app.service.action.startforeground";
        String STOPFOREGROUND_ACTION = "com.app.service.action.stopforeground";
        String PUSH_ACTION = "com.app.firebase.action";
    }

    public interface NOTIFICATION_ID {
        int FOREGROUND_SERVICE = 108;
    }

    public static final int TYPING_DNA = 2;

    public static final String STREAM_FROM_PROCTOR = "Proctor";
    public static final String STREAM_FROM_PROV360 = "Prov360";
    public static final String STREAM_FROM_ONBOARDING_AGENT = "Onboarding Agent";
    public static final String STREAM_FROM_EXAM360 = "ExamRoom360";

    public static final String PHOTO_ID_APPROVED = "PhotoIDAppr";
    public static final String PHOTO_ID_REJECTED = "PhotoIDRej";

    public static final String FACE_SCAN_APPROVED = "FaceScanAppr";
    public static final String FACE_SCAN_REJECTED = "FaceScanRej";

    public static final String DNA_VERIFICATION_SENT = "TDNASent";
    public static final String DNA_VERIFICATION_APPROVED = "TDNAAppr";

    public static final String SHOWCASE_ID = "SHOWCASE_ID";


    /**
     * These take 1 to 16 and 18, and IDENTITY_REGISTRATION takes 17, which gives eighteen
     * consecutive distinct values.
     */
    public static final int CROP_PHOTO_ID = 1;
    public static final int CROP_PHOTO_FACE = 2;
    public static final int EXAM_360 = 3;
    public static final int SCREEN_SHARING = 4;
    public static final int TEST_RECORDING = 5;
    public static final int ARTIFICIAL_INTELLIGENCE = 6;
    public static final int SECURED_BROWSER = 7;
    public static final int TEST_DELIVERY = 8;
    public static final int ONE_TO_ONE_PROCTORING = 9;
    public static final int AUTO_PROCTORING = 10;
    public static final int CAMERA_PIC = 11;
    public static final int GALLERY_PIC = 12;
    public static final int CROP_IMAGE = 13;
    public static final int LIVE_SESSION = 14;
    public static final int CANDIDATE_REPORT = 15;
    public static final int PROCTOR_CAN_STOP_TEST = 16;
    public static final int AUTO_ONBOARDING_PROCESS = 18;


    public interface SESSION_CALLBACK {
        String ON_CONNECTED = "onConnected";
        String ON_DIS_CONNECTED = "onDisconnected";
        String ON_ERROR = "onError";

        String ON_RE_CONNECTED = "onReconnected";
        String ON_RE_CONNECTING = "onReconnecting";

        String ON_STREAM_CREATED = "onStreamCreated";
        String ON_STREAM_DESTROYED = "onStreamDestroyed";
        String ON_STREAM_RECEIVED = "onStreamReceived";

    }

    public interface SESSION_ERROR {
        String CONNECTION_FAILED = "ConnectionFailed";
        String CONNECTION_DROPPED = "ConnectionDropped";
        String SESSION_DISCONNECTED = "SessionDisconnected";
        String SESSION_ILLEGAL_STATE = "SessionIllegalState";
        String SESSION_NULL_INVALID_PARMS = "SessionNullOrInvalidParameter";
    }

    /**
     * SWITCH_TAB carries a trailing colon and SWITCH_tab does not, so the two strings differ by
     * that one character, and an equals test against one never matches the other.
     */
    public static final String SWITCH_TAB = "switchTab:";
    public static final String SWITCH_tab = "switchTab";
    /**
     * Not final despite its constant-style name, so any code can reassign it.
     */
    public static String HOME_KEY_PRESS = "HOME_KEY_PRESS";

    //Menu Controls
    public interface MENU_CONTROLS {
        String MENU_PROFILE = "MENU_PROFILE";
        String MENU_ROOMSCAN = "MENU_ROOMSCAN";
        String MENU_EXAM = "MENU_EXAM";
    }

    //Login Controls
    public interface LOGIN_CONTROLS {
        /**
         * The base set of login labels; the FR, AR and ES interfaces below hold the same five
         * labels translated, each name ending in the language code.
         */
        String LOGIN = "Login";
        String FORGOT_PASSWORD = "Forgot password?";
        String SIGNIN = "Sign in";
        String REGISTER = "Register";
        String SUBMIT = "Submit";
    }
    //Login Controls
    public interface LOGIN_CONTROLS_FR {
        String LOGIN_FR = "Connexion";
        String FORGOT_PASSWORD_FR = "Mot de passe oublié?";
        String SIGNIN_FR = "S'identifier";
        String REGISTER_FR = "S'inscrire";
        String SUBMIT_FR = "Soumettre";
    }
    //Login Controls
    public interface LOGIN_CONTROLS_AR {
        /**
         * LOGIN_AR and SIGNIN_AR hold identical text, as do SIGNIN_ES and REGISTER_ES, so matching
         * a label by its text alone cannot tell those controls apart.
         */
        String LOGIN_AR = "تسجيل الدخول";
        String FORGOT_PASSWORD_AR = "هل نسيت كلمة السر؟";
        String SIGNIN_AR = "تسجيل الدخول";
        String REGISTER_AR = "يسجل";
        String SUBMIT_AR = "إرسال";
    }

    //Login Controls
    public interface LOGIN_CONTROLS_ES {
        String LOGIN_ES = "Acceso";
        String FORGOT_PASSWORD_ES = "¿Se te olvidó tu contraseña?";
        String SIGNIN_ES = "Registrarse";
        String REGISTER_ES = "Registrarse";
        String SUBMIT_ES = "Entregar";
    }

    /**
     * Package names of two authenticator apps and a mail app.
     */
    public interface PACKAGE_NAME_NOTIFICATION {
        String MICROSOFT_AUTHENTICATOR = "com.azure.authenticator";
        String GOOGLE_AUTHENTICATOR = "com.google.android.apps.authenticator2";
        String GMAIL_PACKAGE = "com.google.android.gm";

    }

    public static final String SCREEN_REQUEST = "screenRequest";
    public static final String SIGNAL_FOR_MUTE_STREAM = "muteStreams";



    public static final String CANDIDATE_SIGNAL_NOTIFICATION = "canNotif";
    public static final String ONBOARDING_SIGNAL_NOTIFICATION = "obNotif";
    public static final String PROCTOR_SIGNAL_NOTIFICATION = "procNotif";
    public static final String DEFAULT_SIGNAL_INIT = "DEFAULT_SIGNAL_INIT";



    public static final int VOICE_SENSITIVITY = 21;
    /**
     * The cast turns the double literal into a float, and the field stays mutable with a starting
     * value of 0.5.
     */
    public static float BATTERY_PERCENTAGE = (float) 0.5;
    /**
     * These flags are mutable statics that start false and are shared across the process.
     */
    public static boolean IS_DARK_MODE = false;
    public static boolean LANGUAGE_CHANGE = false;
    public static boolean THEME_CHANGE = false;
    public static boolean IS_BATTERY_CHARGING = false;
    public static final int EYES_SENSITIVITY = 20;

    /**
     * Static reference fields start as null, so readers must handle null until something assigns
     * them.
     */
    public static File FILE_PHOTO_ID_CANDIDATE;
    public static Uri URI_PHOTO_ID_CANDIDATE;
    public static final String PHOTO_ID_CANDIDATE = "Candidate";
    public static final int BIOMETRIC_AUTH = 1;
    public static final int HEAD_SENSITIVITY = 19;
    public static final int OVERLAY = 21;
    public static final int PERMISSION_GRANTED = 40;
    public static final int PERMISSION_DENIED = 41;
    public static final int PERMISSION_BLOCKED = 42;
    public static int REQUEST_CODE = 1;
    /**
     * Starts at -1, outside the set 40, 41, 42 above, so a status that was never assigned can be
     * told apart from any real result.
     */
    public static int permission_status = -1;

    /**
     * These start null and hold values written at runtime; because they are static, only the
     * latest write survives.
     */
    public static String JTOKEN_SCAN;
    public static String CANDIDATE_ID_SCAN;
    public static String EXAM_ID_SCAN;

    public static String profileURL;
    public static String ROLE_ID = "10";

    public static int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    /**
     * These flags are strings that hold digits, so compare them with equals, as in
     * "1".equals(IS_EXAM_START), rather than as numbers.
     */
    public static String IS_EXAM_START = "1";
    public static String IS_DESKTOP = "0";
    public static String IS_TIMER_NEED = "0";
    public static String LANGUAGE_CODE = "en";
    public static final int RC_SCREEN_CAPTURE = 125;

    /**
     * The field named RESET holds the text SyncTime, so code comparing against it sees that text
     * and not the field name.
     */
    public static final String RESET = "SyncTime";
    /**
     * Mutable like BASE_URL, so this endpoint can also be swapped at runtime.
     */
    public static String AI_LOG_URL = "https://ailog.testhub.example/Prod/";
}
