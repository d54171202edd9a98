/*
 * Drives the room scan screen. On resume it fetches the exam list through ExamListInteractor and
 * shows or hides the list from the callbacks. When an exam is tapped it stores that exam, ensures
 * camera and audio permissions, then sends a TBTokenDetails payload to GetTBTokenInteractor. A
 * successful token response opens the room scan dialog. The stored exam is the only state shared
 * between the click path and the permission-result path.
 */
package ai.examroom.auth.ActivityRoomScan;

import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityRoomScan.RoomScanActivityContract.ExamListInteractor;
import ai.examroom.auth.ActivityRoomScan.RoomScanActivityContract.GetTBTokenInteractor;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.RuntimePermission.AppPermissionsRunTime;
import ai.examroom.auth.UtilityApplication.RuntimePermission.AppPermissionsRunTime.MyPermissionConstants;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both OnFinishedListener interfaces so it can pass itself as the callback to each
 * interactor.
 */
public class RoomScanActivityPresenterImpl implements RoomScanActivityContract.RoomscanPresenter, RoomScanActivityContract.ExamListInteractor.OnFinishedListener, RoomScanActivityContract.GetTBTokenInteractor.OnFinishedListener {
    RoomScanActivityContract.RoomscanView roomscanView;
    private final Activity activity;
    private final ExamListInteractor examListInteractor;
    private final GetTBTokenInteractor getTBTokenInteractor;
    private SessionManager sessionManager;
    /**
     * Set by onItemClicked. getTBToken reads its exam ID, and checkPermissions only asks for a
     * token once this is non-null.
     */
    private Record exam;


    public RoomScanActivityPresenterImpl(RoomScanActivityContract.RoomscanView view, Activity activity, ExamListInteractor examListInteractor, GetTBTokenInteractor getTBTokenInteractor) {
        this.activity = activity;
        this.examListInteractor = examListInteractor;
        this.roomscanView = view;
        this.getTBTokenInteractor = getTBTokenInteractor;
        sessionManager = new SessionManager(activity);
        // A local DialogHelper registers a callback that opens the system location settings
        // screen. The helper itself is not kept in a field.
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.setDialogLocationCallbackHelper(() -> {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        });

    }

    @Override
    public boolean checkInternetAvailability() {
        // Returns true only when SystemRequirement reports a network. Otherwise it shows the
        // no-internet message via Utility and returns false.
        boolean isNetworkAvailable = false;
        if (SystemRequirement.isNetworkAvailable(activity)) {
            isNetworkAvailable = true;
        } else {

            Utility.noInternet(activity);
        }

        return isNetworkAvailable;
    }

    @Override
    public void requestPermission() {
        // When runtime permissions apply, asks for five permissions and gets the token at once
        // only if checkPermission reports them granted. Otherwise the answer comes back through
        // the activity's onRequestPermissionsResult and then checkPermissions. Without runtime
        // permissions it goes straight to the token.
        if (AppPermissionsRunTime.checkIfPermissionNeeded()) {


            ArrayList<MyPermissionConstants> mPermission = new ArrayList<MyPermissionConstants>();

            mPermission.add(MyPermissionConstants.PERMISSION_CAMERA);
            mPermission.add(MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
            mPermission.add(MyPermissionConstants.PERMISSION_RECORD_AUDIO);
            mPermission.add(MyPermissionConstants.PERMISSION_ACCESS_FINE_LOCATION);
            mPermission.add(MyPermissionConstants.PERMISSION_ACCESS_COARSE_LOCATION);

            if (AppPermissionsRunTime.checkPermission(activity, mPermission, Constants.REQUEST_CODE_PERMISSION_MULTIPLE)) {
                getTBToken();
            }
        } else {
            getTBToken();
        }
    }

    @Override
    public void hidekeyboard() {
        roomscanView.disableKeyboard();
    }

    @Override
    public void fetchExamList() {
        // 1 shows the progress bar, 0 hides it
        roomscanView.onSetProgressBarVisibility(1);
        // The list stays hidden while loading. Only onExamListFetched shows it again.
        roomscanView.hideList();
        examListInteractor.fetchExamList(this, activity);
    }

    @Override
    public void onItemClicked(Record exam) {
        this.exam = exam;


        // Tapping an exam goes through the permission check, which may end in a token request.
        permissionsRequest();
    }


    @Override
    public void onExamListFetched(List<Record> examList) {
        // The adapter is filled before the spinner is hidden and the list is shown.
        roomscanView.onExamListFetch(examList);
        roomscanView.onSetProgressBarVisibility(0);
        roomscanView.showList();
    }

    @Override
    public void onExamListEmpty() {
        roomscanView.onSetProgressBarVisibility(0);
        roomscanView.hideList();
    }

    @Override
    public void onExceptionCaught(String error) {
        // The error text is not displayed. The spinner is cleared and the list stays hidden, the
        // same as for an empty result.
        roomscanView.onSetProgressBarVisibility(0);
        roomscanView.hideList();
    }

    @Override
    public void permissionsRequest() {
        if (AppPermissionsRunTime.checkIfPermissionNeeded()) {

            // If camera and record-audio are both already granted, the token is requested
            // immediately. Otherwise only those two permissions are requested, fewer than the five
            // in requestPermission.
            if (
                    (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, activity) &&
                            AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.RECORD_AUDIO, activity))
            ) {
                getTBToken();
            } else {

                ArrayList<MyPermissionConstants> mPermission = new ArrayList<MyPermissionConstants>();

                mPermission.add(MyPermissionConstants.PERMISSION_CAMERA);
                mPermission.add(MyPermissionConstants.PERMISSION_RECORD_AUDIO);

                if (AppPermissionsRunTime.checkPermission(activity, mPermission, Constants.REQUEST_CODE_PERMISSION_MULTIPLE)) {
                    getTBToken();
                }
            }
        } else {
            getTBToken();
        }

    }


    @Override
    public void checkPermissions() {
        if (
                (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, activity) &&
                        AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.RECORD_AUDIO, activity))

        ) {
            // This runs after every permission result, including one that arrives before any exam
            // was tapped. The null check keeps the token request tied to a chosen exam.
            if (exam != null) {
                getTBToken();
            }
        } else {
            // If either camera or record-audio is still denied, the permission alert is shown
            // instead.
            roomscanView.showPermissionAlert();
        }
    }

    private void getTBToken() {

        // Fills the payload by position with the login token, candidate ID, exam ID, role ID and
        // candidate ID again. Prefixing with "" turns each value into a String, so an exam ID of
        // 42 becomes "42" and a null becomes "null".
        TBTokenDetails tbTokenDetails = new TBTokenDetails(
                sessionManager.getLoginDetails().getToken(),
                "" + sessionManager.getLoginDetails().getCandidateID(),
                "" + exam.getExamID(),
                "" + sessionManager.getLoginDetails().getRoleID(),
                "" + sessionManager.getLoginDetails().getCandidateID());
        // The spinner stays visible until one of the three token callbacks hides it.
        roomscanView.onSetProgressBarVisibility(1);
        getTBTokenInteractor.GetTBToken(this, activity, tbTokenDetails);
    }

    @Override
    public void GetTBTokenSuccess() {
        roomscanView.onSetProgressBarVisibility(0);
        // Success opens the exam-room dialog, whose start action the activity wires to
        // Scan360Activity.
        roomscanView.showRoomscanDialog();
    }

    @Override
    public void GetTBTokenFailure(String error) {
        roomscanView.onSetProgressBarVisibility(0);
        // A failure shows the error text as a toast, while an exception only hides the spinner.
        Utility.showToast(activity, error);
    }

    @Override
    public void GetTBTokenExceptionCaught(String error) {
        roomscanView.onSetProgressBarVisibility(0);
    }

}
