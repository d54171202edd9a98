/*
 * Drives the exam list screen by implementing the presenter interface and every interactor
 * listener. It passes itself as the callback to each interactor and forwards the outcomes to the
 * view. Selecting an exam stores it in the exam field, checks camera and microphone permissions,
 * fetches the exam record, then opens a start or options dialog depending on its status. Each
 * device check either reports an error or calls startExam with a step number after a four-second
 * delay. Token setup and terms requests read the stored exam plus login details from
 * SessionManager, so an exam must be selected first.
 */
package ai.examroom.auth.Fragments.FragmentExamList;

import ai.examroom.auth.ActivityExamList.model.AppConfig;
import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditions;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditionsInput;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract.AppConfigInteractor;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract.CandidateLogoutInteractor;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract.ExamDetailsInteractor;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract.ExamListFragView;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract.ExamListInteractor;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract.ExamListPresenter;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract.GetTBTokenInteractor;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract.TBTokenCreateInteractor;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract.TermsAndConditionsInteractor;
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

public class ExamListFragPresenterImpl implements ExamListInteractor.OnFinishedListener
        , AppConfigInteractor.OnFinishedListener
        , ExamDetailsInteractor.OnFinishedListener, ExamListPresenter
        , CandidateLogoutInteractor.OnFinishedListener, TermsAndConditionsInteractor.OnFinishedListener, GetTBTokenInteractor.OnFinishedListener, TBTokenCreateInteractor.OnFinishedListener {

    private ExamListInteractor examListInteractor;
    private AppConfigInteractor appConfigInteractor;
    private Activity activity;
    /**
     * Built from the activity in the constructor; it supplies the token, role and candidate IDs
     * for every request, and stores the fetched exam record and the IDs returned by token lookup.
     */
    private SessionManager sessionManager;
    private ExamListFragView examListView;
    private ExamDetailsInteractor examDetailsInteractor;
    private GetTBTokenInteractor getTBTokenInteractor;
    private TBTokenCreateInteractor tbTokenCreateInteractor;
    /**
     * Exam currently selected; null until onItemClicked runs, and read by getTermsAndConditions,
     * connectTokbox, checkPermissions and getExamRecord.
     */
    private Record exam;
    private TermsAndConditionsInteractor termsAndConditionsInteractor;


    public ExamListFragPresenterImpl(ExamListFragView examListFragView, ExamListInteractor examListInteractor,
                                     Activity activity,
                                     ExamDetailsInteractor examDetailsInteractor, TermsAndConditionsInteractor termsAndConditionsInteractor, GetTBTokenInteractor getTBTokenInteractor, AppConfigInteractor appConfigInteractor, TBTokenCreateInteractor tbTokenCreateInteractor) {

        this.activity = activity;
        this.sessionManager = new SessionManager(activity);
        this.examListInteractor = examListInteractor;
        this.appConfigInteractor = appConfigInteractor;
        this.examListView = examListFragView;
        this.examDetailsInteractor = examDetailsInteractor;
        this.getTBTokenInteractor = getTBTokenInteractor;
        this.tbTokenCreateInteractor = tbTokenCreateInteractor;
        this.termsAndConditionsInteractor = termsAndConditionsInteractor;
    }


    @Override
    public void onExamListFetched(List<Record> examList) {
        examListView.onExamListFetch(examList);

    }

    @Override
    public void onExamListEmpty() {
        examListView.onExamListEmpty();

    }


    @Override
    public void onAppConfigFetched(AppConfig appConfig) {
        examListView.checkApplicationUpdate(appConfig);
        // String.matches takes a regex, but this text has no special characters, so it only
        // succeeds when the whole message equals the phrase exactly. In that case the view is told
        // the candidate is logged out, after the update check has already run.
        if (appConfig.getMessage().matches("JToken Authentication Failed")) {
            examListView.candidateLogoutSuccess();
        }

    }

    @Override
    public void onAppConfigEmpty() {

    }


    @Override
    public void onLogoutSuccess() {
        examListView.candidateLogoutSuccess();
        examListView.hideProgress();
    }


    /**
     * This one method serves the exam list, app config and logout listeners alike, so errors from
     * all three reach the view as onExamListError.
     */
    @Override
    public void onExceptionCaught(String message) {
        examListView.onExamListError(message);

    }

    @Override
    public void onItemClicked(Record exam) {
        // Stored before permissionsRequest because every path there passes this field to
        // getExamRecords.
        this.exam = exam;
        permissionsRequest();


    }

    private void getExamRecords(Record exam) {
        // Numeric IDs become strings via + "", and the candidate ID fills two parameters.
        ExamRecordInput examRecordInput = new ExamRecordInput(
                sessionManager.getLoginDetails().getToken(),
                sessionManager.getLoginDetails().getRoleID() + "",
                sessionManager.getLoginDetails().getCandidateID() + "",
                sessionManager.getLoginDetails().getCandidateID() + "",
                exam.getExamID() + "",
                exam.getERSExamCandidateID() + "");
        // All four exam details callbacks in this class call hideProgress, so the spinner shown
        // here ends whichever outcome arrives.
        examListView.showProgress();
        examDetailsInteractor.getExamRecord(this, activity, examRecordInput);
        this.exam = exam;
    }

    @Override
    public void fetchExamList() {
        // The list callbacks in this class never call hideProgress or showExamList, so the view's
        // onExamListFetch, onExamListEmpty and onExamListError handlers are where this state is
        // undone.
        examListView.showProgress();
        examListView.hideExamList();
        examListInteractor.fetchExamList(this, activity);

    }

    @Override
    public void checkCamera() {
        boolean isCamAvailable = SystemRequirement.checkCamera(activity);
        if (isCamAvailable) {
            // new Handler() binds to the calling thread's Looper, so this check must run on a
            // thread that has one, such as the main thread. The four device checks share this
            // pattern, differing only in the step number.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    examListView.startExam(2);
                }
            }, 4000);
        } else {
            // isCamAvailable is always false in this branch.
            examListView.cameraError(isCamAvailable);
        }
    }

    @Override
    public void checkMic() {
        boolean isMicAvailable = SystemRequirement.checkMicrophone(activity);
        if (isMicAvailable) {
            new Handler().postDelayed(new Runnable() {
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
        boolean isInternetRight = SystemRequirement.checkInternetSpeed(activity);
        if (isInternetRight) {
            // A local SessionManager shadows the field here; the bandwidth flag is saved only when
            // the speed check passes.
            SessionManager sessionManager = new SessionManager(activity);
            sessionManager.saveBandwidthStatus(true);
            new Handler().postDelayed(new Runnable() {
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
        int batPercent = SystemRequirement.getBatteryPercentage(activity);
        // A level of 49 shows the battery error, while 50 or more logs the percentage and advances
        // to step 4.
        if (batPercent < 50) {
            examListView.batteryError();
        } else {
            Log.e("batpercent", batPercent + "%");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    examListView.startExam(4);
                }
            }, 4000);


        }
    }


    @Override
    public void getTermsAndConditions() {
        // The leading 2 and the trailing single space are fixed arguments. The exam ID comes from
        // the stored exam, so this throws if no exam has been selected.
        TermsAndConditionsInput termsAndConditionsInput = new TermsAndConditionsInput(2, exam.getExamID() + "",
                sessionManager.getLoginDetails().getRoleID() + "",
                sessionManager.getLoginDetails().getToken(),
                sessionManager.getLoginDetails().getCandidateID() + "", " ");
        termsAndConditionsInteractor.getOnscreenTerm(this, activity, termsAndConditionsInput);
        // Only the exception callback hides this progress here; onTermsConditionsFetched just
        // shows the terms.
        examListView.showProgress();
    }

    @Override
    public void connectTokbox(boolean isFirstTime) {
        // The candidate ID fills two parameters, as in getExamRecords.
        TBTokenDetails tbTokenDetails = new TBTokenDetails(sessionManager.getLoginDetails().getToken(),
                sessionManager.getLoginDetails().getCandidateID() + "", exam.getExamID() + "",
                sessionManager.getLoginDetails().getRoleID() + "",
                sessionManager.getLoginDetails().getCandidateID() + "");
        // A first-time connect creates the token and, on success, leads to startOnboarding through
        // TBTokenSuccess. Otherwise the existing token is fetched and GetTBTokenSuccess opens the
        // 360 activity.
        if (isFirstTime) {
            tbTokenCreateInteractor.TBTokenCreate(this, activity, tbTokenDetails, exam);
        } else {
            getTBTokenInteractor.GetTBToken(this, activity, tbTokenDetails);
        }
        examListView.showProgress();
    }

    @Override
    public void getAppconfig() {
        appConfigInteractor.fetchAppConfig(this, activity);

    }

    @Override
    public void getLogout() {
        examListView.showProgress();
    }

    @Override
    public void checkPermissions() {
        // Unlike permissionsRequest, this re-check skips the exam record fetch when no exam is
        // stored, and shows the permission alert when either permission is missing.
        if (
                AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, activity)
                        && AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.RECORD_AUDIO, activity)
                ) {
            if (exam != null) {
                getExamRecords(exam);
            }

        } else {
            examListView.showPermissionAlert();
        }
    }


    @Override
    public void permissionsRequest() {

        // getExamRecords is reached in three ways: runtime permissions are not needed, camera and
        // audio are both already granted, or checkPermission returns true. When checkPermission
        // returns false, nothing further happens in this method.
        if (AppPermissionsRunTime.checkIfPermissionNeeded()) {
            if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, activity)
                    && AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.RECORD_AUDIO, activity)) {
                getExamRecords(exam);


            } else {

                ArrayList<AppPermissionsRunTime.MyPermissionConstants> list = new ArrayList<>();
                list.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
                list.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_RECORD_AUDIO);


                if (AppPermissionsRunTime.checkPermission(activity, list, Constants.REQUEST_CODE_PERMISSION_MULTIPLE)) {

                    getExamRecords(exam);
                }
            }
        } else {

            getExamRecords(exam);
        }


    }


    @Override
    public Record getExamRecord() {
        return exam;
    }

    @Override
    public void onExamDetailExceptionCaught(String message) {
        examListView.onExamDetailError(message);
        examListView.hideProgress();
    }

    @Override
    public void onExamSowMessage(String message) {
        examListView.hideProgress();
        examListView.showMessage(message);
    }

    @Override
    public void redirectToProfile() {
        examListView.hideProgress();
        examListView.startProfileDialog();
    }

    @Override
    public void onExamRecordFetched(ExamRecord examRecord) {
        // The record is saved to the session before the dialog choice, so it is stored even when
        // the view only shows options.
        sessionManager.saveExamRecord(examRecord);
        Log.e("onExamRecordFetched", examRecord.toString());
        examListView.hideProgress();
        // The status is compared with a boxed 0: a status of 0 opens the start dialog, while any
        // other value, such as 1, opens the options dialog. Both receive the stored exam.
        if (examRecord.getExamStatus().equals(0)) {
            examListView.showExamStartDialog(exam, examRecord);
        } else {
            examListView.showOptionsDialog(exam, examRecord);
        }

    }

    @Override
    public void onTermsConditionsFetched(TermsAndConditions termsAndConditions) {
        // Concatenating with "" turns a null terms value into the text "null" rather than passing
        // null to the view.
        examListView.showTermsAndConditions(termsAndConditions.getTerms() + "");
    }

    @Override
    public void onTermsConditionsExceptionCaught(String message) {
        examListView.hideProgress();
        examListView.showMessage(message);
    }

    @Override
    public void GetTBTokenSuccess() {
        // Every token success, failure and exception callback below hides progress before acting,
        // matching the showProgress at the end of connectTokbox.
        examListView.hideProgress();
        examListView.goTo360Activity();
    }

    @Override
    public void GetTBTokenFailure(String message) {
        examListView.hideProgress();
        examListView.showMessage(message);
    }

    @Override
    public void GetTBTokenExceptionCaught(String message) {
        examListView.hideProgress();
        examListView.showMessage(message);
    }

    @Override
    public void setExamDetails(String ERSExamCandidateID, String vMasterID) {
        // Stores the two identifiers returned by the token lookup so later screens can read them
        // from the session.
        sessionManager.setERSExamCandidateIDVALUE(ERSExamCandidateID);
        sessionManager.setVMasterIDVALUE(vMasterID);
    }

    @Override
    public void TBTokenSuccess() {
        examListView.hideProgress();
        examListView.startOnboarding();
    }

    @Override
    public void TBTokenFailure(String message) {
        examListView.hideProgress();
        examListView.showMessage(message);
    }

    @Override
    public void onTBTokenExceptionCaught(String message) {
        examListView.hideProgress();
        examListView.showMessage(message);
    }
}
