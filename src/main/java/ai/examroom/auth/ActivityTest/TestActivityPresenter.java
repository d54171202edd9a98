/*
 * Presenter that sits between the exam screen's view and a set of network interactors, covering
 * candidate onboarding checks, exam start and status, cancel and completion, review, identity
 * uploads and proctoring reports. Each action method hands `this` to an interactor as its
 * listener, and the matching Done, Failed or ExceptionCaught callback turns the outcome into view
 * calls, often hiding a progress bar the action showed. Session data such as token, candidate ID
 * and exam ID is read fresh from a new SessionManager in most methods rather than cached. The one
 * shared flag, autoProctor, is set by isAutoProctor and decides whether a system verification
 * result goes to the auto-proctor flow or to the regular verification screen, so isAutoProctor
 * should run before systemVerification's result arrives.
 */
package ai.examroom.auth.ActivityTest;

import ai.examroom.auth.ActivityExamList.model.ProctorRule;
import ai.examroom.auth.ActivityTest.Api.ExamContract;
import ai.examroom.auth.ExamStart.Model.CandidateSystemVerificationInput;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.Utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements one OnFinishedListener per interactor so that a single instance receives every
 * asynchronous result and keeps all view updates in one place.
 */
public class TestActivityPresenter implements TestActivityContract.TestPresenter,
        TestActivityContract.CandidateSystemVerificationInteractor.OnFinishedListener,
        TestActivityContract.VerificationCheckInteractor.OnFinishedListener,
        TestActivityContract.GetAccessAssessmentURLInteractor.OnFinishedListener,
        ExamContract.VerifyExamStatusInteractor.OnFinishedListener,
        TestActivityContract.TMOBUpdateStatusInteractor.OnFinishedListener,
        TestActivityContract.CandidateCancelExamInteractor.OnFinishedListener,
        TestActivityContract.CompleteExamInteractor.OnFinishedListener,
        TestActivityContract.ReviewInteractor.OnFinishedListener,Serializable,
        TestActivityContract.CandidateTDNAVerificationInteractor.OnFinishedListener,
        TestActivityContract.CancelExamFromOBInteractor.OnFinishedListener,
        TestActivityContract.PhotoIDVerificationInteractor.OnFinishedListener,
        TestActivityContract.FaceVerificationInteractor.OnFinishedListener,
        TestActivityContract.ERExamStatusChangeInteractor.OnFinishedListener,
        TestActivityContract.AIReportsInteractor.OnFinishedListener{

    private static final String TAG = "TestPresenterImpl";

    /**
     * Used to build SessionManager instances and passed to every interactor call.
     */
    Context context;
    TestActivityContract.TestView view;

    /**
     * Interactors are injected through the constructor; each is held only to start requests with
     * this presenter as the listener.
     */
    TestActivityContract.VerificationCheckInteractor verificationCheckInteractor;
    TestActivityContract.CandidateSystemVerificationInteractor candidateSystemVerificationInteractor;
    TestActivityContract.GetAccessAssessmentURLInteractor getAccessAssessmentURLInteractor;
    ExamContract.VerifyExamStatusInteractor verifyExamStatusInteractor;
    TestActivityContract.AIExamReportsInteractor aiExamReportsInteractor;
    TestActivityContract.TMOBUpdateStatusInteractor tmobUpdateStatusInteractor;
    TestActivityContract.CandidateCancelExamInteractor candidateCancelExamInteractor;
    TestActivityContract.CompleteExamInteractor completeExamInteractor;
    TestActivityContract.ReviewInteractor reviewInteractor;
    TestActivityContract.CandidateTDNAVerificationInteractor candidateTDNAVerificationInteractor;
    TestActivityContract.CancelExamFromOBInteractor cancelExamFromOBInteractor;
    TestActivityContract.PhotoIDVerificationInteractor photoIDVerificationInteractor;
    TestActivityContract.FaceVerificationInteractor faceVerificationInteractor;
    TestActivityContract.ERExamStatusChangeInteractor erExamStatusChangeInteractor;
    TestActivityContract.AIReportsInteractor aiReportsInteractor;

    /**
     * Starts at 1 in the constructor and can be changed only through setExam_status.
     */
    int exam_status;

    /**
     * Once isAutoProctor finds the matching rule this turns true and no method here sets it back,
     * so every later system verification result routes to autoProctorHandle.
     */
    private boolean autoProctor = false;

    /**
     * Takes every collaborator from the caller, so tests or the activity can supply their own
     * interactor implementations; the parameter order differs from the field order, so match
     * arguments by type.
     */
    public TestActivityPresenter(Context context,
                                 TestActivityContract.TestView view,
                                 TestActivityContract.CandidateSystemVerificationInteractor candidateSystemVerificationInteractor,
                                 TestActivityContract.VerificationCheckInteractor verificationCheckInteractor,
                                 TestActivityContract.GetAccessAssessmentURLInteractor getAccessAssessmentURLInteractor,
                                 TestActivityContract.TMOBUpdateStatusInteractor tmobUpdateStatusInteractor,
                                 TestActivityContract.CandidateCancelExamInteractor candidateCancelExamInteractor,
                                 TestActivityContract.CompleteExamInteractor completeExamInteractor,
                                 TestActivityContract.ReviewInteractor reviewInteractor,
  ExamContract.VerifyExamStatusInteractor verifyExamStatusInteractor,
                                 TestActivityContract.CandidateTDNAVerificationInteractor candidateTDNAVerificationInteractor,
                                 TestActivityContract.CancelExamFromOBInteractor cancelExamFromOBInteractor,
                                 TestActivityContract.PhotoIDVerificationInteractor photoIDVerificationInteractor,
                                 TestActivityContract.FaceVerificationInteractor faceVerificationInteractor,
                                 TestActivityContract.ERExamStatusChangeInteractor erExamStatusChangeInteractor,
                                 TestActivityContract.AIExamReportsInteractor aiExamReportsInteractor,
                                 TestActivityContract.AIReportsInteractor aiReportsInteractor

    ){
        this.context = context;
        this.view = view;
        this.verificationCheckInteractor = verificationCheckInteractor;
        this.candidateSystemVerificationInteractor = candidateSystemVerificationInteractor;
        this.getAccessAssessmentURLInteractor = getAccessAssessmentURLInteractor;
        this.verifyExamStatusInteractor = verifyExamStatusInteractor;
        this.aiExamReportsInteractor = aiExamReportsInteractor;
        this.tmobUpdateStatusInteractor = tmobUpdateStatusInteractor;
        this.candidateCancelExamInteractor = candidateCancelExamInteractor;
        this.completeExamInteractor = completeExamInteractor;
        this.reviewInteractor = reviewInteractor;
        this.candidateTDNAVerificationInteractor = candidateTDNAVerificationInteractor;
        this.cancelExamFromOBInteractor = cancelExamFromOBInteractor;
        this.photoIDVerificationInteractor = photoIDVerificationInteractor;
        this.faceVerificationInteractor = faceVerificationInteractor;
        this.erExamStatusChangeInteractor = erExamStatusChangeInteractor;
        this.aiReportsInteractor = aiReportsInteractor;
        exam_status = 1;
    }

    public void setExam_status(int exam_status){
        this.exam_status = exam_status;
    }

    /**
     * Builds the system verification request from stored login, bandwidth and exam details, with
     * several fixed "true" flags and a fixed value of 4. The result arrives in
     * onCandidateSystemVerificationDone or one of its failure callbacks.
     */
    @Override
    public void systemVerification() {
        SessionManager session = new SessionManager(context);
        // Needs login and exam details already stored in the session; if getExamDetails() returned
        // null, this line would throw before any request is sent.
        CandidateSystemVerificationInput input = new CandidateSystemVerificationInput(
                "true",
                "true",
                session.getLoginDetails().getToken(),
                session.getLoginDetails().getCandidateID() + "",
                session.getBandwidth() + "",
                "true",
                4 + "",
                session.getExamDetails().getExamDetails().getExamID() + "",
                "true"
        );
        candidateSystemVerificationInteractor.candidateSystemVerification(this,context,input);
    }

    /**
     * The type passed here comes back unchanged in onVerificationCheckDone or
     * onVerificationCheckFailed, which map it to an onboarding state name.
     */
    public void verifyApproval(int type){
        verificationCheckInteractor.verificationCheck(this,context,type);
    }

    /**
     * The status is forwarded to the interactor as is, and the outcome reaches
     * VerifyExamStatusSuccess, VerifyExamStatusFailure or VerifyExamStatusExceptionCaught.
     */
    public void verifyExam(int status){
        // Skips the request once the view reports the exam completed or when no exam details are
        // stored, so later calls after completion are no-ops.
        if(!view.getIsExamCompleted() && new SessionManager(context).getExamDetails()!= null) {
            verifyExamStatusInteractor.VerifyExamStatus(this,
                    new SessionManager(context).getExamDetails().getExamDetails().getExamID(), context,
                    status);
        }
    }

    public void tmobupdate(){
        tmobUpdateStatusInteractor.TMOBUpdateStatus(this,context);
    }

    /**
     * Shows progress before the request; the URL, failure and exception callbacks each hide it
     * again.
     */
    @Override
    public void getExamUrl() {
        view.showProgressBar();
        getAccessAssessmentURLInteractor.GetAccessAssessmentURL(this,context);
    }

    @Override
    public void cancelExam(String comment, String ersExamCandidateId) {
        candidateCancelExamInteractor.cancelExam(this,context,comment,ersExamCandidateId);
    }

    /**
     * The typing pattern is sent for verification; success calls dnaTypingSuccess, and both
     * failure paths show the message through verificationFailure, each hiding the progress bar.
     */
    public void getDNAVerification(String typingPattern){
        view.showProgressBar();
        candidateTDNAVerificationInteractor.CandidateTDNACheck(this,context,typingPattern);
    }

    /**
     * Signals the view to cancel before the server request is made, so the view acts on the cancel
     * even if the request later fails; the result is shown through showMessage in every outcome.
     */
    public void cancelOB(){
        view.showProgressBar();
        view.sendCancelSignal();
        cancelExamFromOBInteractor.cancelExamOB(this,context,new SessionManager(context).getExamDetails().getExamDetails().getExamID());
    }

    /**
     * Scans every proctor rule of the stored exam and, for each one whose ID equals
     * Constants.AUTO_PROCTORING, hides all view sections and sets the shared flag.
     */
    public boolean isAutoProctor(SessionManager sm){
        List<ProctorRule> proctorRules = sm.getExamDetails().getProctorRules();

        // proctor rule 10 marks an auto-proctored exam
        for(int i = 0; i < proctorRules.size(); i++){
            // The loop does not stop at the first match, so a duplicate rule only repeats hideAll.
            if(proctorRules.get(i).getiD() == Constants.AUTO_PROCTORING){
                view.hideAll();
                autoProctor = true;
            }
        }
        // Returns the field rather than a local, so a true value from an earlier call is returned
        // even if the current rule list has no match.
        return autoProctor;
    }

    /**
     * With auto-proctoring, shows the system check view, then fires the status update and the
     * system verification requests one after the other without waiting for either result; with
     * false nothing happens.
     */
    @Override
    public void handleAutoProctorInit(boolean isAutoProctor) {
        if(isAutoProctor) {
            view.showSystemCheckView();
            tmobupdate();
            systemVerification();
        }
    }

    /**
     * Uploads the Base64 image; success moves the auto-proctor flow to "PhotoIDAppr", and failures
     * show the server message.
     */
    public void uploadPhotoID(String base64){
        view.showProgressBar();
        photoIDVerificationInteractor.PhotoIDVerification(this,context,base64);
    }

    /**
     * Same pattern as uploadPhotoID, but success advances the auto-proctor flow to "FaceScanAppr".
     */
    public void uploadPhotoFace(String base64){
        view.showProgressBar();
        faceVerificationInteractor.FaceVerification(this,context,base64);
    }

    /**
     * Builds a red-flag signal describing battery level as a JSON string. The input is a fraction,
     * so 0.5f becomes the remark "Exam360 battery : 50.0 %".
     */
    public String TBSignalForBattery(float batteryStatus){
        try {

            SessionManager session = new SessionManager(context);
            HashMap<String, String> map = new HashMap<>();
            map.put("JToken",session.getLoginDetails().getToken());
            map.put("CandidateID",session.getLoginDetails().getCandidateID());
            // Movement, person and session fields are sent empty since this signal carries only
            // the battery remark.
            map.put("IsStatus","1");
            map.put("MovementDetection","");
            map.put("Occurate","");
            map.put("Persons","");
            map.put("Remark", "Exam360 battery : "+ (batteryStatus * 100) +" %");
            map.put("TimeStamp",Utility.getCurrentTimeStamp());
            map.put("session","");
            // The same "redFlag" value is written under both "flag" and "Flag" keys, since map
            // keys are case sensitive.
            map.put("flag","redFlag");
            map.put("ExamID",session.getExamDetails().getExamDetails().getExamID());
            map.put("Flag","redFlag");

            JSONObject signal = new JSONObject(map);

            Log.d(TAG, "batteryPercentage: " + signal.toString());
            return signal.toString();
        } catch (Exception e) {
            // Any failure while reading session data or building the JSON yields null, so callers
            // must handle a null signal.
            return null;
        }
    }

    /**
     * Routes on the autoProctor flag set by isAutoProctor; the status string is only logged.
     */
    @Override
    public void onCandidateSystemVerificationDone(String status, JSONObject jsonObject) {
        Log.d(TAG, "onCandidateSystemVerificationDone: "+status);
        if(autoProctor){
            view.autoProctorHandle("SysAppr");
        }else{
            view.verificationDone(jsonObject);
        }
    }

    @Override
    public void onVerificationCheckDone(int type) {
        switch (type){
            case 1:
                // Type 1 moves to "SysAppr" only when an ID is required, otherwise straight to
                // "FaceScanAppr". Types other than 1, 2, 3, 6 and 7 fall through the switch with
                // no view change.
                if(new SessionManager(context).getidRequired())
                view.onBoardingHandle("SysAppr");
                    else
                view.onBoardingHandle("FaceScanAppr");
                break;
            case 3:
                view.onBoardingHandle("FaceScanAppr");
                break;
            case 2:
                view.onBoardingHandle("PhotoIDAppr");
                break;
            case 6:
                view.onBoardingHandle("360Appr");
                break;
            case 7:
                view.onBoardingHandle("RoomScanAppr");
                break;
        }
    }

    /**
     * Maps each known check type to its waiting state, such as 2 to "WAITING_FOR_ID"; the message
     * is not used and unknown types are ignored.
     */
    @Override
    public void onVerificationCheckFailed(int type, String message) {
        switch (type){
            case 1:
                view.onBoardingHandle("YET_NOT_APPROVED");
                break;
            case 3:
                view.onBoardingHandle("WAITING_FOR_FACE_SCAN");
                break;
            case 2:
                view.onBoardingHandle("WAITING_FOR_ID");
                break;
            case 6:
                view.onBoardingHandle("WAITING_FOR_360");
                break;
            case 7:
                view.onBoardingHandle("WAITING_FOR_ROOM_SCAN");
                break;
        }
    }

    /**
     * Failures of system verification are only logged, so the view gets no update and any progress
     * shown elsewhere stays as it is.
     */
    @Override
    public void onCandidateSystemVerificationFailure(String message) {
        Log.d(TAG, "onCandidateSystemVerificationFailure: "+message);
    }

    @Override
    public void onCandidateSystemVerificationExceptionCaught(String message) {
        Log.d(TAG, "onCandidateSystemVerificationExceptionCaught: "+message);
    }

    /**
     * Only type 1 is reported to the view on an exception; exceptions for every other check type
     * produce no view change.
     */
    @Override
    public void onVerificationCheckExceptionCaught(int type,String message) {
        switch (type){
            case 1:
                view.onBoardingHandle("YET_NOT_APPROVED");
                break;
        }
    }
    /**
     * Hides the progress shown by getExamUrl before opening the rules dialog with the returned
     * URL.
     */
    @Override
    public void GetAccessAssessmentURLDone(String url) {
        view.hideProgressBar();
        view.loadExamRuleDialog(url);
    }

    /**
     * Status update results, like the TokBox status and review failure callbacks below, are
     * accepted without any action.
     */
    @Override
    public void onTMOBUpdateStatusDone(String message) {

    }

    @Override
    public void VerifyExamStatusSuccess() {
        view.verifyExamSuccess();
    }

    /**
     * The message from the server is not passed to the view; only the success state is.
     */
    @Override
    public void onCancelExamDone(String message) {
        view.cancelSuccess();
    }

    @Override
    public void CheckTokBoxStatus(String type) {

    }

    /**
     * Only clears the progress bar; no error is shown to the candidate here.
     */
    @Override
    public void GetAccessAssessmentURLFailure(String message) {
        view.hideProgressBar();
    }

    @Override
    public void onTMOBUpdateStatusFailure(String message) {

    }

    @Override
    public void VerifyExamStatusFailure(String message) {
        view.verifyExamFailure(message);
    }

    @Override
    public void onCancelExamFailure(String message) {
        view.cancelFailure(message);
    }

    @Override
    public void GetAccessAssessmentURLExceptionCaught(String message) {
        view.hideProgressBar();
    }

    @Override
    public void onTMOBUpdateStatusCaught(String message) {

    }

    /**
     * Unlike the plain failure path, an exception reports through verificationFailure and then
     * asks the view to run the exam verification check again.
     */
    @Override
    public void VerifyExamStatusExceptionCaught(String message) {
        view.verificationFailure(message);

        view.checkVerifyExam();
    }

    /**
     * Replaces the exception text with a fixed user message, whereas onCancelExamFailure passes
     * the server message through.
     */
    @Override
    public void onCancelExceptionCaught(String message) {
        view.cancelFailure("Something went wrong! Please try again!");
    }

    /**
     * Result goes to onExamCompleted, which leads straight into the review step, or to a failure
     * callback that only hides progress.
     */
    public void completeExam(String ersExamCandidateId) {
        completeExamInteractor.completeExam(this,context,ersExamCandidateId);
    }

    public void review(String rating, String comment) {
        reviewInteractor.review(this,context,rating,comment);
    }

    /**
     * Marks the exam completed on the view first, which also makes later verifyExam calls skip
     * their request.
     */
    @Override
    public void onExamCompleted() {
        view.examCompleted();
        view.hideProgressBar();
        view.reviewExam();
    }

    /**
     * Completion failures and exceptions only hide progress, leaving the candidate on the current
     * screen without a message.
     */
    @Override
    public void onExamCompleteFailed(String message) {
        view.hideProgressBar();
    }

    @Override
    public void onExamCompleteExceptionCaught(String message) {
        view.hideProgressBar();
    }

    @Override
    public void onReviewCompleted() {
        view.reviewDone();
    }

    @Override
    public void onReviewFailed(String message) {

    }

    @Override
    public void onReviewExceptionCaught(String message) {

    }

    /**
     * Progress is hidden after the view is told of the result in all three typing verification
     * callbacks.
     */
    @Override
    public void onCandidateTDNAVerificationDone() {
        view.dnaTypingSuccess();
        view.hideProgressBar();
    }

    @Override
    public void onCandidateTDNAVerificationFailed(String message) {
        view.verificationFailure(message);
        view.hideProgressBar();
    }

    @Override
    public void onCandidateTDNAVerificationExceptionCaught(String message) {
        view.verificationFailure(message);
        view.hideProgressBar();
    }

    /**
     * Only success calls obCancelSuccess; all three outcomes hide progress and show the server
     * message.
     */
    @Override
    public void onOBCancelSuccess(String message) {
        view.hideProgressBar();
        view.showMessage(message);
        view.obCancelSuccess();
    }

    @Override
    public void onOBCancelFailure(String message) {
        view.hideProgressBar();
        view.showMessage(message);
    }

    @Override
    public void onOBCancelExceptionCaught(String message) {
        view.hideProgressBar();
        view.showMessage(message);
    }

    /**
     * Success here feeds the auto-proctor flow directly, with no check of the autoProctor flag.
     */
    @Override
    public void onPhotoIDVerificationDone() {
        view.hideProgressBar();
        view.autoProctorHandle("PhotoIDAppr");
    }

    @Override
    public void onPhotoIDVerificationFailed(String message) {
        view.hideProgressBar();
        view.showMessage(message);
    }

    @Override
    public void onPhotoIDVerificationExceptionCaught(String message) {
        view.hideProgressBar();
        view.showMessage(message);
    }

    /**
     * Like photo ID success, this advances the auto-proctor flow whatever the flag holds.
     */
    @Override
    public void onFaceVerificationDone() {
        view.hideProgressBar();
        view.autoProctorHandle("FaceScanAppr");
    }

    @Override
    public void onFaceVerificationFailed(String message) {
        view.hideProgressBar();
        view.showMessage(message);
    }

    @Override
    public void onFaceVerificationExceptionCaught(String message) {
        view.hideProgressBar();
        view.showMessage(message);
    }

    /**
     * Sends the candidate's exam status change; success is ignored and failures only show the
     * message.
     */
    @Override
    public void UpdateExamStatus(String ersExamCandidateId, String vMasterId) {
        erExamStatusChangeInteractor.ERExamStatusChange(this,context,ersExamCandidateId,vMasterId);
    }

    @Override
    public void onERExamStatusChangeDone() {

    }

    @Override
    public void onERExamStatusChangeFailed(String message) {
        view.showMessage(message);
    }

    @Override
    public void onERExamStatusChangeExceptionCaught(String message) {
        view.showMessage(message);
    }

    /**
     * Reports one proctoring event three ways: as a JSON signal to the view, as an AI report
     * through sendReports, and as the raw map to the exam report interactor. Session and exam
     * details must be stored, or the getExamDetails chain throws.
     */
    @Override
    public void GestureLogReport(String session, String message, String messageType, HashMap<String, String> eventDetails) {
        JSONObject signal;
        HashMap<String, String> map = new HashMap<>();
        SessionManager sm = new SessionManager(context);
        long now = System.currentTimeMillis();
        // Uses epoch milliseconds as text, for example "1700000000000", unlike the battery signal
        // which takes its timestamp from Utility.
        String timeStamp=(now+"");
        map.put("JToken",sm.getLoginDetails().getToken()+"");
        map.put("CandidateID",sm.getLoginDetails().getCandidateID());
        map.put("ExamID",sm.getExamDetails().getExamDetails().getExamID());
        map.put("IsStatus","1");
        map.put("MovementDetection","");
        map.put("Occurate","");
        map.put("Persons","");
        map.put("Remark",message);
        map.put("TimeStamp",timeStamp);
        // The "session" field comes from the stored session ID, while the session parameter is
        // only passed on to sendReports.
        map.put("session",sm.getTBSessionID());
        map.put("flag",messageType);
        signal = new JSONObject(map);
        Log.d(TAG, "GestureLogReport: "+signal.toString());

        // The view receives the signal before either report request starts.
        view.sendSignal(signal);
        sendReports(message,messageType,session,eventDetails);
        // Passes the same map used for the signal; this interactor call gives no listener, so its
        // result never reaches the presenter.
        aiExamReportsInteractor.examReport(context,map);
    }

    /**
     * Results come back to the onStoreAIReports callbacks, which only log.
     */
    @Override
    public void sendReports(String message, String messageType, String session, HashMap<String, String> eventDetails) {
        aiReportsInteractor.storeAIReports(this,context,session,message,messageType,eventDetails);
    }

    @Override
    public void onStoreAIReportsCompleted() {
        Log.d(TAG, "onStoreAIReportsCompleted");
    }

    @Override
    public void onStoreAIReportsFailed(String msg) {
        Log.d(TAG, "onStoreAIReportsFailed: "+msg);
    }

    @Override
    public void onStoreAIReportsExceptionCaught(String msg) {
        Log.d(TAG, "onStoreAIReportsExceptionCaught: "+msg);
    }

    /**
     * Collects app and device details into a JSON string for the start of gesture reporting, or
     * returns null if any step throws.
     */
    public String getGestureStartMsg() {

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // Reads the integer versionCode from the installed package info of this app.
            int versionCode = info.versionCode;

            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The MAC address comes from the current Wi-Fi connection info and is stored as
            // returned.
            String macAddress = wifiInfo.getMacAddress();


            // All values are stored as strings, so numeric fields such as version code and SDK
            // level appear quoted in the JSON.
            HashMap<String, String> map = new HashMap<>();
            String applicationName = context.getResources().getString(R.string.app_name);
            map.put("application_name", applicationName);
            map.put("application_version_code", versionCode + "");
            map.put("device_type", "Android");
            map.put("device_model", Utility.getDeviceName());
            map.put("device_version", Build.VERSION.SDK_INT + "");
            map.put("mac_address", macAddress);

            JSONObject deviceInfo = new JSONObject(map);

            Log.d(TAG, "getGestureStartMsg: "+deviceInfo.toString());

            return deviceInfo.toString();
        } catch (Exception e) {
            // The exception message is read and discarded; callers only see the null return.
            e.getMessage();
            return null;
        }
    }
}
