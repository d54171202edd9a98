/*
 * Drives the login screen: it checks form input for sign in, sign up and the forgot-password steps
 * (e-mail, then OTP, then new password), hands valid input to the matching interactor and turns
 * each interactor callback into view updates. The presenter passes itself as the listener to every
 * interactor, so all results come back through the callback methods here. Two fields carry state
 * between calls: the token saved by a successful OTP check is sent with the password reset, and
 * the latest "lat,lon" fix is sent with every login. Construction starts the base URL fetch, whose
 * stored client list is later read when a login succeeds. Scan values left in static Constants are
 * handed on for a room scan and then cleared.
 */
package ai.examroom.auth.ActivityLogin;

import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityLogin.model.Login;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivitySplash.Model.BaseUrl;
import ai.examroom.auth.ActivitySplash.Model.Client;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.RuntimePermission.AppPermissionsRunTime;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The class implements every interactor listener it uses, plus LocationListener, so it can pass
 * this as the callback to each request and to the location manager.
 */
public class LoginPresenterImpl implements LoginContract.LoginPresenter,
        LoginContract.LoginInteractor.OnFinishedListener,
        LoginContract.GetOTPInteractor.OnFinishedListener,
        LoginContract.VerifyOTPInteractor.OnFinishedListener,
        android.location.LocationListener,
        LoginContract.ResetPasswordInteractor.OnFinishedListener,
        LoginContract.RegisterInteractor.OnFinishedListener,
        LoginContract.getBaseUrlInteractor.OnFinishedListener,
        LoginContract.GetTBTokenInteractor.OnFinishedListener {

    private static final String TAG = LoginPresenterImpl.class.getSimpleName();

    Activity context;
    LoginContract.LoginView loginView;
    LoginContract.LoginInteractor loginInteractor;
    LoginContract.GetOTPInteractor getOTPInteractor;
    LoginContract.VerifyOTPInteractor verifyOTPInteractor;
    LoginContract.ResetPasswordInteractor resetPasswordInteractor;
    LoginContract.RegisterInteractor registerInteractor;
    LoginContract.getBaseUrlInteractor getBaseUrlInteractor;
    LoginContract.GetTBTokenInteractor getTBTokenInteractor;
    LocationManager locationManager;

    /**
     * Saved by onVerifyOTPFinished and sent by resetPassword; it stays null until an OTP check
     * succeeds.
     */
    private String token;
    /**
     * Holds the last fix as "latitude,longitude"; it is null until the first location update, and
     * doLogin sends whatever it holds at that moment.
     */
    private String latlon;

    public LoginPresenterImpl(LoginContract.LoginView loginView,
                              LoginContract.LoginInteractor loginInteractor,
                              LoginContract.GetOTPInteractor getOTPInteractor,
                              LoginContract.VerifyOTPInteractor verifyOTPInteractor,
                              LoginContract.ResetPasswordInteractor resetPasswordInteractor,
                              LoginContract.RegisterInteractor registerInteractor,
                              LoginContract.getBaseUrlInteractor getBaseUrlInteractor,
                              LoginContract.GetTBTokenInteractor getTBTokenInteractor,
                              Activity context) {
        this.context = context;
        this.loginInteractor = loginInteractor;
        this.getOTPInteractor = getOTPInteractor;
        this.verifyOTPInteractor = verifyOTPInteractor;
        this.resetPasswordInteractor = resetPasswordInteractor;
        this.registerInteractor = registerInteractor;
        this.getBaseUrlInteractor = getBaseUrlInteractor;
        this.loginView = loginView;
        this.getTBTokenInteractor = getTBTokenInteractor;
        // The result arrives in onBaseUrlSuccess, which stores the client list that
        // onLoginFinished later searches, or in onExceptionCaught.
        getBaseUrlInteractor.getBaseUrl(this, context);

        // When DialogHelper invokes this callback, the system location-source settings screen is
        // opened from the activity.
        new DialogHelper().setDialogLocationCallbackHelper(() -> context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }

    @Override
    public void doLogin(Login login) {
        // Across this presenter, 1 shows the progress bar and 0 hides it; onLoginFinished does not
        // hide it again, only onLoginFailure does.
        loginView.onSetProgressBarVisibility(1);
        loginInteractor.login(this, context, login, latlon);
    }

    @Override
    public void setLocationListener() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With a minimum time of 0 ms and a minimum distance of 0, every network fix is delivered
        // to onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, this);

        // Updates come from the network provider, but the location dialog depends on whether the
        // GPS provider is enabled.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            DialogHelper.customAlertDialogLocation(context);
    }

    @Override
    public void validateLoginDetails(String fName, String lName, String organization, String email, String contact, String password, String rePassword, String value, int loginState, String otp, boolean isIBL) {
        // loginState: 1 sign in, 2 sign up, 3 e-mail for OTP, 4 OTP check, 5 new password
        switch (loginState) {
            case 1:
                loginView.clearError();
                if (TextUtils.isEmpty(email)) {
                    loginView.emailError();
                } else if (TextUtils.isEmpty(password)) {
                    loginView.passwordError();
                } else {
                    loginView.hideKeyboard();
                    Login login = new Login(email, password);

                    if (loginView.getInternetStatus()) {
                        doLogin(login);
                    } else {
                        loginView.internetError();
                    }
                }
                break;
            case 2:
                loginView.clearError();
                if (TextUtils.isEmpty(fName)) {
                    loginView.fNameError();
                } else if (TextUtils.isEmpty(lName)) {
                    loginView.lNameError();
                } else if (TextUtils.isEmpty(organization)) {
                    loginView.organizationError();
                } else if (TextUtils.isEmpty(email)) {
                    loginView.emailError();
                } else if (TextUtils.isEmpty(contact)) {
                    loginView.contactError();
                } else if (TextUtils.isEmpty(password)) {
                    loginView.passwordError();
                } else if (TextUtils.isEmpty(rePassword)) {
                    loginView.reEnterPasswordError();
                } else if (!password.equals(rePassword)) {
                    loginView.passwordMismatchError();
                } else {
                    loginView.hideKeyboard();

                    if (loginView.getInternetStatus()) {
                        registerCandidate(fName, lName, contact, email, password, organization);
                    } else {
                        loginView.internetError();
                    }
                }
                break;
            // Cases 3 to 5 do nothing unless isIBL is true, do not clear earlier errors and,
            // unlike cases 1 and 2, do not check the internet connection first.
            case 3:
                if (isIBL) {

                    if (TextUtils.isEmpty(email)) {

                        loginView.emailError();

                    } else {

                        getOTP(email);

                    }
                }
                break;
            case 4:
                if (isIBL) {
                    // An empty OTP and an OTP of the wrong length get the same message; for
                    // example "12345" (length 5) is rejected, while "123456" goes on to verifyOTP.
                    if (TextUtils.isEmpty(otp)) {
                        loginView.otpError(context.getResources().getString(R.string.otp_length_error));
                    } else if (otp.length() != 6) {
                        loginView.otpError(context.getResources().getString(R.string.otp_length_error));
                    } else {
                        verifyOTP(email, otp);
                    }
                }
                break;
            case 5:
                if (isIBL) {
                    if (TextUtils.isEmpty(password)) {
                        loginView.passwordError();
                    } else if (TextUtils.isEmpty(rePassword)) {
                        loginView.reEnterPasswordError();
                    } else if (!password.equals(rePassword)) {
                        loginView.passwordMismatchError();
                    } else {
                        // No e-mail is sent here; the request relies on the token saved by the
                        // earlier OTP check.
                        resetPassword(password);
                    }
                }
                break;
        }
    }

    /**
     * Runs a linear search of the client list stored by onBaseUrlSuccess. String.matches treats
     * the stored CLIENT_ID as a regular expression that must match the whole returned ID, and the
     * first match wins. If nothing matches, the response is saved without a client and the static
     * flags keep their old values. The client is attached before loginCandidate, so the saved
     * session includes it.
     */
    @Override
    public void onLoginFinished(String username, LoginResponse loginResponse) {
        // Logs the candidate in and stores the session.
        SessionManager sessionManager = new SessionManager(context);

        for (int i = 0; i < sessionManager.getBaseUrl().getClient().size(); i++) {
            if (loginResponse.getClientID().matches(sessionManager.getBaseUrl().getClient().get(i).getCLIENT_ID())) {
                loginResponse.setClient(sessionManager.getBaseUrl().getClient().get(i));
                Constants.IS_EXAM_START = loginResponse.getClient().getIS_EXAM_START();
                Constants.IS_TIMER_NEED = loginResponse.getClient().getIS_TIMER_NEED();

                break;
            }
        }
        sessionManager.loginCandidate(loginResponse);
        loginView.onLoginSuccess(loginResponse);
    }

    @Override
    public void onLoginFailure(String error) {
        // Shows the error and hides the progress bar.
        loginView.onLoginError(error);
        loginView.onSetProgressBarVisibility(0);
    }

    @Override
    public void onGetOTPFinished() {
        loginView.onSetProgressBarVisibility(0);
        loginView.setOTPScreen();
    }

    @Override
    public void onGetOTPFailure(String error) {
        loginView.onSetProgressBarVisibility(0);
        Utility.showToast(context, error);
    }

    @Override
    public void onVerifyOTPFinished(String token) {
        loginView.onSetProgressBarVisibility(0);
        loginView.resetPasswordScreen();
        // Kept for resetPassword.
        this.token = token;
    }

    @Override
    public void onVerifyOTPFailure(String error) {
        loginView.onSetProgressBarVisibility(0);
        loginView.otpError(error);
    }

    @Override
    public void onResetPasswordFinished() {
        loginView.onSetProgressBarVisibility(0);
        Utility.showToast(context, context.getResources().getString(R.string.password_reset_success));
        loginView.setLoginUI();
    }

    @Override
    public void onResetPasswordFailure(String error) {
        loginView.onSetProgressBarVisibility(0);
        Utility.showToast(context, error);
    }

    /**
     * A successful registration logs in at once with the same credentials; the internet is checked
     * again and doLogin shows the progress bar again.
     */
    @Override
    public void onRegisterFinished(String email, String password) {
        loginView.onSetProgressBarVisibility(0);
        loginView.hideKeyboard();

        Login login = new Login(email, password);

        if (loginView.getInternetStatus()) {
            doLogin(login);
        } else {
            loginView.internetError();
        }
    }

    @Override
    public void onRegisterFailure(String error) {
        loginView.onSetProgressBarVisibility(0);
        Utility.showToast(context, error);
    }

    @Override
    public void onBaseUrlSuccess(BaseUrl baseUrl) {
        SessionManager sessionManager = new SessionManager(context);
        sessionManager.setBaseUrl(baseUrl);

        // The value is also kept in a global static, so it changes for every reader of
        // Constants.BASE_URL.
        Constants.BASE_URL = baseUrl.getB_URL();
    }

    @Override
    public void onExceptionCaught(String exception) {
        // The base URL fetch calls this on its own thread; the view and the toast need the main one.
        context.runOnUiThread(() -> {
            loginView.onSetProgressBarVisibility(0);
            Utility.showToast(context, exception);
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        latlon = location.getLatitude() + "," + location.getLongitude();
    }

    /**
     * Required by the LocationListener interface; provider status changes are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Only checks the permissions and never asks for them; CAMERA and RECORD_AUDIO must both be
     * granted before the QR scan starts, otherwise the view shows its alert.
     */
    @Override
    public void checkPermission() {
        if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, context) && AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.RECORD_AUDIO, context)) {
            loginView.startQRScan();
        } else {
            loginView.showPermissionAlert();
        }
    }

    /**
     * Returns false when no network is available and also shows the no-internet message.
     */
    @Override
    public boolean checkInternetAvailability() {
        boolean isInternetAvailable = true;
        if (!SystemRequirement.isNetworkAvailable(context)) {
            isInternetAvailable = false;
            Utility.noInternet(context);
        }

        return isInternetAvailable;
    }

    /**
     * When runtime permissions are not needed, scanning starts at once. Otherwise, if both
     * permissions are already granted, scanning starts; if not, both are requested together.
     */
    @Override
    public void requestPermission() {
        if (AppPermissionsRunTime.checkIfPermissionNeeded()) {
            if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, context) && AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.RECORD_AUDIO, context)) {
                loginView.startQRScan();
            } else {
                ArrayList<AppPermissionsRunTime.MyPermissionConstants> myPermissionConstantsArrayList = new ArrayList<>();

                myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
                myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_RECORD_AUDIO);

                // Scanning starts here only if checkPermission returns true; a grant given later
                // in answer to the request is not handled in this method.
                if (AppPermissionsRunTime.checkPermission(context, myPermissionConstantsArrayList, Constants.REQUEST_CODE_PERMISSION_MULTIPLE)) {
                    loginView.startQRScan();
                }
            }
        } else {
            loginView.startQRScan();
        }
    }

    @Override
    public void hidekeyboard() {
        loginView.disableKeyboard();
    }

    /**
     * Matches the tapped label text in English, Spanish, French and Arabic; any other text does
     * nothing, so a new language needs its labels added here and in checkUIBottomSelection. The
     * login labels only clear the form and do not switch the UI.
     */
    @Override
    public void checkUISupport(String text) {
        switch (text) {
            case "Register":
            case "Registrarse":
            case "S'inscrire":
            case "يسجل":
                loginView.clearError();
                loginView.hideKeyboard();
                // Register switches the UI before clearing input, while the other branches clear
                // input first.
                loginView.setRegisterUI();
                loginView.clearInputData();
                break;
            case "Login":
            case "Acceso":
            case "Connexion":
            case "تسجيل الدخول":
                loginView.clearError();
                loginView.clearInputData();
                break;
            case "Forgot password?":
            case "¿Se te olvidó tu contraseña?":
            case "Mot de passe oublié?":
            case "هل نسيت كلمة السر؟":
                loginView.clearError();
                loginView.clearInputData();
                loginView.hideKeyboard();
                loginView.setForgotPasswordUI();
                break;
        }
    }

    /**
     * Works like checkUISupport but has no forgot-password case, and here the login labels do call
     * setLoginUI.
     */
    @Override
    public void checkUIBottomSelection(String text) {
        switch (text) {
            case "Register":
            case "Registrarse":
            case "S'inscrire":
            case "يسجل":
                loginView.clearError();
                loginView.clearInputData();
                loginView.hideKeyboard();
                loginView.setRegisterUI();
                break;
            case "Login":
            case "Acceso":
            case "Connexion":
            case "تسجيل الدخول":
                loginView.clearError();
                loginView.clearInputData();
                loginView.hideKeyboard();
                loginView.setLoginUI();
                break;
        }
    }

    /**
     * Shows the progress bar; onGetOTPFinished or onGetOTPFailure hides it.
     */
    @Override
    public void getOTP(String email) {
        loginView.onSetProgressBarVisibility(1);
        getOTPInteractor.GetOTP(this, context, email);
    }

    /**
     * Only the JWT token is checked for null. If a candidate or exam ID is null, the concatenation
     * sends the text "null".
     */
    @Override
    public void startRoomScan() {
        if (Constants.JTOKEN_SCAN != null) {
            TBTokenDetails tbTokenDetails = new TBTokenDetails(Constants.JTOKEN_SCAN, ""+Constants.CANDIDATE_ID_SCAN, ""+Constants.EXAM_ID_SCAN);
            getTBTokenInteractor.GetTBToken(this, context, tbTokenDetails);
            // The scan values are cleared right after the request is sent, so a second call does
            // nothing until a new scan sets them again.
            Constants.JTOKEN_SCAN = null;
            Constants.CANDIDATE_ID_SCAN = null;
            Constants.EXAM_ID_SCAN = null;
        }
    }

    /**
     * Shows the progress bar; onVerifyOTPFinished or onVerifyOTPFailure hides it.
     */
    private void verifyOTP(String email, String otp) {
        loginView.onSetProgressBarVisibility(1);
        verifyOTPInteractor.VerifyOTP(this, context, email, otp);
    }

    /**
     * Sends the token saved by onVerifyOTPFinished together with the new password.
     */
    private void resetPassword(String password) {
        loginView.onSetProgressBarVisibility(1);
        resetPasswordInteractor.ResetPassword(this, context, password, token);
    }

    /**
     * Shows the progress bar; onRegisterFinished or onRegisterFailure hides it.
     */
    private void registerCandidate(String fName, String lName, String contact, String email, String password, String organization) {
        loginView.onSetProgressBarVisibility(1);
        registerInteractor.Register(this, context, fName, lName, contact, email, password, organization);
    }

    @Override
    public void GetTBTokenSuccess() {
        // Once the token request succeeds, the view starts the room scan.
        loginView.startRoomScan();
    }

    /**
     * Both token error paths only show a toast and leave the progress bar unchanged.
     */
    @Override
    public void GetTBTokenExceptionCaught(String exception) {
        Utility.showToast(context, exception);
    }

    @Override
    public void GetTBTokenFailure(String error) {
        Utility.showToast(context, error);
    }
}
