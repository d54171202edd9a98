/*
 * Runs one candidate's exam screen from first connection to the return to the exam list. onCreate
 * builds a TestActivityPresenter, which makes the server calls through one interactor per request,
 * and a TokBoxPresenterImpl, which holds the video session, chat, signals and screen share. Both
 * report back by calling this class's TestView methods, and those methods switch between the
 * waiting pane, the onboarding card and its step panes, and the exam console. The static flags
 * activity_exist, enable_begin_exam and netWorkCheckFlag are shared with other code, and one
 * main-thread handler runs both the exam countdown and the one-minute exam status check. Every
 * exit goes through goToExamList, which calls leaveSession before it opens the exam list.
 */
package ai.examroom.auth.ActivityTest;

import ai.examroom.auth.ActivityBase.BaseActivity;
import ai.examroom.auth.ActivityExamList.dialog.LottieErrorDialog;
import ai.examroom.auth.ActivityExamList.model.ExamDetails;
import ai.examroom.auth.ActivityMain.MainActivity;
import ai.examroom.auth.ActivityScan360.Api.VerifyExamStatusInteractorImpl;
import ai.examroom.auth.ActivityScan360.Scan360Activity;
import ai.examroom.auth.ActivityTest.Adapter.VideoStreamAdapter;
import ai.examroom.auth.ActivityTest.Api.AIExamReportsInteractorImpl;
import ai.examroom.auth.ActivityTest.Api.CancelExamFromOnbardingImpl;
import ai.examroom.auth.ActivityTest.Api.CancelExamInteractorImpl;
import ai.examroom.auth.ActivityTest.Api.CandidateSystemVerificationInteractorImpl;
import ai.examroom.auth.ActivityTest.Api.CandidateTDNAVerificationImpl;
import ai.examroom.auth.ActivityTest.Api.CompleteExamInteractorImpl;
import ai.examroom.auth.ActivityTest.Api.ERExamStatusChangeInteractorImpl;
import ai.examroom.auth.ActivityTest.Api.FaceVerificationInteractorImpl;
import ai.examroom.auth.ActivityTest.Api.GetAccessAssessmentURLInteractorImpl;
import ai.examroom.auth.ActivityTest.Api.PhotoIDVerificationInteractorImpl;
import ai.examroom.auth.ActivityTest.Api.ReviewInteractorImpl;
import ai.examroom.auth.ActivityTest.Api.StoreAIExamReportsImpl;
import ai.examroom.auth.ActivityTest.Api.TMOBUpdateStatusInteractorImpl;
import ai.examroom.auth.ActivityTest.Api.VerificationCheckInteractorImpl;
import ai.examroom.auth.ExamStart.Adapter.ChatListAdapter;
import ai.examroom.auth.ExamStart.Dialog.TermsAndConditionsDialog;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.BatteryCheck.BatteryCheck;
import ai.examroom.auth.UtilityApplication.BatteryCheck.PowerConnectionReceiver;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.ScreenShare.MediaProjectionService;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;
import ai.examroom.auth.databinding.RatingLayoutBinding;
import ai.examroom.auth.databinding.TestActivityBinding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opentok.android.Publisher;
import com.opentok.android.Subscriber;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.typingdna.TypingDNARecorderMobile;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The proctored exam screen. It joins the exam's video session, walks the candidate through
 * onboarding (system check, photo ID, face, typing pattern, 360 and room scan) as the onboarding
 * agent approves each step, shows the exam rules and then the exam console, and carries the chat
 * with the agent and the proctor. Every end of the exam leads back to the exam list.
 */
public class TestActivity extends BaseActivity implements TestActivityContract.TestView,
        CropImageView.OnCropImageCompleteListener, PowerConnectionReceiver.BatteryReceiverListener {
    private static final String TAG = "TestActivity";
    /**
     * Signal type of the candidate's own chat messages.
     */
    public static final String CHAT_SIGNAL = "candidate";
    /**
     * One minute in milliseconds (1000 * 60 = 60000) between exam status checks; the int product
     * widens to long.
     */
    private static final long VERIFY_EXAM_INTERVAL = 1000 * 60;
    // Step number of the typing sample, the verification flag of typing patterns.
    private static final int STEP_TYPING = 4;

    /**
     * True from onCreate until the screen is left; the video session reconnects only while it is
     * true.
     */
    public static boolean activity_exist = false;
    /**
     * When true, the onboarding agent's arrival starts the screen share.
     */
    public static boolean netWorkCheckFlag = false;
    /**
     * True once the exam has begun; stream drops are then ignored.
     */
    public static boolean enable_begin_exam = false;

    /**
     * View binding inflated in onCreate; every view in this class is reached through it.
     */
    TestActivityBinding binding;
    private SessionManager sessionManager;
    /**
     * Makes the server calls; their outcomes come back through the TestView callbacks below.
     */
    private TestActivityPresenter presenter;
    /**
     * Built after the presenter because it takes the presenter; it owns the video session, chat,
     * signals and screen share.
     */
    private TokBoxPresenterImpl tokBoxPresenter;
    private VideoStreamAdapter videoStreamAdapter;
    private ChatListAdapter chatListAdapter;
    /**
     * Started in onCreate and again in onResume, paused in onPause and stopped in onDestroy, so
     * keystrokes are recorded only while the screen is in front.
     */
    private TypingDNARecorderMobile typingDNARecorderMobile;
    private PowerConnectionReceiver powerConnectionReceiver;
    /**
     * Bound to the main looper, so the timer and status-check runnables run on the UI thread and
     * can update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both IDs come from the launching intent; getStringExtra gives null when an extra is absent.
     * They are sent with the status update, cancel and complete calls.
     */
    private String ersExamCandidateID;
    private String vMasterID;
    /**
     * Saved by loadExamRuleDialog and loaded into the web view by onExamStart, so the rules dialog
     * must come before the exam starts.
     */
    private String examUrl;
    private boolean autoProctor = false;
    /**
     * Set only by examCompleted; once true, scheduleVerifyExam stops posting status checks.
     */
    private boolean isExamCompleted = false;
    /**
     * The onboarding step whose camera pane is open, by its verification flag: 2 photo ID, 3 face,
     * 6 360 scan, 7 room scan; 0 when none is open.
     */
    private int currentStep = 0;
    /**
     * Countdown in seconds: startTimer sets it, addTime raises it and timerRunnable lowers it by
     * one each second.
     */
    private int remainingSeconds = 0;
    /**
     * Kept so reviewExam can tell whether a review dialog is already on screen.
     */
    private AlertDialog reviewDialog;

    /**
     * Asks the server whether the exam is still open. The answer comes back through
     * verifyExamSuccess or checkVerifyExam, which post this runnable again, or through
     * verifyExamFailure.
     */
    private final Runnable verifyExamRunnable = () -> presenter.verifyExam(1);
    /**
     * Ticks once a second. Worked example with 2 seconds left: the first run shows 1, the second
     * shows 0, and the third finds 0 and completes the exam, about three seconds after startTimer.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // At zero the exam is handed in, and the runnable does not repost itself, so the
            // countdown ends here.
            if (remainingSeconds <= 0) {
                startComplete();
                return;
            }
            remainingSeconds--;
            binding.timer.setText(Utility.getDurationString(remainingSeconds));
            // Reposts itself. startTimer, startComplete, examCompleted and leaveSession remove it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the IDs and flags are set before the presenters are built, and
        // handleAutoProctorInit runs last, once every view and listener is ready.
        super.onCreate(savedInstanceState);
        binding = TestActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sessionManager = new SessionManager(this);
        ersExamCandidateID = getIntent().getStringExtra(Constants.ERSExamCandidateID);
        vMasterID = getIntent().getStringExtra(Constants.VMasterID);
        // The flags are static and outlive an earlier instance of this screen, so each start
        // resets them.
        activity_exist = true;
        enable_begin_exam = false;
        // Whether the onboarding agent's arrival should start the screen share comes from the
        // session's saved setting.
        netWorkCheckFlag = sessionManager.getScreenshare();

        // Each interactor handles one server request; the presenter uses them and answers through
        // this view.
        presenter = new TestActivityPresenter(getApplicationContext(), this,
                new CandidateSystemVerificationInteractorImpl(),
                new VerificationCheckInteractorImpl(),
                new GetAccessAssessmentURLInteractorImpl(),
                new TMOBUpdateStatusInteractorImpl(),
                new CancelExamInteractorImpl(),
                new CompleteExamInteractorImpl(),
                new ReviewInteractorImpl(),
                new VerifyExamStatusInteractorImpl(),
                new CandidateTDNAVerificationImpl(),
                new CancelExamFromOnbardingImpl(),
                new PhotoIDVerificationInteractorImpl(),
                new FaceVerificationInteractorImpl(),
                new ERExamStatusChangeInteractorImpl(),
                new AIExamReportsInteractorImpl(),
                new StoreAIExamReportsImpl());
        // Remote video streams, shown in a horizontal row.
        videoStreamAdapter = new VideoStreamAdapter(this, presenter, this);
        binding.rvStream.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvStream.setAdapter(videoStreamAdapter);
        showExamDetails();

        // The auto-proctor choice is copied into TokBoxPresenterImpl's static field before that
        // presenter is constructed.
        autoProctor = presenter.isAutoProctor(sessionManager);
        TokBoxPresenterImpl.isAutoProcSystemCheck = autoProctor;
        // The waiting pane stays until the session connects or the agent arrives.
        showWaiting(getString(R.string.waiting_to_load));
        tokBoxPresenter = new TokBoxPresenterImpl(this, this, presenter, this);
        // The chat list shows the video presenter's chat collection; updateUIChatCollection
        // refreshes it as messages arrive.
        chatListAdapter = new ChatListAdapter(this, tokBoxPresenter.processGetChatCollection());
        binding.lvMessages.setAdapter(chatListAdapter);

        typingDNARecorderMobile = new TypingDNARecorderMobile(this);
        // The recorder is tied to the typing field by view ID; btnDnaNext passes the same ID when
        // it reads the pattern.
        typingDNARecorderMobile.start();
        typingDNARecorderMobile.addTarget(binding.etDnaType.getId());
        binding.tvDnaTxt.setText(getString(R.string.dna_verification_text));
        binding.cropImageView.setOnCropImageCompleteListener(this);
        // The begin controls and the exam controls stay hidden until auto-proctored face approval
        // or onExamStart shows them.
        binding.recycler.setVisibility(View.GONE);
        binding.agree.setVisibility(View.GONE);
        binding.begin.setVisibility(View.GONE);
        setExamControlsVisibility(View.GONE);
        // Registered in onResume and unregistered in onPause.
        powerConnectionReceiver = new PowerConnectionReceiver();
        onClickEventSet();
        dialogHelperListener();
        presenter.handleAutoProctorInit(autoProctor);
    }

    private void showExamDetails() {
        // Title, ID, date and time, and duration come from the exam details saved in the session
        // manager.
        ExamDetails examDetails = sessionManager.getExamDetails().getExamDetails();
        binding.examname.setText(examDetails.getExamTitle());
        binding.toolbarTitle.setText(examDetails.getExamTitle());
        binding.examid.setText(examDetails.getExamID());
        binding.examtime.setText(Utility.getDate(examDetails.getExamDate(), examDetails.getExamTime()) + " "
                + Utility.getTime(examDetails.getExamTime()));
        binding.examduration.setText(Utility.getDuration(examDetails.getExamDuration()));
        binding.candidateid.setText(sessionManager.getLoginDetails().getCandidateID());
    }

    /**
     * Wires every button. Cancel, stop and back open confirmation dialogs, and the callbacks set
     * in dialogHelperListener act on the answers.
     */
    private void onClickEventSet() {
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivBackToolbarOnboard.setOnClickListener(v -> onBackPressed());
        binding.ivCancel.setOnClickListener(v -> DialogHelper.customAlertDialogTestExam(this,
                getString(R.string.cancel_onboarding_msg), getString(R.string.yes), getString(R.string.no), 1));
        binding.stop.setOnClickListener(v -> DialogHelper.customAlertDialogCompleteExam(this));
        binding.refresh.setOnClickListener(v -> binding.webview.reload());
        binding.home.setOnClickListener(v -> setViewBasedOnMenu(0));
        binding.profile.setOnClickListener(v -> setViewBasedOnMenu(1));
        binding.roomscan.setOnClickListener(v -> startScan(Constants.ROOM_SCAN));
        binding.chat.setOnClickListener(v -> toggleChat());
        binding.chaticon.setOnClickListener(v -> toggleChat());
        binding.ivHelp.setOnClickListener(v -> toggleChat());
        binding.ivHelpProctor.setOnClickListener(v -> toggleChat());
        binding.cancel.setOnClickListener(v -> toggleChat());
        binding.btnSendMsg.setOnClickListener(v -> {
            // Input is trimmed, so blank messages are never sent. The field is cleared later by
            // updateUIChatCollection(true), not here.
            String message = binding.editMsg.getText().toString().trim();
            if (!message.isEmpty()) {
                tokBoxPresenter.sendMessage(CHAT_SIGNAL, message);
            }
        });
        // Onboarding: each step's button asks the server whether the agent has approved it; the
        // camera pane's shutter takes the step's picture or starts its scan.
        binding.btSystemAppr.setOnClickListener(v -> presenter.verifyApproval(1));
        binding.btCheckIDAppr.setOnClickListener(v -> presenter.verifyApproval(2));
        binding.btFace.setOnClickListener(v -> presenter.verifyApproval(3));
        binding.bt360.setOnClickListener(v -> presenter.verifyApproval(6));
        binding.btRoomScan.setOnClickListener(v -> presenter.verifyApproval(7));
        // The shutter does different work per step: for 360 and room scan it opens
        // Scan360Activity, with the room-scan extra only for 7; for photo ID and face it opens the
        // camera. It is hidden when no camera pane is open.
        binding.ivPhotoId.setOnClickListener(v -> {
            if (currentStep == 6 || currentStep == 7) {
                startScan(currentStep == 7 ? Constants.ROOM_SCAN : null);
            } else {
                takePicture();
            }
        });
        binding.ivSwapCam.setOnClickListener(v -> tokBoxPresenter.swapCamera());
        binding.tvRotate.setOnClickListener(v -> binding.cropImageView.rotateImage(90));
        // The crop runs asynchronously and its result arrives at onCropImageComplete; the crop
        // pane is hidden at once.
        binding.tvCropDone.setOnClickListener(v -> {
            binding.cropImageView.getCroppedImageAsync();
            binding.flCropImg.setVisibility(View.GONE);
        });
        binding.btnDnaNext.setOnClickListener(v -> {
            hideSoftKeyboard();
            // The typed text and the recorder's data for this field become the typing pattern sent
            // for verification.
            presenter.getDNAVerification(Utility.getTypingPattern(binding.etDnaType.getText().toString(),
                    binding.etDnaType.getId(), typingDNARecorderMobile, this));
        });
        // Beginning needs the agree box ticked; getExamUrl then leads to loadExamRuleDialog.
        binding.begin.setOnClickListener(v -> {
            if (binding.agree.isChecked()) {
                presenter.getExamUrl();
            } else {
                showMessage(getString(R.string.agree_msg));
            }
        });
    }

    /**
     * Sets what the confirmation dialogs lead to: cancelling onboarding, asking for a cancel
     * comment, cancelling the exam with that comment, or completing the exam.
     */
    private void dialogHelperListener() {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.setDialogTestExamCallBackHelper(new DialogHelper.DialogTestExamCallBackHelper() {
            @Override
            public void cancelOB() {
                presenter.cancelOB();
            }

            @Override
            public void cancelExam() {
                DialogHelper.customAlertDialogCancelExam(TestActivity.this);
            }

            @Override
            public void startExamList() {
                // Reached only with status 0, which this screen never asks with; the cancel's
                // answer leads to the list.
            }
        });
        dialogHelper.setDialogCancelExamCallBackHelper(comment -> {
            // The progress bar stays until cancelSuccess or cancelFailure hides it.
            showProgressBar();
            presenter.cancelExam(comment, ersExamCandidateID);
        });
        dialogHelper.setDialogCompleteExamCallBackHelper(new DialogHelper.DialogCompleteExamCallBackHelper() {
            @Override
            public void CompleteExam() {
                // Completing from the dialog takes the same path as the timer running out.
                startComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting the recorder here resumes recording after onPause paused it.
        typingDNARecorderMobile.start();
        powerConnectionReceiver.setBatteryReceiverListener(this);
        // Registration here and unregistration in onPause keep at most one battery registration
        // per visible period.
        BatteryCheck.registerBatteryCheck(this, powerConnectionReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        typingDNARecorderMobile.pause();
        BatteryCheck.unregisterBatteryCheck(this, powerConnectionReceiver);
    }

    @Override
    protected void onDestroy() {
        // The session is ended here as well, so leaving the screen without goToExamList still
        // disconnects and stops the screen share.
        leaveSession();
        // Detached so a crop still running cannot call back into the destroyed screen.
        binding.cropImageView.setOnCropImageCompleteListener(null);
        typingDNARecorderMobile.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back asks to cancel: the exam once it has begun, otherwise the onboarding.
        if (enable_begin_exam) {
            // Super is never called, so back never closes the screen directly; it only opens a
            // cancel dialog.
            DialogHelper.customAlertDialogCancelExam(this);
        } else {
            DialogHelper.customAlertDialogTestExam(this, getString(R.string.cancel_onboarding_msg),
                    getString(R.string.yes), getString(R.string.no), 1);
        }
    }

    // ---------------- progress and messages ----------------

    @Override
    public void showProgressBar() {
        binding.progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        binding.progressbar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        Utility.showToast(this, msg);
    }

    @Override
    public void showErrorDialog(String title, String message) {
        Log.d(TAG, "showErrorDialog: " + title + " " + message);
        // A fragment dialog shown after the state is saved throws IllegalStateException, so the
        // dialog is dropped when the screen is leaving or saved.
        if (!activity_exist || isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        LottieErrorDialog errorDialog = new LottieErrorDialog(this, 4, message);
        errorDialog.show(getSupportFragmentManager(), title);
    }

    @Override
    public void setWaitingMsgs(String msg) {
        binding.waitingmsg.setText(msg);
    }

    private void showWaiting(String msg) {
        // showStep(0) resets currentStep and hides every step pane before the card itself is
        // hidden.
        showStep(0);
        binding.ivCancel.setVisibility(View.GONE);
        binding.onboarding.setVisibility(View.GONE);
        binding.rlExamconsole.setVisibility(View.GONE);
        binding.waiting.setVisibility(View.VISIBLE);
        // A null message keeps whatever waiting text is already shown.
        if (msg != null) {
            setWaitingMsgs(msg);
        }
    }

    @Override
    public void streamReceived() {
        // Connected: the session's own message stays until the agent arrives.
        showWaiting(null);
    }

    @Override
    public void waitingForProctor() {
        // Onboarding is over: the agent may leave now without the session being rebuilt.
        enable_begin_exam = true;
        showWaiting(getString(R.string.waiting_start_exam));
    }

    @Override
    public void proctorAdded() {
        // The proctor's help icon appears in every case; the waiting text changes only before the
        // exam has begun.
        binding.ivHelpProctor.setVisibility(View.VISIBLE);
        if (!enable_begin_exam) {
            showWaiting(getString(R.string.proctor_joined));
        }
    }

    @Override
    public void hideAll() {
        // Auto-proctored: no agent or proctor to talk to.
        binding.rvStream.setVisibility(View.GONE);
        binding.chaticon.setVisibility(View.GONE);
        binding.ivHelp.setVisibility(View.GONE);
        binding.ivHelpProctor.setVisibility(View.GONE);
        binding.chat.setVisibility(View.GONE);
    }

    @Override
    public void hideSoftKeyboard() {
        SystemRequirement.hideKeyboard(this);
    }

    @Override
    public void setViewBasedOnMenu(int from) {
        // 0 shows home and 1 shows profile; any other value hides both.
        binding.homelayout.setVisibility(from == 0 ? View.VISIBLE : View.GONE);
        binding.profilelayout.setVisibility(from == 1 ? View.VISIBLE : View.GONE);
        binding.homeicon.setSelected(from == 0);
        binding.profileicon.setSelected(from == 1);
    }

    // ---------------- video session ----------------

    @Override
    public void updateExamStatusChange() {
        // The exam status is updated, then polling restarts: a pending check is dropped and one
        // runs now, and its answer schedules the next.
        presenter.UpdateExamStatus(ersExamCandidateID, vMasterID);
        handler.removeCallbacks(verifyExamRunnable);
        presenter.verifyExam(1);
    }

    @Override
    public void setStream(ArrayList<String> ids, ArrayList<Subscriber> mSubscriber, ArrayList<String> streamNames,
                          boolean added, int from) {
        // The adapter gets the three parallel lists (subscribers, IDs, names) and redraws its
        // whole list.
        videoStreamAdapter.SetData(mSubscriber, ids, streamNames);
        videoStreamAdapter.notifyDataSetChanged();
    }

    @Override
    public void disconnectStream(int connectionCount) {
        tokBoxPresenter.removeStream(connectionCount);
    }

    @Override
    public void addCandidateView(Publisher publisher) {
        // Cleared first, so only one publisher view is shown even when this is called again.
        binding.publisherContainer.removeAllViews();
        binding.publisherContainer.addView(publisher.getView());
    }

    @Override
    public void removeCandidateView(Publisher publisher) {
        binding.publisherContainer.removeView(publisher.getView());
    }

    @Override
    public void addOBAView() {
        binding.ivHelp.setVisibility(View.VISIBLE);
        // The agent's arrival opens onboarding at the system check.
        showSystemCheckView();
    }

    @Override
    public void removeOBAView() {
        binding.ivHelp.setVisibility(View.GONE);
        // The agent left, so the candidate waits for one again.
        showWaiting(getString(R.string.waiting_for_agent));
    }

    @Override
    public void sendSignal(JSONObject msg) {
        tokBoxPresenter.sendSignalJson(Constants.CANDIDATE_SIGNAL_NOTIFICATION, msg);
    }

    @Override
    public void sendCancelSignal() {
        tokBoxPresenter.sendSignal(Constants.CANDIDATE_SIGNAL_NOTIFICATION, Constants.CANDIDATE_CANCELED);
    }

    @Override
    public void actionCancelOrReset() {
        tokBoxPresenter.CheckTokBoxStatus();
    }

    // ---------------- exam status polling ----------------

    @Override
    public void verifyExamSuccess() {
        scheduleVerifyExam();
    }

    @Override
    public void checkVerifyExam() {
        scheduleVerifyExam();
    }

    private void scheduleVerifyExam() {
        // Any pending check is removed first, so at most one is queued. Example: an answer at time
        // t queues the next check at t + 60 s, unless the exam is completed or the screen is
        // finishing.
        handler.removeCallbacks(verifyExamRunnable);
        if (!isExamCompleted && !isFinishing()) {
            handler.postDelayed(verifyExamRunnable, VERIFY_EXAM_INTERVAL);
        }
    }

    @Override
    public void verifyExamFailure(String msg) {
        // The exam is no longer open on the server.
        showMessage(msg);
        goToExamList();
    }

    // ---------------- onboarding ----------------

    /**
     * Shows the onboarding card with the given step's pane over it (a camera pane or the typing
     * sample), or none for 0. The camera controls show with a camera pane.
     */
    private void showStep(int step) {
        // Example: showStep(6) sets currentStep to 6, shows the 360 pane and the shutter and
        // camera-swap controls; showStep(4) shows only the typing sample, with the controls
        // hidden.
        currentStep = step;
        binding.waiting.setVisibility(View.GONE);
        binding.onboarding.setVisibility(View.VISIBLE);
        binding.photoiddisplay.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        binding.facedisplay.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        binding.display360.setVisibility(step == 6 || step == 7 ? View.VISIBLE : View.GONE);
        binding.flDnaTyping.setVisibility(step == STEP_TYPING ? View.VISIBLE : View.GONE);
        int controls = step == 2 || step == 3 || step == 6 || step == 7 ? View.VISIBLE : View.GONE;
        binding.ivPhotoId.setVisibility(controls);
        binding.ivSwapCam.setVisibility(controls);
        binding.ivCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSystemCheckView() {
        showStep(0);
        // The system check has no camera pane, so step 0 is shown with its message.
        binding.messageSystemVerification.setText(getString(R.string.system_verification));
    }

    @Override
    public void systemCheckDialog() {
        showSystemCheckView();
    }

    @Override
    public void verificationDone(JSONObject msg) {
        Log.d(TAG, "verificationDone: system check sent");
        binding.messageSystemVerification.setText(getString(R.string.sent_for_approval));
    }

    @Override
    public void verificationFailure(String msg) {
        showMessage(msg);
    }

    private void showPhotoIDStep(String message) {
        showStep(2);
        binding.messageId.setText(message);
    }

    private void showFaceStep(String message) {
        showStep(3);
        binding.messageFace.setText(message);
    }

    private void show360Step(String message) {
        showStep(6);
        binding.message360.setText(message);
    }

    private void showRoomScanStep(String message) {
        showStep(7);
        binding.messageRoomScan.setText(message);
    }

    @Override
    public void onBoardingHandle(String msg) {
        Log.d(TAG, "onBoardingHandle: " + msg);
        // Approvals advance: system, photo ID, face, typing sample, then 360 or room scan, and
        // room-scan approval ends onboarding. A rejection reopens the same step's pane with the
        // rejected message; a waiting answer changes only the message. Strings not listed are
        // ignored.
        switch (msg) {
            case Constants.SYSTEM_APPROVED:
                binding.messageSystemVerification.setText(getString(R.string.success));
                showPhotoIDStep(getString(R.string.photo_id_note));
                break;
            case Constants.SYSTEM_REJECTED:
                binding.messageSystemVerification.setText(getString(R.string.step_rejected));
                break;
            case Constants.YET_NOT_APPROVED:
                binding.messageSystemVerification.setText(getString(R.string.not_approved_yet));
                break;
            case Constants.PHOTO_ID_APPROVED:
                binding.messageId.setText(getString(R.string.success));
                showFaceStep(getString(R.string.photo_face_note));
                break;
            case Constants.PHOTO_ID_REJECTED:
                showPhotoIDStep(getString(R.string.step_rejected));
                break;
            case Constants.WAITING_FOR_ID:
                binding.messageId.setText(getString(R.string.not_approved_yet));
                break;
            case Constants.FACE_SCAN_APPROVED:
                binding.messageFace.setText(getString(R.string.success));
                // The typing step follows face approval; dnaTypingSuccess moves on from there.
                showStep(STEP_TYPING);
                break;
            case Constants.FACE_SCAN_REJECTED:
                showFaceStep(getString(R.string.step_rejected));
                break;
            case Constants.WAITING_FOR_FACE_SCAN:
                binding.messageFace.setText(getString(R.string.not_approved_yet));
                break;
            case Constants.SCAN_360_APPROVED:
                binding.message360.setText(getString(R.string.success));
                showRoomScanStep(getString(R.string.scan_note));
                break;
            case Constants.SCAN_360_REJECTED:
                show360Step(getString(R.string.step_rejected));
                break;
            case Constants.WAITING_FOR_360:
                binding.message360.setText(getString(R.string.not_approved_yet));
                break;
            case Constants.ROOM_SCAN_REJECTED:
                showRoomScanStep(getString(R.string.step_rejected));
                break;
            case Constants.WAITING_FOR_ROOM_SCAN:
                binding.messageRoomScan.setText(getString(R.string.not_approved_yet));
                break;
            case Constants.ROOM_SCAN_APPROVED:
            // Skipping onboarding ends it just as room-scan approval does.
            case Constants.SKIP_ONBOARDING:
                waitingForProctor();
                break;
        }
    }

    @Override
    public void autoProctorHandle(String msg) {
        Log.d(TAG, "autoProctorHandle: " + msg);
        switch (msg) {
            case Constants.SYSTEM_APPROVED:
                binding.messageSystemVerification.setText(getString(R.string.success));
                // The photo ID step is skipped when the session says no ID is required.
                if (sessionManager.getidRequired()) {
                    showPhotoIDStep(getString(R.string.photo_id_note));
                } else {
                    showFaceStep(getString(R.string.photo_face_note));
                }
                break;
            case Constants.PHOTO_ID_APPROVED:
                if (autoProctor) {
                    binding.messageId.setText(getString(R.string.success));
                    showFaceStep(getString(R.string.photo_face_note));
                } else {
                    // Without auto-proctoring the step is only marked as sent, and the agent's
                    // approval arrives through onBoardingHandle.
                    binding.messageId.setText(getString(R.string.sent_for_approval));
                }
                break;
            case Constants.FACE_SCAN_APPROVED:
                if (autoProctor) {
                    // No proctor starts an auto-proctored exam: the candidate begins it.
                    binding.messageFace.setText(getString(R.string.success));
                    showStep(0);
                    enable_begin_exam = true;
                    binding.agree.setVisibility(View.VISIBLE);
                    binding.begin.setVisibility(View.VISIBLE);
                } else {
                    binding.messageFace.setText(getString(R.string.sent_for_approval));
                }
                break;
        }
    }

    @Override
    public void dnaTypingSuccess() {
        DialogHelper.customAlertDialogSuccess(this, getString(R.string.success));
        // The 360 scan is optional; without it the room scan follows the typing sample.
        if (sessionManager.get360Required()) {
            show360Step(getString(R.string.scan_note));
        } else {
            showRoomScanStep(getString(R.string.scan_note));
        }
    }

    private void takePicture() {
        try {
            // The result returns to onActivityResult with CAMERA_PIC. With no camera app the
            // failure is only logged and the step stays open.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.CAMERA_PIC);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "takePicture: no camera app: " + e);
        }
    }

    /**
     * A null source adds no extra; the shutter passes null for the 360 scan.
     */
    private void startScan(String from) {
        Intent intent = new Intent(this, Scan360Activity.class);
        if (from != null) {
            intent.putExtra(Constants.FROM, from);
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two requests come back here: the screen-capture permission and the camera picture.
        if (requestCode == Constants.RC_SCREEN_CAPTURE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                tokBoxPresenter.publishScreen();
                // The service gets the video presenter through its static field before it starts,
                // and it is started with the projection result code and data.
                MediaProjectionService.screenShare = tokBoxPresenter;
                Intent intent = new Intent(this, MediaProjectionService.class);
                intent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
                intent.putExtra(MediaProjectionService.EXTRA_RESULT_CODE, resultCode);
                intent.putExtra(MediaProjectionService.EXTRA_DATA, data);
                startService(intent);
            } else {
                // Screen sharing is required, so the candidate is asked again.
                tokBoxPresenter.startScreenShareDenayed();
            }
        } else if (requestCode == Constants.CAMERA_PIC && resultCode == Activity.RESULT_OK && data != null
                && data.getExtras() != null) {
            // Without an output URI, ACTION_IMAGE_CAPTURE returns a small thumbnail bitmap under
            // the "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap != null) {
                binding.flCropImg.setVisibility(View.VISIBLE);
                binding.cropImageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // A crop error shows its message; a missing bitmap with no error shows the generic failure
        // text.
        if (result.getError() != null || result.getBitmap() == null) {
            showMessage(result.getError() != null ? result.getError().getMessage() : getString(R.string.failed));
            return;
        }
        // The crop is resized with 360 passed to Utility, then Base64-encoded for upload.
        Bitmap compressed = Utility.getResizedBitmap(result.getBitmap(), 360);
        String encodedImage = Utility.getEncodedBitmapToBase64(compressed);
        // Only steps 2 and 3 take pictures: with currentStep 2 the image goes up as the photo ID
        // and is shown on the shutter; any other step sends it as the face photo.
        if (currentStep == 2) {
            binding.ivPhotoId.setImageBitmap(compressed);
            presenter.uploadPhotoID(encodedImage);
        } else {
            presenter.uploadPhotoFace(encodedImage);
        }
    }

    // ---------------- screen share ----------------

    @Override
    public void startProjection() {
        // The system asks the candidate to allow screen capture; the answer returns to
        // onActivityResult as RC_SCREEN_CAPTURE.
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), Constants.RC_SCREEN_CAPTURE);
    }

    @Override
    public void stopScreenShareAndStart() {
        // The old service and screen stream are stopped before a new capture is requested.
        stopScreenShareService();
        tokBoxPresenter.disconnectScreenShare();
        startProjection();
    }

    @Override
    public void stopScreenShareService() {
        // A stop is sent only when the service is running, so calling this twice does no extra
        // work.
        if (Utility.isMyServiceRunning(MediaProjectionService.class, this)) {
            Intent intent = new Intent(this, MediaProjectionService.class);
            intent.setAction(Constants.ACTION.STOPFOREGROUND_ACTION);
            startService(intent);
        }
    }

    // ---------------- exam rules, console and timer ----------------

    @Override
    public void loadExamRuleDialog(String url) {
        // The URL is saved before the state check, so onExamStart can still load it when the
        // dialog cannot be shown.
        examUrl = url;
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        TermsAndConditionsDialog rulesDialog = new TermsAndConditionsDialog(this, url);
        rulesDialog.show(getSupportFragmentManager(), getString(R.string.exam));
        rulesDialog.setCancelable(false);
    }

    @Override
    public void onExamStart() {
        // From here stream drops are ignored, back asks to cancel the exam, and the exam controls
        // are shown.
        enable_begin_exam = true;
        setExamControlsVisibility(View.VISIBLE);
        showTestConsole(examUrl);
        // The exam start is logged with the green flag and no extra data, then the countdown
        // starts.
        presenter.GestureLogReport(sessionManager.getTBSessionID(), presenter.getGestureStartMsg(),
                Constants.GREEN_FLAG, new HashMap<>());
        startTimer();
    }

    @Override
    public void showTestConsole(String url) {
        showStep(0);
        binding.ivCancel.setVisibility(View.GONE);
        binding.onboarding.setVisibility(View.GONE);
        binding.rlExamconsole.setVisibility(View.VISIBLE);
        setViewBasedOnMenu(0);
        // JavaScript and DOM storage are turned on before loadUrl, so the exam page loads with
        // them.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.loadUrl(url);
    }

    // The timer, complete and reload controls belong to the running exam.
    private void setExamControlsVisibility(int visibility) {
        binding.timer.setVisibility(visibility);
        binding.stop.setVisibility(visibility);
        binding.refresh.setVisibility(visibility);
    }

    private void startTimer() {
        // Reset first, so a parse failure leaves zero.
        remainingSeconds = 0;
        try {
            String[] duration = sessionManager.getExamDetails().getExamDetails().getExamDuration().split(":");
            // The duration is read as hours:minutes, and any seconds part is ignored. Example:
            // "01:30" gives 1 * 3600 + 30 * 60 = 5400 seconds.
            remainingSeconds = Integer.parseInt(duration[0]) * 3600 + Integer.parseInt(duration[1]) * 60;
        } catch (Exception e) {
            // A missing, malformed or short value is only logged, remainingSeconds stays 0 and no
            // tick is posted.
            Log.d(TAG, "startTimer: " + e.getMessage());
        }
        binding.timer.setText(Utility.getDurationString(remainingSeconds));
        // A tick already queued is removed, so starting twice does not run two countdowns.
        handler.removeCallbacks(timerRunnable);
        if (remainingSeconds > 0) {
            handler.postDelayed(timerRunnable, 1000);
        }
    }

    @Override
    public void addTime(int extraSeconds) {
        // Example: 120 seconds left plus 300 extra gives 420. The running countdown picks up the
        // new value on its next tick.
        remainingSeconds += extraSeconds;
        binding.timer.setText(Utility.getDurationString(remainingSeconds));
    }

    // ---------------- chat ----------------

    private void toggleChat() {
        // Opening the chat clears the unread mark set by updateUIChatCollection.
        boolean show = binding.clChat.getVisibility() != View.VISIBLE;
        binding.clChat.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            binding.chaticon.setActivated(false);
        }
    }

    @Override
    public void updateUIChatCollection(boolean update) {
        chatListAdapter.notifyDataSetChanged();
        // Scrolls to the newest message.
        binding.lvMessages.setSelection(chatListAdapter.getCount() - 1);
        if (update) {
            // true marks this candidate's own message as sent, so the input field is cleared.
            binding.editMsg.setText("");
        } else if (binding.clChat.getVisibility() != View.VISIBLE) {
            // An unread message: the chat icon is marked until the chat is opened.
            binding.chaticon.setActivated(true);
        }
    }

    // ---------------- complete, cancel and review ----------------

    @Override
    public void startComplete() {
        // The timer is stopped first, so it cannot hand the exam in a second time while the server
        // call runs.
        handler.removeCallbacks(timerRunnable);
        showProgressBar();
        presenter.completeExam(ersExamCandidateID);
    }

    @Override
    public void examCompleted() {
        // After completion neither the countdown nor the status check runs again, and the session
        // is told the exam is done.
        isExamCompleted = true;
        handler.removeCallbacks(timerRunnable);
        handler.removeCallbacks(verifyExamRunnable);
        tokBoxPresenter.sendSignal(Constants.CANDIDATE_SIGNAL_NOTIFICATION, Constants.CANDIDATE_EXAM_COMPLETED);
    }

    @Override
    public boolean getIsExamCompleted() {
        // Lets the presenter check whether completion has already happened.
        return isExamCompleted;
    }

    @Override
    public void reviewExam() {
        // Only one review dialog is shown at a time, and none while the screen is finishing.
        if (isFinishing() || (reviewDialog != null && reviewDialog.isShowing())) {
            return;
        }
        RatingLayoutBinding ratingBinding = RatingLayoutBinding.inflate(getLayoutInflater());
        reviewDialog = new AlertDialog.Builder(this).setView(ratingBinding.getRoot()).create();
        // Not cancelable, so the candidate leaves it only by submitting.
        reviewDialog.setCancelable(false);
        ratingBinding.submit.setOnClickListener(v -> {
            hideSoftKeyboard();
            reviewDialog.dismiss();
            showProgressBar();
            // The rating float is sent as text, e.g. 4.0f becomes "4.0"; reviewDone then leads to
            // the exam list.
            presenter.review(String.valueOf(ratingBinding.rating.getRating()),
                    ratingBinding.review.getText().toString());
        });
        reviewDialog.show();
    }

    @Override
    public void reviewDone() {
        hideProgressBar();
        goToExamList();
    }

    @Override
    public void cancelSuccess() {
        hideProgressBar();
        // The cancel signal goes out before goToExamList disconnects the session.
        sendCancelSignal();
        showMessage(getString(R.string.cancel_success));
        goToExamList();
    }

    @Override
    public void cancelFailure(String message) {
        hideProgressBar();
        showMessage(message);
    }

    @Override
    public void obCancelSuccess() {
        goToExamList();
    }

    @Override
    public void onCancel() {
        showMessage(getString(R.string.onboarding_cancelled));
        goToExamList();
    }

    @Override
    public void proctorCancel() {
        showMessage(getString(R.string.proctor_cancelled));
        goToExamList();
    }

    @Override
    public void procReschedule() {
        showMessage(getString(R.string.exam_rescheduled));
        goToExamList();
    }

    // ---------------- battery ----------------

    @Override
    public void batteryPercentage(float percentage) {
        // The battery level goes to the session first, then any open battery dialog is replaced by
        // a new one, so only one is shown.
        tokBoxPresenter.sendSignal(Constants.CANDIDATE_SIGNAL_NOTIFICATION, presenter.TBSignalForBattery(percentage));
        dismissBatteryError();
        DialogHelper.customLowBatteryError(this);
    }

    @Override
    public void dismissBatteryError() {
        // The dialog is held in a static field of DialogHelper; it is dismissed only when it
        // exists and is showing.
        if (DialogHelper.alertDialogBattery != null && DialogHelper.alertDialogBattery.isShowing()) {
            DialogHelper.alertDialogBattery.dismiss();
        }
    }

    // ---------------- leaving ----------------

    /**
     * Ends the video session and the screen share. activity_exist is cleared first, so the
     * session's disconnect does not reconnect it.
     */
    private void leaveSession() {
        activity_exist = false;
        // Cleared as well, so a later instance starts in the onboarding state.
        enable_begin_exam = false;
        // Both runnables are removed so nothing ticks or polls after the session is gone.
        handler.removeCallbacks(timerRunnable);
        handler.removeCallbacks(verifyExamRunnable);
        stopScreenShareService();
        // The static reference is cleared only when it points at this screen's video presenter.
        if (MediaProjectionService.screenShare == tokBoxPresenter) {
            MediaProjectionService.screenShare = null;
        }
        // Runs after activity_exist is cleared, so this disconnect is not followed by a reconnect.
        tokBoxPresenter.disconnectSession();
    }

    private void goToExamList() {
        // Several callbacks can lead here; the finishing check lets only the first one navigate.
        if (isFinishing()) {
            return;
        }
        leaveSession();
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes this screen from the back stack, so back from the list cannot
        // return to the exam.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
