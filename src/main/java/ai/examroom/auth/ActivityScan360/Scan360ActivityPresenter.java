/*
 * Sits between the 360 scan screen and the exam status interactor. startVerification asks the
 * interactor about the current exam. The success and exception callbacks both let the view
 * schedule the next check, while a failure ends the exam and shows the message. CheckTokBoxStatus
 * turns session events into a full disconnect and rebuild on the view, and TBSignalForBattery
 * builds the JSON payload sent as a battery signal.
 */
package ai.examroom.auth.ActivityScan360;

import ai.examroom.auth.ActivityScan360.Api.VerifyExamStatusInteractorImpl;
import ai.examroom.auth.ActivityTest.Api.ExamContract;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.Utility;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class Scan360ActivityPresenter implements ExamContract.VerifyExamStatusInteractor.OnFinishedListener,
        Scan360ActivityContract.Scan360ActivityPresenter {
    private static final String TAG = "Exam360Presenter";
    private final Scan360ActivityContract.Scan360Activityview view;
    private final Context context;
    private final VerifyExamStatusInteractorImpl verifyExamStatusInteractor;
    private SessionManager sessionManager;


    public Scan360ActivityPresenter(Context context, VerifyExamStatusInteractorImpl verifyExamStatusInteractor, Scan360ActivityContract.Scan360Activityview view) {
        this.verifyExamStatusInteractor = verifyExamStatusInteractor;
        this.view = view;
        this.context = context;
        this.sessionManager = new SessionManager(context);
    }

    @Override
    public void VerifyExamStatusSuccess() {
        view.verifyExamSuccess();
    }

    /**
     * The view is told to finish first, then the message is shown through the context given at
     * construction, which the activity passes as its application context.
     */
    @Override
    public void VerifyExamStatusFailure(String error_msg) {
        view.verifyExamFail();
        Utility.showToast(context, error_msg);
    }

    @Override
    public void VerifyExamStatusExceptionCaught(String error_msg) {
        // No verdict came back: the view schedules the next status request as after an open exam,
        // 60 s later and only while the exam runs and the screen is in front.
        view.verifyExamSuccess();
    }

    /**
     * Only onError, onReconnected and onDisconnected act. The view disconnects first so its
     * session fields are null, then initializeSession builds a new session. Every other status,
     * including onStreamDestroyed and onConnected, is ignored.
     */
    @Override
    public void CheckTokBoxStatus(String status) {
        Log.d(TAG, "CheckTokBoxStatus: " + status);
        switch (status) {
            case "onError":
            case "onReconnected":
            case "onDisconnected":
                view.disconnectSession();
                view.initializeSession();
                break;
            default:
                break;
        }
    }

    @Override
    public void startVerification(Context context) {
        // With no exam details stored, no request is made and no callback follows, so the
        // one-minute polling chain stops.
        if (new SessionManager(context).getExamDetails() != null) {
            verifyExamStatusInteractor.VerifyExamStatus(this, new SessionManager(context).getExamDetails().getExamDetails().getExamID(), context, 1);
        }
    }

    /**
     * Builds the battery signal payload
     * @param percentage current battery level as a fraction of 1
     * @return json string with the battery status, or null on failure
     */
    @Override
    public String TBSignalForBattery(float percentage) {
        // Any failure, such as missing login or exam details, returns null instead of a payload.
        try {
            final SessionManager session = new SessionManager(context);
            HashMap<String, Object> map = new HashMap<>();
            map.put("JToken", session.getLoginDetails().getToken());
            map.put("CandidateID", session.getLoginDetails().getCandidateID());
            map.put("IsStatus", "1");
            map.put("MovementDetection", "");
            map.put("Occurate", "");
            map.put("Persons", "");
            // percentage is a fraction, so 0.5 gives the Remark "Exam360 battery : 50.0 %".
            map.put("Remark", "Exam360 battery : " + (percentage * 100) + " %");
            map.put("TimeStamp", Utility.getCurrentTimeStamp());
            map.put("session", "");
            // Both the "flag" and "Flag" keys are sent, with the same value.
            map.put("flag", "redFlag");
            map.put("ExamID", session.getExamDetails().getExamDetails().getExamID());
            map.put("Flag", "redFlag");
            // The JSON is built from a HashMap, so the key order in the output string is not
            // fixed.
            JSONObject jsonObject = new JSONObject(map);
            Log.d(TAG, "batteryPercentage: " + jsonObject.toString());
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
