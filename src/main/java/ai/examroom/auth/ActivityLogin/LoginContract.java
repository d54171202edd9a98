/*
 * Defines the login screen's roles: LoginView for what the presenter asks the screen to do,
 * LoginPresenter for the screen's calls into it, and seven interactor interfaces, each taking a
 * nested OnFinishedListener that it reports back through. Six listeners have a failure callback
 * carrying error text, all but the getBaseUrl one. Six have an exception callback, all but the
 * login one. The presenter implements these listeners and relays the outcomes to the view.
 */
package ai.examroom.auth.ActivityLogin;

import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityLogin.model.Login;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivitySplash.Model.BaseUrl;

import android.content.Context;

/**
 * Contract of the login screen: the view (LoginActivity), its presenter (LoginPresenterImpl) and
 * the seven interactors in ActivityLogin/api, each with the listener the presenter implements.
 */
public interface LoginContract {

    interface LoginView {
        /**
         * LoginActivity hides the bar for 0 and shows it for any other value.
         */
        void onSetProgressBarVisibility(int visibility);

        void clearError();

        void emailError();

        void passwordError();

        void hideKeyboard();

        boolean getInternetStatus();

        void internetError();

        void fNameError();

        void lNameError();

        void organizationError();

        void contactError();

        void reEnterPasswordError();

        void passwordMismatchError();

        void otpError(String error);

        void onLoginSuccess(LoginResponse loginResponse);

        void onLoginError(String error);

        void setOTPScreen();

        void resetPasswordScreen();

        void setLoginUI();

        void startQRScan();

        void showPermissionAlert();

        void disableKeyboard();

        void setRegisterUI();

        void clearInputData();

        void setForgotPasswordUI();

        void startRoomScan();
    }

    interface LoginPresenter {
        void doLogin(Login login);

        void setLocationListener();

        /**
         * loginState is 1 to 5 as set by the view's forms. All text fields are passed every time,
         * and the presenter chooses which to check.
         */
        void validateLoginDetails(String fName, String lName, String organization, String email, String contact, String password, String rePassword, String value, int loginState, String otp, boolean isIBL);

        void checkPermission();

        boolean checkInternetAvailability();

        void requestPermission();

        void hidekeyboard();

        void checkUISupport(String text);

        void checkUIBottomSelection(String text);

        void getOTP(String email);

        void startRoomScan();
    }

    interface LoginInteractor {
        interface OnFinishedListener {
            /**
             * The username is handed back alongside the response.
             */
            void onLoginFinished(String username, LoginResponse loginResponse);

            void onLoginFailure(String error);
        }

        /**
         * The location arrives as a single String.
         */
        void login(OnFinishedListener onFinishedListener, Context context, Login login, String latLon);
    }

    interface GetOTPInteractor {
        interface OnFinishedListener {
            void onGetOTPFinished();

            void onGetOTPFailure(String error);

            void onExceptionCaught(String exception);
        }

        /**
         * One parameter carries either an e-mail or a mobile number.
         */
        void GetOTP(OnFinishedListener onFinishedListener, Context context, String emailOrMobile);
    }

    interface VerifyOTPInteractor {
        interface OnFinishedListener {
            void onVerifyOTPFinished(String token);

            void onVerifyOTPFailure(String error);

            void onExceptionCaught(String exception);
        }

        /**
         * Takes the same e-mail or mobile as GetOTP plus the code entered.
         */
        void VerifyOTP(OnFinishedListener onFinishedListener, Context context, String emailOrMobile, String otpCode);
    }

    interface ResetPasswordInteractor {
        interface OnFinishedListener {
            void onResetPasswordFinished();

            void onResetPasswordFailure(String error);

            void onExceptionCaught(String exception);
        }

        /**
         * Takes the new password and a token.
         */
        void ResetPassword(OnFinishedListener onFinishedListener, Context context, String password, String token);
    }

    interface RegisterInteractor {
        interface OnFinishedListener {
            void onRegisterFinished(String email, String password);

            void onRegisterFailure(String error);

            void onExceptionCaught(String exception);
        }

        /**
         * Eight parameters, six of them Strings, in the order firstName, lastName, mobile, email,
         * password, refrenceCode; swapped Strings still compile.
         */
        void Register(OnFinishedListener onFinishedListener, Context context, String firstName, String lastName, String mobile, String email, String password, String refrenceCode);
    }

    /**
     * The name starts in lower case and is used as it stands.
     */
    interface getBaseUrlInteractor {
        interface OnFinishedListener {
            void onBaseUrlSuccess(BaseUrl baseUrl);

            void onExceptionCaught(String exception);
        }

        void getBaseUrl(OnFinishedListener onFinishedListener, Context context);
    }

    interface GetTBTokenInteractor {
        interface OnFinishedListener {
            void GetTBTokenSuccess();

            void GetTBTokenExceptionCaught(String exception);

            void GetTBTokenFailure(String error);
        }

        /**
         * Unlike the other interactors, the input is a TBTokenDetails object.
         */
        void GetTBToken(OnFinishedListener onFinishedListener, Context context, TBTokenDetails tbTokenDetails);
    }
}
