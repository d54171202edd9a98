/*
 * Shows the room-scan exam list and implements the view side of the room-scan contract.
 * onCreateView inflates the layout, wires the views and builds a presenter with three API
 * interactors. onResume then asks that presenter to reload the list whenever the network is up.
 * The search icon opens an exam ID dialog, and the entered ID becomes a bare Record passed to the
 * presenter as if it were tapped in the list. Dialog buttons and permission results reach the
 * presenter through callbacks registered here and through checkPermissions.
 */
package ai.examroom.auth.Fragments.FragmentRoomScan;

import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityLogin.LoginActivity;
import ai.examroom.auth.ActivityScan360.Scan360Activity;
import ai.examroom.auth.Fragments.FragmentRoomScan.API.ExamDetailsAPI;
import ai.examroom.auth.Fragments.FragmentRoomScan.API.FetchExamListAPI;
import ai.examroom.auth.Fragments.FragmentRoomScan.API.GetTBTokenAPI;
import ai.examroom.auth.Fragments.FragmentRoomScan.Adapter.RoomScanFragExamlist;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.NotificationBlock.NotificationController;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RoomScanFragment extends Fragment implements RoomScanFragContract.RoomScanFragView, View.OnClickListener {

    private static String TAG = RoomScanFragment.class.getName();
    private ProgressBar progressBar;
    private RecyclerView recyclerExamList;
    private ImageView iv_search_exam;
    private RelativeLayout rl_emptyexam;
    private TextView tv_message;

    /**
     * Created in initViews during onCreateView, which runs before onResume first uses it.
     */
    private RoomscanFragPresenterImpl roomscanFragPresenter;

    public RoomScanFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_scan, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is reloaded on every resume, so returning from the scan or settings screens
        // refreshes it.
        if (SystemRequirement.isNetworkAvailable(getContext())){
            roomscanFragPresenter.fetchExamList();
        }else {
            Utility.noInternet(getActivity());
        }

    }

    private void initViews(View view) {
        progressBar = view.findViewById(R.id.progressbar);
        recyclerExamList = view.findViewById(R.id.recyclerExamList);
        rl_emptyexam = view.findViewById(R.id.rl_emptyexam);
        tv_message = view.findViewById(R.id.tv_message);
        iv_search_exam = view.findViewById(R.id.iv_search_exam);
        iv_search_exam.setOnClickListener(this);
        tv_message.setMovementMethod(LinkMovementMethod.getInstance());

        // getActivity() must be non-null here. The presenter keeps this activity for permissions,
        // toasts and starting settings screens.
        roomscanFragPresenter = new RoomscanFragPresenterImpl(this, getActivity(), new FetchExamListAPI(), new GetTBTokenAPI(), new ExamDetailsAPI());

        // Registers the handlers that DialogHelper's dialogs call back into for settings, room
        // scan and exam ID entry.
        dialogListener();

    }

    @Override
    public void onSetProgressBarVisibility(int visibility) {
        try {
            // A value of 0 hides the spinner and lets touches through. While the spinner shows,
            // the window ignores touches until it is hidden again. The catch absorbs the failure
            // when the fragment has no activity.
            if (visibility == 0) {
                progressBar.setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void internetError() {
        Utility.noInternet(getActivity());
    }

    @Override
    public void disableKeyboard() {
        // INPUT_METHOD_SERVICE is the Context constant, reached through the activity reference.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onExamListFetch(List<Record> examList) {

        // A new adapter is built on each fetch and given the presenter and this fragment, so taps
        // in a row reach the same presenter.
        RoomScanFragExamlist roomScanFragExamlist = new RoomScanFragExamlist(getActivity(), examList, getContext(), roomscanFragPresenter, this);
        roomScanFragExamlist.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerExamList.setLayoutManager(layoutManager);
        recyclerExamList.setAdapter(roomScanFragExamlist);
    }

    @Override
    public void showList(){
        // Showing the list also hides the empty-state panel, while hideList leaves that panel as
        // it is.
        recyclerExamList.setVisibility(View.VISIBLE);
        rl_emptyexam.setVisibility(View.GONE);
    }

    @Override
    public void hideList() {
        recyclerExamList.setVisibility(View.GONE);
    }

    @Override
    public void ShowEmptyMsg() {
        // The presenter calls hideList before this, so the panel replaces the list instead of
        // overlapping it.
        rl_emptyexam.setVisibility(View.VISIBLE);
    }

    @Override
    public void examNotStarted() {

    }

    @Override
    public void showPermissionAlert() {
        DialogHelper.customAlertDialogPermissionDeny(getActivity());
    }

    @Override
    public void showRoomscanDialog() {
        DialogHelper.customAlertDialogExamRoom(getActivity());
    }

    @Override
    public void onExamDetailError(String message) {
        // Any exam-detail error ends this screen: the user is sent back to login and the host
        // activity finishes, and the message toast follows.
        onSetProgressBarVisibility(0);
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
        Utility.showToast(getActivity(), message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search_exam:
                NotificationController notificationController = new NotificationController(getActivity());
                // The exam ID dialog opens only when the notification permission check passes.
                if (notificationController.getPermissionCheck()){
                    DialogHelper.getExamID(getActivity());
                }
                break;
        }
    }

    private void dialogListener(){

        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.setDialogNotifBlockerCallbackHelper(new DialogHelper.DialogNotifBlockerCallBackHelper() {
            @Override
            public void goToSettings() {
                // Opens the system notification-listener settings when the blocker dialog's button
                // is pressed.
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                startActivity(intent);
            }
        });

        dialogHelper.setDialogExamRoomCallbackHelper(new DialogHelper.DialogExamRoomCallBackHelper() {
            @Override
            public void startroomscan() {
                Intent intent = new Intent(getActivity(), Scan360Activity.class);
                Bundle bundle = new Bundle();
                // The FROM extra "ROOM_SCAN" tells Scan360Activity which flow launched it.
                bundle.putString("FROM", "ROOM_SCAN");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        dialogHelper.setDialogGetExamIDCallBackHelper(new DialogHelper.DialogGetExamIDCallBackHelper() {
            @Override
            public void startRoomscan(String examId) {

                // Only the exam ID is set, so any other Record fields read later keep their
                // defaults.
                Record exam = new Record();
                exam.setExamID(examId);

                // Goes through the same permission and record-fetch path as a tap on a list row.
                roomscanFragPresenter.onItemClicked(exam);

            }

            @Override
            public void showInvalidMsg() {
                // Shown when the dialog reports the entered exam ID as invalid.
                Utility.showToast(getContext(), getActivity().getString(R.string.enter_examid));

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Every permission result, whatever its request code, re-checks camera and audio and
            // either continues with the chosen exam or shows the denial alert.
            roomscanFragPresenter.checkPermissions();


    }

    /**
     * Public entry that lets other classes, such as the adapter, trigger the same re-check.
     */
    public void permissionCheck(){
        roomscanFragPresenter.checkPermissions();
    }

}
