/*
 * Shows the signed-in candidate's exams and guides one exam from selection to launch. On each
 * resume it stops any running screen share, blocks touch behind a progress bar and asks the
 * presenter for the exam list and app config; the presenter answers through the view methods here.
 * Starting an exam runs a chain of system-check dialogs, one step per startExam call, then shows
 * terms and conditions and finally opens TestActivity as a fresh task. Touch blocking is shared
 * state: showProgress and disableClickEvent set the same window flag that hideProgress and
 * enableClickEvent clear, so either pair can undo the other.
 */
package ai.examroom.auth.Fragments.FragmentExamList;

import ai.examroom.auth.ActivityExamList.dialog.ApplicationUpdateDialog;
import ai.examroom.auth.ActivityExamList.dialog.LottieErrorDialog;
import ai.examroom.auth.ActivityExamList.dialog.SystemCheckDialog;
import ai.examroom.auth.ActivityExamList.dialog.TermsAndConditionsDialog;
import ai.examroom.auth.ActivityExamList.model.AppConfig;
import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityLogin.LoginActivity;
import ai.examroom.auth.ActivityProfile.ProfileActivity;
import ai.examroom.auth.ActivityScan360.Scan360Activity;
import ai.examroom.auth.ActivityTest.TestActivity;
import ai.examroom.auth.Fragments.FragmentExamList.adapter.ExamListFragAdapter;
import ai.examroom.auth.Fragments.FragmentExamList.api.AppConfigInteractorImpl;
import ai.examroom.auth.Fragments.FragmentExamList.api.ExamDetailsInteractorImpl;
import ai.examroom.auth.Fragments.FragmentExamList.api.FetchExamInteractorImpl;
import ai.examroom.auth.Fragments.FragmentExamList.api.GetTBTokenInteractorImpl;
import ai.examroom.auth.Fragments.FragmentExamList.api.TBTokenCreateInteractorImpl;
import ai.examroom.auth.Fragments.FragmentExamList.api.TermsConditionsInteractorImpl;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Common.ErrorDialog;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.ScreenShare.MediaProjectionService;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;

import java.util.List;
import java.util.Objects;

public class ExamListFragment extends Fragment implements ExamListFragContract.ExamListFragView, View.OnClickListener {

    /**
     * Uses the fully qualified class name as the log tag.
     */
    private static String TAG = ExamListFragment.class.getName();

    /**
     * Built in initViews with this fragment as its view; every network or device check goes
     * through it, and results come back through the contract methods below.
     */
    private ExamListFragPresenterImpl examListFragPresenter;
    private RecyclerView recyclerExamList;
    private ExamListFragAdapter adapter;
    private ImageView iv_refresh;
    private ProgressBar progressbar;
    /**
     * Set by showOptionsDialog or showExamStartDialog and read only by the log line in
     * startOnboarding.
     */
    private ExamRecord examRecord_present;
    private RelativeLayout rl_emptyexam;
    private TextView tv_message;
    private SessionManager sessionManager;
    /**
     * Replaced by a new dialog on every startExam step; the live one is dismissed by the next
     * step, by each error callback and by onResume.
     */
    private SystemCheckDialog system_check_dialog;
    private Slide slide_enter, slide_exit;
    /**
     * True only between onResume and onPause; startExam does nothing while it is false, so a step
     * requested while paused opens no dialog.
     */
    private boolean isExamListVisible = false;
    /**
     * Kept across resumes so checkApplicationUpdate can tell whether a dialog is already attached.
     */
    private ApplicationUpdateDialog updateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exam_list, container, false);

        // Must run here, since onResume, which follows in the fragment lifecycle, uses the
        // presenter and progress bar that initViews creates.
        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //stop screen share if still running
        stopScreenShare();

        isExamListVisible = true;

        // A check dialog left open when the fragment paused is closed, and the touch block that
        // startExam set is lifted with it.
        if (system_check_dialog != null) {
            system_check_dialog.dismiss();
            enableClickEvent();
        }

        // Touch stays blocked from here until a list callback calls hideProgress. The no-network
        // branch calls it itself.
        showProgress();
        // requireNonNull throws if the fragment is no longer attached; both requests are sent
        // together and answer separately.
        if (SystemRequirement.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            examListFragPresenter.fetchExamList();
            examListFragPresenter.getAppconfig();
        } else {
            hideProgress();
            Utility.noInternet(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isExamListVisible = false;
    }


    private void initViews(View view) {
        recyclerExamList = view.findViewById(R.id.recyclerExamList);
        iv_refresh = view.findViewById(R.id.iv_refresh);
        progressbar = view.findViewById(R.id.progressbar);
        rl_emptyexam = view.findViewById(R.id.rl_emptyexam);
        tv_message = view.findViewById(R.id.tv_message);
        // Lets links inside the empty-state message respond to taps.
        tv_message.setMovementMethod(LinkMovementMethod.getInstance());

        iv_refresh.setOnClickListener(this);

        sessionManager = new SessionManager(getActivity());

        //dialog transitions, the parameter is the edge to slide from
        slide_enter = new Slide(Gravity.RIGHT);
        // Both slides last 1000 ms; startExam attaches them to each system-check dialog.
        slide_enter.setDuration(1000);

        slide_exit = new Slide(Gravity.LEFT);
        slide_exit.setDuration(1000);

        // The callbacks registered here read examListFragPresenter only when a dialog button
        // fires, by which time the constructor call below has set it.
        dialogListener();


        examListFragPresenter = new ExamListFragPresenterImpl(this,
                new FetchExamInteractorImpl(), getActivity(),
                new ExamDetailsInteractorImpl(),
                new TermsConditionsInteractorImpl(),
                new GetTBTokenInteractorImpl(),
                new AppConfigInteractorImpl(),
                new TBTokenCreateInteractorImpl());
    }

    private void dialogListener() {

        // Each setter ties a dialog action to a method of this fragment; the start-exam action
        // begins the system check at step 1.
        DialogHelper dialogHelper = new DialogHelper();

        dialogHelper.setDialogLogoutCallbackHelper(this::startLogout);

        dialogHelper.setDialogExam360CallbackHelper(this::start360);

        dialogHelper.setDialogStartExamCallBackHelper(() -> startExam(1));

        dialogHelper.setDialogProfileVerifCallBackHelper(this::startProfile);

        dialogHelper.setDialogPermissionDenyCallBackHelper(() -> {
            examListFragPresenter.permissionsRequest();
        });

        dialogHelper.setDialogNotifBlockerCallbackHelper(() -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));

        dialogHelper.setDialogOverlayCallbackHelper(() -> {
            Uri uri = Uri.parse("package:" + Objects.requireNonNull(getActivity()).getPackageName());
            // Constants.OVERLAY is the request code that identifies this settings screen's result.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri), Constants.OVERLAY);
        });


    }

    @Override
    public void startLogout() {
    }

    @Override
    public void startNotificationBock() {
    }

    @Override
    public void startSession() {
        // Connects with true after a network check, whereas start360 connects with false and does
        // no check.
        if (SystemRequirement.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            examListFragPresenter.connectTokbox(true);
        } else {
            Utility.noInternet(getActivity());
        }
    }

    @Override
    public void onExamDetailError(String error) {
        hideProgress();
        // SINGLE_TOP with NEW_TASK opens login, then the host activity is finished, so the exam
        // list is not kept behind it.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
        Utility.showToast(getActivity(), error);
    }

    @Override
    public void onExamListFetch(List<Record> records) {
        // A new adapter is built for every fetch, so the previous adapter and its records are
        // replaced rather than updated.
        adapter = new ExamListFragAdapter(getActivity(), records, getContext(), examListFragPresenter, this);
        adapter.notifyDataSetChanged();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);

        recyclerExamList.setLayoutManager(mLayoutManager);
        recyclerExamList.setAdapter(adapter);

        hideProgress();

        // Swaps the empty state for the list, which a refresh tap had hidden.
        rl_emptyexam.setVisibility(View.GONE);
        recyclerExamList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExamListEmpty() {
        hideProgress();
        rl_emptyexam.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExamListError(String error) {
        hideProgress();
        rl_emptyexam.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOptionsDialog(Record record, ExamRecord examRecord) {
        // Only the exam record is kept; the Record argument is not stored.
        examRecord_present = examRecord;
        DialogHelper.customAlertDialogExam360(getActivity());
    }

    @Override
    public void showExamStartDialog(Record record, ExamRecord examRecord) {
        examRecord_present = examRecord;
        DialogHelper.customAlertDialogStartExam(getActivity(), record.getExamTitle());
    }


    /**
     * Runs one system-check step per call, step 1 to 4 in order (camera, microphone, battery,
     * internet); any other value closes the check and asks for terms and conditions. Nothing
     * happens unless the fragment is resumed (onResume sets the visibility flag, onPause clears it).
     */
    @Override
    public void startExam(int step) {

        if (isExamListVisible) {
            // Touch stays blocked for the whole check until a later step or callback clears the
            // flag.
            disableClickEvent();

            // Step 1 has no dialog of its own to close; from step 2 on, the previous step's dialog
            // is closed first, and any exception from that is caught so the next step still opens.
            if (step > 1){
                try {
                    system_check_dialog.dismiss();
                } catch (Exception e){
                    e.getMessage();
                }
            }

            // For example, startExam(3) closes the step-2 dialog, shows a step-3 dialog and asks
            // the presenter for the battery level; startExam(5) shows a dialog, closes it at once
            // in the default branch and requests the terms.
            system_check_dialog = new SystemCheckDialog(step, this);
            system_check_dialog.setEnterTransition(slide_enter);
            system_check_dialog.setExitTransition(slide_exit);


            system_check_dialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), getString(R.string.exam));
            // Made non-cancelable so the back key cannot close a step before its result arrives.
            system_check_dialog.setCancelable(false);

            switch (step) {
                case 1:
                    examListFragPresenter.checkCamera();
                    break;
                case 2:
                    examListFragPresenter.checkMic();
                    break;
                case 3:
                    examListFragPresenter.batteryLevel();
                    break;
                case 4:
                    examListFragPresenter.checkInternet();
                    break;
                default:
                    // Any step outside 1 to 4 ends the check here.
                    system_check_dialog.dismiss();
                    examListFragPresenter.getTermsAndConditions();
                    break;
            }
        }
    }

    @Override
    public void cameraError(boolean isCamAvailable) {
        // The error dialog codes are one less than the failed step's number: camera 0,
        // microphone 1, battery 2, internet 3.
        system_check_dialog.dismiss();
        // The dialog is dismissed in both cases, but an error dialog appears only when the camera
        // is reported unavailable.
        if (!isCamAvailable) {
            ErrorDialog errorDialog = new ErrorDialog(this, 0);
            errorDialog.show(getActivity().getSupportFragmentManager(), getString(R.string.Error));
            errorDialog.setCancelable(false);
        }
    }

    @Override
    public void microphoneError() {
        system_check_dialog.dismiss();

        ErrorDialog errorDialog = new ErrorDialog(this, 1);
        errorDialog.show(getActivity().getSupportFragmentManager(), getString(R.string.Error));
        errorDialog.setCancelable(false);
    }

    @Override
    public void batteryError() {
        system_check_dialog.dismiss();

        LottieErrorDialog lottieErrorDialog = new LottieErrorDialog(this, 2);
        lottieErrorDialog.show(getActivity().getSupportFragmentManager(), getString(R.string.Error));
        lottieErrorDialog.setCancelable(false);
    }

    @Override
    public void internetError() {

        system_check_dialog.dismiss();

        // Stores a false bandwidth status in the session before showing the internet error.
        new SessionManager(getActivity()).saveBandwidthStatus(false);
        LottieErrorDialog lottieErrorDialog = new LottieErrorDialog(this, 3);
        lottieErrorDialog.show(getActivity().getSupportFragmentManager(), getString(R.string.Error));
        lottieErrorDialog.setCancelable(false);

    }


    @Override
    public void showTermsAndConditions(String message) {
        // Clears the touch block that startExam set, since the same window flag is used by both.
        hideProgress();
        TermsAndConditionsDialog termsAndConditionsDialog = new TermsAndConditionsDialog(this, message);
        termsAndConditionsDialog.show(getActivity().getSupportFragmentManager(), getString(R.string.exam));
        termsAndConditionsDialog.setCancelable(false);

    }

    @Override
    public void startOnboarding() {
        if (SystemRequirement.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            // The candidate and master IDs come from the presenter's current record, stored on the
            // presenter and also passed as extras to the test screen.
            Record record = examListFragPresenter.getExamRecord();
            examListFragPresenter.setExamDetails(record.getERSExamCandidateID(), record.getVMasterID());
            Intent intent = new Intent(getActivity(), TestActivity.class);
            // NEW_TASK with CLEAR_TASK makes TestActivity the root of a new task, and the host
            // activity is finished as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle args = new Bundle();
            // examRecord_present must already be set by one of the two dialog methods, since
            // toString is called on it here.
            Log.d(TAG, "startOnboarding: "+examRecord_present.toString());
            args.putString("ERSExamCandidateID", record.getERSExamCandidateID());
            args.putString("VMasterID", record.getVMasterID());
            intent.putExtras(args);
            startActivity(intent);
            getActivity().finish();
        } else {
            Utility.noInternet(getActivity());
        }
    }

    @Override
    public void showExamList() {
        rl_emptyexam.setVisibility(View.GONE);
        recyclerExamList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExamList() {
        // Only hides the list; the empty-state layout is left as it was.
        recyclerExamList.setVisibility(View.GONE);
    }


    @Override
    public void start360() {
        // Passes false to connectTokbox, in contrast with true from startSession.
        examListFragPresenter.connectTokbox(false);
    }

    @Override
    public void goTo360Activity() {
        startActivity(new Intent(getActivity(), Scan360Activity.class));
    }

    @Override
    public void examNotStarted() {
        Utility.showToast(getActivity(), getResources().getString(R.string.time_check_msg));
    }


    @Override
    public void showMessage(String message) {
        Utility.showToast(getActivity(), message);
    }

    @Override
    public void checkApplicationUpdate(AppConfig appConfig) {
        try {
            PackageManager pm = getContext().getPackageManager();
            String packageName = getContext().getPackageName();

            PackageInfo pInfo;

            pInfo = pm.getPackageInfo(packageName, 0);
            // The installed integer version code is what gets compared with the config's AVC
            // value.
            int versionCode = pInfo.versionCode;
            Log.d(TAG, "checkApplicationUpdate: AppConfig : code: " + versionCode + ", Version name : " + pInfo.versionName);

            // A dialog still showing from an earlier resume is kept, so dialogs don't stack.
            if (updateDialog == null || !updateDialog.isAdded()) {
                // Builds a new dialog only when none is attached, so a dialog still on screen
                // keeps the config it was built with.
                updateDialog = new ApplicationUpdateDialog(this, appConfig);
            }
            // For example, installed code 41 with AVC 42 shows the dialog; AVC 41 or lower shows
            // nothing.
            if (appConfig.getAVC() > versionCode) {
                if (!updateDialog.isAdded()) {
                    updateDialog.show(getActivity().getSupportFragmentManager(), "app_update");
                    updateDialog.setCancelable(false);
                }
            }


        } catch (Exception e) {
            // Any failure, such as a missing package entry or a detached fragment, is logged and
            // the update check is skipped for this call.
            e.printStackTrace();
        }
    }

    @Override
    public void openPlaystore() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(
                    getActivity().getPackageName(), 0);

            // The market: URI opens this package's page in an installed store app.
            i.setData(Uri.parse("market://details?id="
                    + info.packageName));

            startActivity(i);
        } catch (ActivityNotFoundException | PackageManager.NameNotFoundException e) {
            // Used when no activity handles the market: URI or the package lookup fails; it opens
            // a web page for a fixed package id rather than the name read above.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=ai.examroom.candidate")));
        }
    }

    @Override
    public void startProfileDialog() {
        DialogHelper.customAlertDialogProfileVerif(getActivity());
    }

    @Override
    public void startProfile() {
        startActivity(new Intent(getContext(), ProfileActivity.class));
    }

    @Override
    public void candidateLogoutSuccess() {
        // Clears the stored session before opening login and finishing the host activity.
        sessionManager.logout();
        startActivity(new Intent(getContext(), LoginActivity.class));
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void disableClickEvent() {
        // The flag is set on the host activity's window, so touch is blocked on the whole screen,
        // not just this fragment.
        Objects.requireNonNull(getActivity()).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void enableClickEvent() {
        Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void showPermissionAlert() {
        DialogHelper.customAlertDialogPermissionDeny(getActivity());
    }

    @Override
    public void showProgress() {
        progressbar.setVisibility(View.VISIBLE);
        // Shows the spinner and blocks touch with the same flag disableClickEvent uses.
        Objects.requireNonNull(getActivity()).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void hideProgress() {
        progressbar.setVisibility(View.GONE);
        // requireNonNull throws when the fragment is detached; the exception is caught so a late
        // callback still hides the spinner without crashing.
        try {
            Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stopScreenShare() {
        // Sends the stop action to the service only when it is already running.
        if (Utility.isMyServiceRunning(MediaProjectionService.class, getActivity())) {
            Intent intent = new Intent(getActivity(), MediaProjectionService.class);
            intent.setAction("com.app.service.action.stopforeground");
            getActivity().startService(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh:
                SystemRequirement.hideKeyboard(Objects.requireNonNull(getActivity()));
                // Hides the list, then reruns the resume steps: stop screen share, show progress
                // and fetch the list and config again.
                recyclerExamList.setVisibility(View.GONE);
                onResume();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The presenter rechecks permissions after every result, whatever was granted.
        examListFragPresenter.checkPermissions();
    }

    public void permissionCheck(){
        // Public entry for the same permission recheck, outside the permission-result callback.
        examListFragPresenter.checkPermissions();
    }

}
