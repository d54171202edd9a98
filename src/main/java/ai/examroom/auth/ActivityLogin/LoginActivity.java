/*
 * Runs the login screen as the view of a presenter. onCreate builds LoginPresenterImpl with seven
 * interactors and this activity, and wires clicks to presenter calls. The presenter answers
 * through the LoginView methods, which show field errors, the progress bar or one of five forms;
 * showForm keeps loginState in step with the visible form, and onClick hands it back with every
 * submit so the presenter knows which step to run. The QR scanner is a full-screen dialog holding
 * a SurfaceView, and this activity is both the surface callback that opens the camera and the
 * preview callback that decodes frames. onDestroy dismisses the dialog, releases the camera and
 * removes the location listener.
 */
package ai.examroom.auth.ActivityLogin;

import ai.examroom.auth.ActivityBase.BaseActivity;
import ai.examroom.auth.ActivityLogin.api.GetBaseUrlLogin;
import ai.examroom.auth.ActivityLogin.api.GetOTPInteractorImpl;
import ai.examroom.auth.ActivityLogin.api.GetTBTokenInteractorScaner;
import ai.examroom.auth.ActivityLogin.api.LoginInteractorImpl;
import ai.examroom.auth.ActivityLogin.api.RegisterInteractorImpl;
import ai.examroom.auth.ActivityLogin.api.ResetPasswordInteractorImpl;
import ai.examroom.auth.ActivityLogin.api.VerifyOTPInteractorImpl;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivityMain.MainActivity;
import ai.examroom.auth.ActivityScan360.Scan360Activity;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.RuntimePermission.AppPermissionsRunTime;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;
import ai.examroom.auth.databinding.LayoutQrCodeScannerBinding;
import ai.examroom.auth.databinding.LoginActivityBinding;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Sign in, register and forgot password (request passcode, verify it, set a new password) on one
 * form whose fields change with loginState, plus the QR scanner and the room scan of a deep link.
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginView, View.OnClickListener,
        SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Log tag for camera errors caught in surfaceCreated.
     */
    private static final String TAG = "LoginActivity";

    /**
     * Set in onCreate before anything else touches a view, so every view access relies on onCreate
     * having run.
     */
    private LoginActivityBinding binding;
    private LoginPresenterImpl loginPresenter;
    /**
     * The presenter's state: 1 sign in, 2 register, 3 e-mail for the passcode, 4 passcode check,
     * 5 new password.
     */
    private int loginState = 1;

    /**
     * Null until startQRScan first runs; each new scan replaces it with a fresh dialog.
     */
    private Dialog scannerDialog;
    /**
     * The open camera, or null. releaseCamera resets it to null, so releasing twice does nothing
     * the second time.
     */
    private Camera camera;
    /**
     * Captured in surfaceCreated, because onPreviewFrame receives only the bytes and readFrame
     * needs the frame's width and height.
     */
    private Camera.Size previewSize;
    /**
     * One reader is reused for every preview frame.
     */
    private final QRCodeReader qrCodeReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before the presenter or any listener can
        // reach a view.
        binding = LoginActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The activity is passed twice: as the view and again as the last argument.
        loginPresenter = new LoginPresenterImpl(this, new LoginInteractorImpl(), new GetOTPInteractorImpl(),
                new VerifyOTPInteractorImpl(), new ResetPasswordInteractorImpl(), new RegisterInteractorImpl(),
                new GetBaseUrlLogin(), new GetTBTokenInteractorScaner(), this);
        onClickEventSet();
        dialogListener();
        // Starts on the sign-in form: state 1, with only the e-mail and password fields visible.
        setLoginUI();
        // Location updates need the permission; without it the login is sent without LatLon.
        if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.ACCESS_COARSE_LOCATION, this)
                || AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.ACCESS_FINE_LOCATION, this)) {
            loginPresenter.setLocationListener();
        }
        // Uses a deep link stored by SplashActivity, if there is one.
        loginPresenter.startRoomScan();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (scannerDialog != null) {
            scannerDialog.dismiss();
        }
        // Safe even if surfaceDestroyed already released the camera, because releaseCamera checks
        // for null.
        releaseCamera();
        // setLocationListener registered the presenter for location updates.
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(loginPresenter);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the multiple-permission request is forwarded; the presenter checks the grants again
        // itself.
        if (requestCode == Constants.REQUEST_CODE_PERMISSION_MULTIPLE) {
            loginPresenter.checkPermission();
        }
    }

    private void onClickEventSet() {
        binding.tvSubmit.setOnClickListener(this);
        binding.tvSupport.setOnClickListener(this);
        binding.bottomToolbarTitle.setOnClickListener(this);
        // The scan card and its icon share one action.
        binding.cvScan.setOnClickListener(this);
        binding.ivScan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every field is sent whatever the form, hidden ones included; the presenter picks what to
        // use from loginState.
        if (id == R.id.tv_submit) {
            // isIBL is true, so the forgot-password states 3 to 5 run.
            loginPresenter.validateLoginDetails(text(binding.firstName), text(binding.lastName),
                    text(binding.organization), text(binding.email), text(binding.phone),
                    binding.password.getText().toString(), binding.reTypePassword.getText().toString(),
                    "", loginState, text(binding.otp), true);
        } else if (id == R.id.tv_support) {
            // showForm always sets this label to the forgot-password string, so that is the text
            // the presenter receives.
            loginPresenter.checkUISupport(binding.tvSupport.getText().toString());
        } else if (id == R.id.bottom_toolbar_title) {
            // The label reads "register" on the sign-in form and "login" on every other form, and
            // the presenter decides from that text.
            loginPresenter.checkUIBottomSelection(binding.bottomToolbarTitle.getText().toString());
        } else if (id == R.id.cv_scan || id == R.id.iv_scan) {
            // Scanning begins with the permission request, not with the camera.
            loginPresenter.requestPermission();
        }
    }

    private static String text(TextView textView) {
        return textView.getText().toString().trim();
    }

    private void dialogListener() {
        // Registers the handlers that the dialogs' buttons call back into.
        DialogHelper dialogHelper = new DialogHelper();
        // Same as RoomscanActivity: the room scan prompt opens Scan360Activity with FROM=ROOM_SCAN.
        dialogHelper.setDialogExamRoomCallbackHelper(() -> {
            Intent scan360Intent = new Intent(getApplicationContext(), Scan360Activity.class);
            Bundle roomScanBundle = new Bundle();
            roomScanBundle.putString("FROM", Constants.ROOM_SCAN);
            scan360Intent.putExtras(roomScanBundle);
            startActivity(scan360Intent);
        });
        dialogHelper.setDialogScanResponseCallBackHelper(new DialogHelper.DialogScanResponseCallBackHelper() {
            @Override
            public void starRoomScan(String s) {
                // The same parsing as SplashActivity.handleIntent.
                Uri myDeepLinkURI = Uri.parse(s.replace("/#", ""));
                // Each of these three values is null when its parameter is absent from the link.
                Constants.JTOKEN_SCAN = myDeepLinkURI.getQueryParameter("JToken");
                Constants.CANDIDATE_ID_SCAN = myDeepLinkURI.getQueryParameter("candidateId");
                Constants.EXAM_ID_SCAN = myDeepLinkURI.getQueryParameter("examId");
                loginPresenter.startRoomScan();
            }

            @Override
            public void messageCopy(String s) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the scanned text on the clipboard as plain text labelled "QR".
                clipboardManager.setPrimaryClip(ClipData.newPlainText("QR", s));
            }

            @Override
            public void restartScan() {
                // Opens a new scanner dialog with a new surface, so the camera is opened again.
                startQRScan();
            }
        });
        // Denying the permission prompt leads straight back to a new permission request.
        dialogHelper.setDialogPermissionDenyCallBackHelper(() -> loginPresenter.requestPermission());
    }

    @Override
    public void onSetProgressBarVisibility(int visibility) {
        // 0 hides the bar, any other value shows it.
        if (visibility == 0) {
            binding.loginProgress.setVisibility(View.GONE);
        } else {
            binding.loginProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearError() {
        // All eight errors are cleared, so an error left from an earlier form does not linger.
        binding.tilFirstName.setError(null);
        binding.tilLastName.setError(null);
        binding.tilOrganization.setError(null);
        binding.tilEmail.setError(null);
        binding.tilPhone.setError(null);
        binding.tilPassword.setError(null);
        binding.tilRetypePassword.setError(null);
        binding.tilOtp.setError(null);
    }

    @Override
    public void emailError() {
        binding.tilEmail.setError(getString(R.string.email_error));
    }

    @Override
    public void passwordError() {
        binding.tilPassword.setError(getString(R.string.password_error));
    }

    @Override
    public void fNameError() {
        binding.tilFirstName.setError(getString(R.string.first_name_error));
    }

    @Override
    public void lNameError() {
        binding.tilLastName.setError(getString(R.string.last_name_error));
    }

    @Override
    public void organizationError() {
        binding.tilOrganization.setError(getString(R.string.organization_error));
    }

    @Override
    public void contactError() {
        binding.tilPhone.setError(getString(R.string.contact_error));
    }

    @Override
    public void reEnterPasswordError() {
        binding.tilRetypePassword.setError(getString(R.string.retype_password_error));
    }

    @Override
    public void passwordMismatchError() {
        binding.tilRetypePassword.setError(getString(R.string.password_mismatch_error));
    }

    @Override
    public void otpError(String error) {
        // Unlike the other error methods, the text comes from the caller rather than from a string
        // resource.
        binding.tilOtp.setError(error);
    }

    @Override
    public void hideKeyboard() {
        SystemRequirement.hideKeyboard(this);
    }

    @Override
    public void disableKeyboard() {
        // Behaves exactly as hideKeyboard.
        SystemRequirement.hideKeyboard(this);
    }

    @Override
    public boolean getInternetStatus() {
        // Checked each time it is called, so the answer reflects connectivity at that moment.
        return SystemRequirement.isNetworkAvailable(getApplicationContext());
    }

    @Override
    public void internetError() {
        Utility.noInternet(this);
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // The response is not used here. finish() removes the login screen from the back stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onLoginError(String error) {
        Utility.showToast(this, error);
    }

    @Override
    public void clearInputData() {
        // Only clears text; visibility and loginState are left as they are.
        for (TextView field : new TextView[]{binding.firstName, binding.lastName, binding.organization, binding.email,
                binding.phone, binding.password, binding.reTypePassword, binding.otp}) {
            field.setText("");
        }
    }

    @Override
    public void setLoginUI() {
        showForm(1, R.string.sign_in, R.string.sign_in, binding.tilEmail, binding.tilPassword);
    }

    @Override
    public void setRegisterUI() {
        showForm(2, R.string.register, R.string.register, binding.tilFirstName, binding.tilLastName,
                binding.tilOrganization, binding.tilEmail, binding.tilPhone, binding.tilPassword, binding.tilRetypePassword);
    }

    @Override
    public void setForgotPasswordUI() {
        // The forgot-password steps go 3, then 4, then 5 as the presenter calls these three
        // methods.
        showForm(3, R.string.forgot_password, R.string.submit, binding.tilEmail);
    }

    @Override
    public void setOTPScreen() {
        // The e-mail stays, because the passcode check sends it again.
        showForm(4, R.string.forgot_password, R.string.submit, binding.tilEmail, binding.tilOtp);
    }

    @Override
    public void resetPasswordScreen() {
        showForm(5, R.string.forgot_password, R.string.submit, binding.tilPassword, binding.tilRetypePassword);
    }

    /**
     * Shows only the given fields. The scan card and the forgot-password label belong to the sign-in
     * form; the bottom label switches between sign in and register.
     */
    private void showForm(int state, int title, int submit, View... fields) {
        // Stored first; the next submit in onClick sends this value.
        loginState = state;
        // Hiding all eight fields before showing the requested ones removes anything left from the
        // previous form.
        for (View field : new View[]{binding.tilFirstName, binding.tilLastName, binding.tilOrganization, binding.tilEmail,
                binding.tilPhone, binding.tilPassword, binding.tilRetypePassword, binding.tilOtp}) {
            field.setVisibility(View.GONE);
        }
        for (View field : fields) {
            field.setVisibility(View.VISIBLE);
        }
        // The e-mail is read-only only in state 4 and editable again in every other state.
        binding.email.setEnabled(state != 4);
        binding.tvScreenActivity.setText(title);
        binding.tvSubmit.setText(submit);
        // State 1 gives VISIBLE; states 2 to 5 give GONE.
        int loginOnly = state == 1 ? View.VISIBLE : View.GONE;
        binding.tvSupport.setText(R.string.forgot_password);
        binding.tvSupport.setVisibility(loginOnly);
        binding.tvOr.setVisibility(loginOnly);
        binding.cvScan.setVisibility(loginOnly);
        // On sign in the label offers register; on every other form it offers a way back to login.
        binding.bottomToolbarTitle.setText(state == 1 ? R.string.register : R.string.login);
    }

    @Override
    public void showPermissionAlert() {
        DialogHelper.customAlertDialogPermissionDeny(this);
    }

    @Override
    public void startRoomScan() {
        DialogHelper.customAlertDialogExamRoom(this);
    }

    /**
     * Opens the scanner: a camera preview in the frame of layout_qr_code_scanner. The camera opens
     * when the preview surface exists, and each preview frame goes to readFrame.
     */
    @Override
    public void startQRScan() {
        // A new binding and surface on each call, so every scan starts from a fresh preview.
        LayoutQrCodeScannerBinding scannerBinding = LayoutQrCodeScannerBinding.inflate(getLayoutInflater());
        SurfaceView surfaceView = new SurfaceView(this);
        // The camera opens only once this surface is created, which follows the dialog being
        // shown.
        surfaceView.getHolder().addCallback(this);
        scannerBinding.qrCodeFlScanner.addView(surfaceView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scannerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        scannerDialog.setContentView(scannerBinding.getRoot());
        // Showing a dialog while the activity is finishing would fail, so it is skipped then.
        if (!isFinishing()) {
            scannerDialog.show();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            // Null when the device has no back camera; then the preview stays empty.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when the device lists it; otherwise the default focus
            // mode stays.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Taken from the same parameters object, so it is the preview size the camera will
            // deliver.
            previewSize = parameters.getPreviewSize();
            // Rotates only the on-screen preview; the bytes passed to onPreviewFrame keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.d(TAG, "surfaceCreated: " + e);
            // A failure part way through still releases the camera, so it is not left held.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Dismissing the scanner destroys the surface, which frees the camera here.
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame arrives after release; camera
            // is then nulled so a second release is a no-op.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Uses the size saved in surfaceCreated, not a value read from the camera argument.
        readFrame(data, previewSize.width, previewSize.height);
    }

    /**
     * Decodes a QR code from one preview frame (NV21 or another planar YUV format, whose first
     * width*height bytes are the luminance). A link with a JToken, like the deep links that
     * SplashActivity takes, is offered as a room scan; any other text is offered for copying.
     */
    public void readFrame(byte[] data, int width, int height) {
        // Once a code is read the scanner closes, so later frames are ignored.
        if (!scannerDialog.isShowing()) {
            return;
        }
        String text;
        try {
            // The crop covers the whole frame and is not mirrored. For a 640 by 480 frame, the
            // first 307200 bytes are read as luminance.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            text = qrCodeReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // No QR code in this frame.
            return;
        }
        // Dismissing first makes later frames return early and, by destroying the surface,
        // releases the camera.
        scannerDialog.dismiss();
        // The same "/#" removal as in starRoomScan, so the JToken query can be found.
        Uri uri = Uri.parse(text.replace("/#", ""));
        // getQueryParameter throws on an opaque URI such as "abc:def", so it runs only for
        // hierarchical ones.
        boolean isRoomScanLink = uri.isHierarchical() && uri.getQueryParameter("JToken") != null;
        // The second argument is true for plain text, offered for copying, and false for a
        // room-scan link.
        DialogHelper.customAlertDialogScanQRCOde(this, !isRoomScanLink, text);
    }
}
