/*
 * Runs the room-scan flow between the fragment and three interactors. fetchExamList shows the
 * spinner and hides the list, and the list interactor answers with a list, an empty result or an
 * error. Choosing an exam stores it in the exam field and passes through the camera and audio
 * permission check before getExamRecords fetches its record. A fetched record is saved to the
 * session, a token request follows, and token success opens the room-scan dialog when exam details
 * exist in the session. The exam field is shared state that getTBToken and checkPermissions read,
 * so a choice must come first.
 */
package ai.examroom.auth.Fragments.FragmentRoomScan;

import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.RuntimePermission.AppPermissionsRunTime;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RoomscanFragPresenterImpl implements RoomScanFragContract.RoomScanFragPresenter, RoomScanFragContract.ExamListInteractor.OnFinishedListener, RoomScanFragContract.GetTBTokenInteractor.OnFinishedListener, RoomScanFragContract.ExamDetailsInteractor.OnFinishedListener {

    private final RoomScanFragContract.ExamListInteractor examListInteractor;
    private final Activity activity;
    private final RoomScanFragContract.GetTBTokenInteractor getTBTokenInteractor;
    private SessionManager sessionManager;

    RoomScanFragContract.RoomScanFragView roomscanView;
    RoomScanFragContract.ExamDetailsInteractor examDetailsInteractor;

    /**
     * The most recently chosen exam, null until onItemClicked. getTBToken dereferences it without
     * a check.
     */
    private Record exam;

    public RoomscanFragPresenterImpl( RoomScanFragContract.RoomScanFragView roomscanView, Activity activity,
                                      RoomScanFragContract.ExamListInteractor examListInteractor, RoomScanFragContract.GetTBTokenInteractor
                                              getTBTokenInteractor, RoomScanFragContract.ExamDetailsInteractor examDetailsInteractor) {


        this.activity = activity;
        this.examListInteractor = examListInteractor;
        this.roomscanView = roomscanView;
        this.getTBTokenInteractor = getTBTokenInteractor;
        this.sessionManager = new SessionManager(activity);
        this.examDetailsInteractor = examDetailsInteractor;

        // The location dialog's button opens the system location settings through this activity.
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.setDialogLocationCallbackHelper(new DialogHelper.DialogLocationCallBackHelper() {
            @Override
            public void gpsEnabled() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
            }
        });

    }






    @Override
    public boolean checkInternetAvailability() {
        boolean isNetworkAvailable = false;
        // When offline, a no-internet notice is shown as a side effect and false is returned.
        if (SystemRequirement.isNetworkAvailable(activity))
            isNetworkAvailable = true;
        else {
            isNetworkAvailable = false;
            Utility.noInternet(activity);
        }
        return isNetworkAvailable;
    }

    @Override
    public void requestPermission() {

        // getTBToken runs at once only when all five permissions are already granted or runtime
        // permissions are not needed. A false checkPermission leaves the token unrequested here.
        if (AppPermissionsRunTime.checkIfPermissionNeeded()){
            ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissions = new ArrayList<>();
            permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
            permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
            permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_RECORD_AUDIO);
            permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_ACCESS_FINE_LOCATION);
            permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_ACCESS_COARSE_LOCATION);
            if (AppPermissionsRunTime.checkPermission(activity, permissions, Constants.REQUEST_CODE_PERMISSION_MULTIPLE)) {
                getTBToken();
            }
        }else {
            getTBToken();
        }
    }



    @Override
    public void hidekeyboard() {
        roomscanView.disableKeyboard();
    }

    @Override
    public void fetchExamList() {
        // A value of 1 shows the spinner and blocks touches; every list callback below sets it
        // back to 0.
        roomscanView.onSetProgressBarVisibility(1);
        roomscanView.hideList();
        examListInteractor.fetchExamList(this , activity);

    }

    @Override
    public void onItemClicked(Record exam) {
        this.exam = exam;
        permissionsRequest();
    }

    @Override
    public void onExamListFetched(List<Record> examList) {

        // The adapter is set before the list is shown, so it never appears with stale rows.
        roomscanView.onExamListFetch(examList);
        roomscanView.onSetProgressBarVisibility(0);
        roomscanView.showList();
    }

    @Override
    public void onExamListEmpty() {
        roomscanView.onSetProgressBarVisibility(0);
        roomscanView.hideList();
        roomscanView.ShowEmptyMsg();

    }

    @Override
    public void onExceptionCaught(String message) {
        // A failed fetch looks the same as an empty list, and the message is dropped.
        roomscanView.onSetProgressBarVisibility(0);
        roomscanView.hideList();
        roomscanView.ShowEmptyMsg();

    }

    @Override
    public void permissionsRequest() {

        // Camera and audio must both be granted before the exam record is fetched. Without runtime
        // permissions, the record is fetched at once.
        if (AppPermissionsRunTime.checkIfPermissionNeeded()){
            if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, activity) && AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.RECORD_AUDIO, activity)) {
                getExamRecords(exam);
            } else {
                ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissions = new ArrayList<>();
                permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
                permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_RECORD_AUDIO);
                // When checkPermission returns false, the fetch waits for checkPermissions, which
                // the fragment calls on a permission result.
                if (AppPermissionsRunTime.checkPermission(activity, permissions, Constants.REQUEST_CODE_PERMISSION_MULTIPLE)) {
                    getExamRecords(exam);
                }

            }
        }else {
            getExamRecords(exam);
        }
    }

    private void getExamRecords(Record exam) {

        // The argument order is token, role ID, candidate ID twice, exam ID and exam candidate ID.
        // The ""+ concatenation turns each value into a string, and a null becomes "null".
        ExamRecordInput examDetails = new ExamRecordInput(
                sessionManager.getLoginDetails().getToken(),
                ""+ sessionManager.getLoginDetails().getRoleID(),
                ""+sessionManager.getLoginDetails().getCandidateID(),
                ""+sessionManager.getLoginDetails().getCandidateID(),
                ""+exam.getExamID(),
                ""+exam.getERSExamCandidateID()
        );

        // Each of the three exam-detail callbacks hides this spinner again.
        roomscanView.onSetProgressBarVisibility(1);
        examDetailsInteractor.getExamRecord(this, activity, examDetails);
        // Keeps the field on the exam whose record is being fetched, which the later token request
        // reads.
        this.exam = exam;
    }

    @Override
    public void checkPermissions() {
        if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, activity) && AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.RECORD_AUDIO, activity)) {
            // A permission result that arrives before any exam is chosen does nothing. Once
            // granted, this path fetches the chosen exam's record, as a click with access does.
            if (exam != null){
                getExamRecords(exam);
            }
        }else {
            // When camera or audio is still denied, the permission-denied alert is shown, even if
            // no exam was chosen.
            roomscanView.showPermissionAlert();
        }
    }

    private void getTBToken() {

        // The ID order differs from ExamRecordInput: token, candidate ID, exam ID, role ID,
        // candidate ID.
        TBTokenDetails tbTokenDetails = new TBTokenDetails(sessionManager.getLoginDetails().getToken(),
                ""+sessionManager.getLoginDetails().getCandidateID(),
                ""+exam.getExamID(),
                ""+sessionManager.getLoginDetails().getRoleID(),
                ""+sessionManager.getLoginDetails().getCandidateID());
        roomscanView.onSetProgressBarVisibility(1);
        getTBTokenInteractor.GetTBToken(this, activity, tbTokenDetails);

    }

    @Override
    public void GetTBTokenSuccess() {
        roomscanView.onSetProgressBarVisibility(0);
        // The dialog opens only when both the session's exam details and their inner details are
        // non-null; otherwise the flow stops with the spinner hidden.
        if (sessionManager.getExamDetails() != null) {
            if (sessionManager.getExamDetails().getExamDetails() != null) {

                roomscanView.showRoomscanDialog();
            }
        }
    }

    @Override
    public void GetTBTokenFailure(String message) {
        roomscanView.onSetProgressBarVisibility(0);
        // A failure shows the server's message, while an exception below only hides the spinner.
        Utility.showToast(activity, message);
    }

    @Override
    public void GetTBTokenExceptionCaught(String message) {
        roomscanView.onSetProgressBarVisibility(0);
    }

    @Override
    public void onExamRecordFetched(ExamRecord examRecord) {

        // The record is saved to the session before the token request starts.
        sessionManager.saveExamRecord(examRecord);
        Log.e("onExamRecordFetched", examRecord.toString());

        roomscanView.onSetProgressBarVisibility(0);
        getTBToken();

    }

    @Override
    public void onExamDetailExceptionCaught(String message) {
        // The view already hides the spinner and finishes the activity, so the second call runs on
        // a finishing screen.
        roomscanView.onExamDetailError(message);
        roomscanView.onSetProgressBarVisibility(0);

    }

    @Override
    public void onExamSowMessage(String message) {
        roomscanView.onSetProgressBarVisibility(0);
        // A null message only hides the spinner, with no toast.
        if (message!=null){
            Utility.showToast(activity, message);
        }
    }
}
