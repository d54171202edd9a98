/*
 * Presents the exam list screen: it starts each server request through an interactor, receives the
 * outcome as the listener for all of them and turns it into view calls. Choosing an exam stores it
 * in exam, checks camera and microphone permissions, then loads that exam's record, whose status
 * decides between the start dialog and the options dialog. The same stored exam feeds the later
 * terms request and the token request, which leads either to onboarding or to the 360 screen. Each
 * passing device check for camera, microphone, battery or internet moves the view to a numbered
 * exam step after four seconds.
 */
package ai.examroom.auth.ActivityExamList;

import ai.examroom.auth.ActivityExamList.model.AppConfig;
import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditions;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditionsInput;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.RuntimePermission.AppPermissionsRunTime;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.SystemRequirement;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ExamListPresenterImpl implements ExamListContract.ExamListPresenter,
        ExamListContract.ExamListInteractor.OnFinishedListener,
        ExamListContract.AppConfigInteractor.OnFinishedListener,
        ExamListContract.ExamDetailsInteractor.OnFinishedListener,
        ExamListContract.GetTBTokenInteractor.OnFinishedListener,
        ExamListContract.TBTokenCreateInteractor.OnFinishedListener,
        ExamListContract.TermsAndConditionsInteractor.OnFinishedListener,
        ExamListContract.CandidateLogoutInteractor.OnFinishedListener
{

    private ExamListContract.ExamListView examListView;
    private ExamListContract.ExamListInteractor examListInteractor;
    private ExamListContract.AppConfigInteractor appConfigInteractor;
    private ExamListContract.ExamDetailsInteractor examDetailsInteractor;
    private ExamListContract.GetTBTokenInteractor getTBTokenInteractor;
    private ExamListContract.TBTokenCreateInteractor tbTokenCreateInteractor;
    private ExamListContract.TermsAndConditionsInteractor termsAndConditionsInteractor;
    private Activity activity;
    private ExamListContract.CandidateLogoutInteractor candidateLogoutInteractor;

    /**
     * The exam the candidate last picked, set by onItemClicked and null until then.
     * getTermsAndConditions and connectTokbox dereference it without a check, so they must run
     * after a selection.
     */
    private Record exam;
    /**
     * Built once from the activity. getLoginDetails is called afresh for each request to supply
     * token, role ID and candidate ID, rather than being cached here.
     */
    private SessionManager sessionManager;

    public ExamListPresenterImpl(ExamListContract.ExamListView examListView,
                                 ExamListContract.ExamListInteractor examListInteractor,
                                 Activity activity,
                                 ExamListContract.ExamDetailsInteractor examDetailsInteractor,
                                 ExamListContract.TermsAndConditionsInteractor termsAndConditionsInteractor,
                                 ExamListContract.GetTBTokenInteractor getTBTokenInteractor,
                                 ExamListContract.AppConfigInteractor appConfigInteractor,
                                 ExamListContract.TBTokenCreateInteractor tbTokenCreateInteractor,
                                 ExamListContract.CandidateLogoutInteractor candidateLogoutInteractor
                                 ) {
        this.activity = activity;
        this.examListInteractor = examListInteractor;
        this.appConfigInteractor = appConfigInteractor;
        this.examListView = examListView;
        this.examDetailsInteractor = examDetailsInteractor;
        this.getTBTokenInteractor = getTBTokenInteractor;
        this.tbTokenCreateInteractor = tbTokenCreateInteractor;
        this.termsAndConditionsInteractor = termsAndConditionsInteractor;
        this.candidateLogoutInteractor = candidateLogoutInteractor;
        sessionManager = new SessionManager(activity);
    }

    @Override
    public void onExamListFetched(List<Record> records) {
        examListView.onExamListFetch(records);
    }

    @Override
    public void onExamListEmpty() {
        examListView.onExamListEmpty();
    }

    @Override
    public void onAppConfigFetched(AppConfig data) {
        // The update check runs before the token test, so the view receives the config even when
        // the session is then ended. matches treats the text as a regular expression over the
        // whole message. This text has no special characters, so only an exactly equal message
        // ends the session; a longer message that contains it does not.
        examListView.checkApplicationUpdate(data);


        // a rejected session token ends the candidate's session
        if (data.getMessage().matches("JToken Authentication Failed"))
            examListView.candidateLogoutSuccess();

    }

    /**
     * An empty config is ignored: no view call is made and any dialog on screen stays as it is.
     */
    @Override
    public void onAppConfigEmpty() {

    }

    @Override
    public void onLogoutSuccess() {
        examListView.candidateLogoutSuccess();
        examListView.hideProgressDialog();
    }

    @Override
    public void onExceptionCaught(String message) {
        // The list and logout listeners share this signature, so logout errors also arrive here
        // and are shown as list errors. The logout progress dialog is hidden too.
        examListView.onExamListError(message);
        examListView.hideProgressDialog();
    }

    @Override
    public void onItemClicked(Record record) {
        // The record is stored before the permission flow, because getExamRecords and the later
        // checkPermissions path both read this field.
        this.exam = record;
        permissionsRequest();
    }

    private void getExamRecords(Record record) {

        // Numeric IDs become strings by concatenation, so candidate ID 42 becomes "42". The
        // candidate ID fills two of the six fields.
        ExamRecordInput examRecordInput = new ExamRecordInput(
                sessionManager.getLoginDetails().getToken(),
                sessionManager.getLoginDetails().getRoleID() + "",
                sessionManager.getLoginDetails().getCandidateID() + "",
                sessionManager.getLoginDetails().getCandidateID() + "",
                "" + record.getExamID(),
                "" + record.getERSExamCandidateID()
        );

        // The dialog stays up until one of the exam-detail callbacks hides it.
        examListView.showProgressDialog(activity.getResources().getString(R.string.loading_message_exam_record));

        examDetailsInteractor.getExamRecord(this, activity, examRecordInput);
        // The field is reassigned to the record the request was built from, so onExamRecordFetched
        // passes that same record to the dialogs.
        exam = record;
    }

    @Override
    public void fetchExamList() {
        examListInteractor.fetchExamList(this, activity);
    }

    @Override
    public void checkCamera() {
        boolean camera = SystemRequirement.checkCamera(activity);
        if (camera) {
            // new Handler() binds to the calling thread's Looper, so these checks must run on a
            // thread that has one, normally the main thread. The step change then runs four
            // seconds later on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    examListView.startExam(2);
                }
            }, 4000);

        } else {
            // camera is always false in this branch, so the view is always told that the check
            // failed.
            examListView.cameraError(camera);
        }

    }

    @Override
    public void checkMic() {
        boolean microphone = SystemRequirement.checkMicrophone(activity);
        if (microphone) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    examListView.startExam(3);
                }
            }, 4000);
        } else {
            examListView.microphoneError();
        }

    }

    @Override
    public void checkInternet() {
        // Only a passing speed check saves the bandwidth status; a failed check leaves any saved
        // value untouched.
        boolean internet = SystemRequirement.checkInternetSpeed(activity);
        if (internet) {

            SessionManager sessionManager = new SessionManager(activity);
            sessionManager.saveBandwidthStatus(true);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    examListView.startExam(5);
                }
            }, 4000);

        } else {
            examListView.internetError();


        }
    }

    @Override
    public void batteryLevel() {

        int batteryLevel = SystemRequirement.getBatteryPercentage(activity);
        // The cutoff is strict. At 49% the view gets batteryError; at 50% the check passes, the
        // level is logged and step 4 follows four seconds later.
        if (batteryLevel < 50)
            examListView.batteryError();
        else {

            Log.e("batpercent", batteryLevel + "%");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    examListView.startExam(4);
                }
            }, 4000);
        }
    }

    @Override
    public void getTermsAndConditions() {

        // The leading 2 and the trailing single space are passed as given, and the exam ID comes
        // from the selected exam.
        TermsAndConditionsInput termsAndConditionsInput = new TermsAndConditionsInput(
                2,
                exam.getExamID() + "",
                sessionManager.getLoginDetails().getRoleID() + "",
                sessionManager.getLoginDetails().getToken(),
                sessionManager.getLoginDetails().getCandidateID() + "", " "
        );
        // The request is started before the progress dialog is shown.
        termsAndConditionsInteractor.getOnscreenTerm(this, activity, termsAndConditionsInput);
        examListView.showProgressDialog(activity.getResources().getString(R.string.loading_message_terms));
    }


    @Override
    public void onExamDetailExceptionCaught(String s) {
        examListView.onExamDetailError(s);
        examListView.hideProgressDialog();
    }

    @Override
    public void onExamSowMessage(String status) {
        examListView.hideProgressDialog();
        examListView.showMessage(status);
    }

    @Override
    public void redirectToProfile() {
        examListView.hideProgressDialog();
        examListView.startProfileDialog();

    }

    @Override
    public void onExamRecordFetched(ExamRecord examRecord) {
        // The record is saved to the session before either dialog is shown.
        sessionManager.saveExamRecord(examRecord);
        Log.e("onExamRecordFetched", examRecord.toString());
        examListView.hideProgressDialog();
        // Status 0 leads to the start dialog, and any other status, such as 1, to the options
        // dialog. Both dialogs receive the stored exam together with the fetched record.
        if (examRecord.getExamStatus().equals(0)) {
            examListView.showExamStartDialog(exam, examRecord);
        } else {
            examListView.showOptionsDialog(exam, examRecord);
        }

    }


    //  Retrive T&C

    @Override
    public void onTermsConditionsFetched(TermsAndConditions termsAndConditions) {
        // Concatenating with "" turns a null terms value into the text "null" instead of passing
        // null to the view.
        examListView.showTermsAndConditions(termsAndConditions.getTerms() + "");
    }

    @Override
    public void onTermsConditionsExceptionCaught(String s) {
        examListView.hideProgressDialog();
        examListView.showMessage(s);
    }

    @Override
    public Record getExamRecord() {
        // Returns the stored selection, which is null before any item click.
        return exam;
    }




    @Override
    public void getAppconfig() {
        appConfigInteractor.fetchAppConfig(this, activity);
    }

    @Override
    public void getLogout() {
        candidateLogoutInteractor.getCandidateLogout(this, activity);
        // Uses the same loading text as the token requests; onLogoutSuccess or the shared
        // onExceptionCaught hides it.
        examListView.showProgressDialog(activity.getResources().getString(R.string.loading_message_fetchtoken));
    }

    @Override
    public void connectTokbox(boolean create) {


        // The candidate ID is sent twice, as it is in getExamRecords.
        TBTokenDetails tbTokenDetails = new TBTokenDetails(sessionManager.getLoginDetails().getToken(),
                sessionManager.getLoginDetails().getCandidateID() + "",
                exam.getExamID() + "",
                sessionManager.getLoginDetails().getRoleID() + "",
                sessionManager.getLoginDetails().getCandidateID() + ""
        );

        // create selects token creation, which also receives the exam and leads to onboarding on
        // success. Otherwise an existing token is fetched, and success opens the 360 screen.
        if (create)
            tbTokenCreateInteractor.TBTokenCreate(this, activity, tbTokenDetails, exam);
        else
            getTBTokenInteractor.GetTBToken(this, activity, tbTokenDetails);

        examListView.showProgressDialog(activity.getResources().getString(R.string.loading_message_fetchtoken));
    }


    //////  TB token

    @Override
    public void GetTBTokenSuccess() {
        examListView.hideProgressDialog();
        examListView.goTo360Activity();
    }

    @Override
    public void GetTBTokenFailure(String s) {
        examListView.hideProgressDialog();
        examListView.showMessage(s);

        examListView.hideProgressDialog();
    }

    @Override
    public void GetTBTokenExceptionCaught(String s) {
        examListView.hideProgressDialog();
        examListView.showMessage(s);
    }

    //////////////////////////   Genrate TBcConnection ///////////////////////////////////


    @Override
    public void TBTokenSuccess() {
        examListView.hideProgressDialog();
        examListView.startOnboarding();
    }

    @Override
    public void TBTokenFailure(String s) {
        examListView.hideProgressDialog();
        examListView.showMessage(s);
    }

    @Override
    public void onTBTokenExceptionCaught(String s) {
        examListView.hideProgressDialog();
        examListView.showMessage(s);
    }


    @Override
    public void checkPermissions() {
        // Unlike permissionsRequest, this never asks for permissions and skips the fetch when no
        // exam is selected. A missing camera or microphone grant shows the permission alert.
        if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, activity) &&
                AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.RECORD_AUDIO, activity)) {
            if (exam != null) {
                getExamRecords(exam);
            }
        } else {
            examListView.showPermissionAlert();

        }
    }

    @Override
    public void permissionsRequest() {

        // When the platform needs no runtime grant, the record is fetched at once.
        if (AppPermissionsRunTime.checkIfPermissionNeeded()) {

            if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, activity) &&
                    AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.RECORD_AUDIO, activity)) {
                getExamRecords(exam);
            } else {
                // Camera and microphone are requested together under one request code,
                // Constants.REQUEST_CODE_PERMISSION_MULTIPLE.
                ArrayList<AppPermissionsRunTime.MyPermissionConstants> multiplePermissionList = new ArrayList<>();

                multiplePermissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
                multiplePermissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_RECORD_AUDIO);

                // The fetch starts here only when checkPermission returns true. On false this
                // method does nothing more, and the fetch waits for a later call such as
                // checkPermissions.
                if (AppPermissionsRunTime.checkPermission(activity, multiplePermissionList, Constants.REQUEST_CODE_PERMISSION_MULTIPLE)) {
                    getExamRecords(exam);
                }
            }
        } else {
            getExamRecords(exam);
        }

    }

}
