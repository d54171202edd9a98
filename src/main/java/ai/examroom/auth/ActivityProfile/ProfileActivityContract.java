/*
 * Defines the profile screen's presenter, view and interactor interfaces. The presenter takes user
 * actions, and the view shows results and the progress dialog. Each interactor runs one request
 * and reports back through its nested OnFinishedListener with a success, empty or exception
 * callback. A presenter that implements these listeners passes itself into each interactor and can
 * start the next request from a success callback.
 */
package ai.examroom.auth.ActivityProfile;

import ai.examroom.auth.ActivityProfile.Model.CandidateDetails;
import ai.examroom.auth.ActivityProfile.Model.RecordsSuccess;
import ai.examroom.auth.ActivityProfile.Model.VerificationData;

import android.content.Context;

import java.util.HashMap;

public interface ProfileActivityContract {
    interface profilePresenter {


        void getProfileDetails();

        /**
         * The presenter passes requestCode on as the provider's rowCount, and the provider returns
         * it as rowCounter.
         */
        void getTypingDNAText(int requestCode);

        void updateAccountDetails(CandidateDetails candidateDetails);

        void registerDNATyping(VerificationData verificationData);

        /**
         * This overload starts a camera or gallery request chosen by requestCode and stores
         * permission_status for the overload below.
         */
        void checkPermission(int requestCode, int permission_status);

        /**
         * This overload handles a permission result and picks camera or gallery from the stored
         * permission_status, not from requestCode.
         */
        void checkPermission(int requestCode, String[] permissions, int[] grantResults);


    }

    interface profileView {


        void showProgressDialog(String message);

        void hideProgressDialog();

        void setCandidateDetails(CandidateDetails candidateDetails);

        void showSoftKeyboard();

        void hideSoftKeyboard();

        /**
         * rowCounter is the value first given to getTypingDNAText.
         */
        void showTypingDNA(String quote, String author, int rowCounter);

        void RegistrationSuccess();


        void openGallery();

        void takePicFromCamera();

        /**
         * permission_status tells the view which action, camera or gallery, lacked permission.
         */
        void showPermissionAlert(int permission_status);
    }

    interface typingDNARegistrationInteractor {

        /**
         * Success, empty and exception are the three outcomes this request reports back.
         */
        void registerTypingDNA(OnFinishedListener onFinishedListener, Context context, VerificationData verificationData);

        interface OnFinishedListener {

            void onTypingDNARegistrationSuccess(HashMap<String, String> map);

            void onTypingDNARegistrationEmpty();


            void onExceptionCaught(String message);
        }
    }

    interface candidateIdentityRegistrationInteractor {

        /**
         * Once typing registration succeeds, the presenter calls this with the same
         * VerificationData.
         */
        void registerCandidateIdentity(OnFinishedListener onFinishedListener, Context context, VerificationData verificationData);

        interface OnFinishedListener {

            void onCandidateIdentityRegistrationSuccess(HashMap<String, String> map);

            void onCandidateIdentityRegistrationEmpty();


            void onExceptionCaught(String message);
        }
    }

    interface candidateGetProfileInteractor {

        void getCandidateProfile(OnFinishedListener onFinishedListener, Context context);

        interface OnFinishedListener {

            void onCandidateGetProfileSuccess(CandidateDetails candidateDetails);

            void onCandidateGetProfileEmpty();


            void onExceptionCaught(String message);
        }
    }

    interface singleUpdateAccountDetailsInteractor {

        /**
         * Only the RecordsSuccess part of the candidate details is sent.
         */
        void singleUpdateAccountDetails(OnFinishedListener onFinishedListener, Context context, RecordsSuccess updatedRecord);

        interface OnFinishedListener {

            void onSingleUpdateAccountDetailsSuccess(HashMap<String, String> map);

            void onSingleUpdateAccountDetailsEmpty();


            void onExceptionCaught(String message);
        }
    }

    interface typingDNADynamicProviderInteractor {

        void getTypingDNADynamicProvider(OnFinishedListener onFinishedListener, Context context, int rowCount);

        interface OnFinishedListener {

            void getTypingDNATextSuccess(String quote, String author, int rowCounter);

            void onTypingDNAEmpty();


            /**
             * Each listener declares this same signature, so one implementing method serves all
             * five interactors.
             */
            void onExceptionCaught(String message);
        }
    }
}
