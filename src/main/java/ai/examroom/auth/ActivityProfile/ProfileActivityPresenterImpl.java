/*
 * Drives the profile screen. Each request shows a progress dialog and passes itself as listener to
 * one interactor, and each callback hides the dialog and forwards any data to the view. Typing DNA
 * registration and identity registration run as a chain: the VerificationData kept by
 * registerDNATyping is reused for identity registration, and the dialog stays up until that second
 * step ends. A successful account update triggers a fresh profile fetch. Camera and gallery
 * permission handling share Constants.permission_status, so the request overload must run before
 * the result overload.
 */
package ai.examroom.auth.ActivityProfile;

import ai.examroom.auth.ActivityProfile.Model.CandidateDetails;
import ai.examroom.auth.ActivityProfile.Model.VerificationData;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.RuntimePermission.AppPermissionsRunTime;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The type Profile activity presenter.
 */
public class ProfileActivityPresenterImpl implements ProfileActivityContract.profilePresenter,
        ProfileActivityContract.typingDNARegistrationInteractor.OnFinishedListener, ProfileActivityContract.candidateIdentityRegistrationInteractor.OnFinishedListener, ProfileActivityContract.candidateGetProfileInteractor.OnFinishedListener, ProfileActivityContract.singleUpdateAccountDetailsInteractor.OnFinishedListener, ProfileActivityContract.typingDNADynamicProviderInteractor.OnFinishedListener {

    /**
     * Log tag used by the permission-result overload.
     */
    private static final String TAG = "ProfilePresenter";
    private ProfileActivityContract.profileView profileView;
    /**
     * Supplies string resources, the context passed to every interactor, and the target for
     * permission checks.
     */
    private Activity activity;
    private ProfileActivityContract.typingDNARegistrationInteractor typingDNARegistrationInteractor;
    private ProfileActivityContract.candidateIdentityRegistrationInteractor candidateIdentityRegistrationInteractor;
    private ProfileActivityContract.candidateGetProfileInteractor candidateGetProfileInteractor;
    private ProfileActivityContract.singleUpdateAccountDetailsInteractor singleUpdateAccountDetailsInteractor;
    private ProfileActivityContract.typingDNADynamicProviderInteractor typingDNADynamicProviderInteractor;
    private SessionManager sessionManager;
    /**
     * Kept from registerDNATyping so that identity registration can reuse the same data once typing
     * registration succeeds.
     */
    private VerificationData verificationData;

    /**
     * Instantiates a new Profile activity presenter.
     *
     * @param activity                                  the activity
     * @param profileView                               the profile view
     * @param typingDNARegistrationInteractor           the typing dna registration interactor
     * @param sessionManager                            the session manager
     * @param candidateIdentityRegistrationInteractor   the candidate identity registration interactor
     * @param candidateGetProfileInteractor             the candidate get profile interactor
     * @param singleUpdateAccountDetailsInteractor      the single update account details interactor
     * @param typingDNADynamicProviderInteractor        the typing dna dynamic provider interactor
     */
    public ProfileActivityPresenterImpl(Activity activity, ProfileActivityContract.profileView profileView,
                                        ProfileActivityContract.typingDNARegistrationInteractor typingDNARegistrationInteractor,
                                        SessionManager sessionManager,
                                        ProfileActivityContract.candidateIdentityRegistrationInteractor candidateIdentityRegistrationInteractor,
                                        ProfileActivityContract.candidateGetProfileInteractor candidateGetProfileInteractor,
                                        ProfileActivityContract.singleUpdateAccountDetailsInteractor singleUpdateAccountDetailsInteractor,
                                        ProfileActivityContract.typingDNADynamicProviderInteractor typingDNADynamicProviderInteractor) {
        this.activity = activity;
        this.profileView = profileView;
        this.typingDNARegistrationInteractor = typingDNARegistrationInteractor;
        this.candidateIdentityRegistrationInteractor = candidateIdentityRegistrationInteractor;
        this.candidateGetProfileInteractor = candidateGetProfileInteractor;
        this.singleUpdateAccountDetailsInteractor = singleUpdateAccountDetailsInteractor;
        this.typingDNADynamicProviderInteractor = typingDNADynamicProviderInteractor;
        this.sessionManager = sessionManager;

    }

    @Override
    public void registerDNATyping(VerificationData verificationData) {
        // This dialog spans both registration steps and closes only on a typing empty or exception
        // outcome or on an identity outcome.
        profileView.showProgressDialog(activity.getResources().getString(R.string.waiting_to_load));
        typingDNARegistrationInteractor.registerTypingDNA(this, activity, verificationData);
        // onTypingDNARegistrationSuccess reads this value, and each new call replaces it.
        this.verificationData = verificationData;
    }


    @Override
    public void getProfileDetails() {
        profileView.showProgressDialog(activity.getResources().getString(R.string.waiting_to_load));
        // The dialog closes in onCandidateGetProfileSuccess, onCandidateGetProfileEmpty or
        // onExceptionCaught.
        candidateGetProfileInteractor.getCandidateProfile(this, activity);
    }

    @Override
    public void getTypingDNAText(int requestCode) {
        profileView.showProgressDialog(activity.getResources().getString(R.string.waiting_to_load));
        // requestCode goes in as rowCount and returns as rowCounter in getTypingDNATextSuccess, so
        // the view can tell which request answered.
        typingDNADynamicProviderInteractor.getTypingDNADynamicProvider(this, activity, requestCode);
    }

    @Override
    public void updateAccountDetails(CandidateDetails candidateDetails) {
        profileView.showProgressDialog(activity.getResources().getString(R.string.waiting_to_load));
        // Success leads to a profile refetch in onSingleUpdateAccountDetailsSuccess.
        singleUpdateAccountDetailsInteractor.singleUpdateAccountDetails(this, activity, candidateDetails.getRecordsSuccess());
    }

    @Override
    public void checkPermission(int requestCode, int permission_status) {
        // Stored statically so the result overload, which gets no status argument, can tell camera
        // from gallery.
        Constants.permission_status = permission_status;
        // 1001: camera capture, 1003: gallery
        if (requestCode == Constants.CAMERA_REQ_CODE) {
            // If CAMERA is already granted, the camera opens at once; otherwise
            // AppPermissionsRunTime.checkPermission is asked for it, and the camera opens only
            // when that returns true.
            if (AppPermissionsRunTime.checkIfPermissionNeeded()) {
                if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, activity)) {
                    profileView.takePicFromCamera();
                } else {
                    ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissions = new ArrayList();
                    permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
                    if (AppPermissionsRunTime.checkPermission(activity, permissions, Constants.REQUEST_CODE_PERMISSION_MULTIPLE)) {
                        profileView.takePicFromCamera();
                    }
                }
            } else {
                // Here the camera opens only for status 0; for example, status 2 with the camera
                // request code does nothing in this branch.
                if (permission_status == 0) {
                    profileView.takePicFromCamera();
                }
            }
        } else if (requestCode == Constants.READ_WRITE_CODE) {
            // Opens the gallery at once when READ_EXTERNAL_STORAGE is granted; otherwise the
            // gallery opens only when checkPermission returns true.
            if (AppPermissionsRunTime.checkIfPermissionNeeded()) {
                if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.READ_EXTERNAL_STORAGE, activity)) {
                    profileView.openGallery();
                } else {
                    ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissions = new ArrayList();
                    permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);

                    if (AppPermissionsRunTime.checkPermission(activity, permissions, Constants.REQUEST_CODE_PERMISSION_MULTIPLE)) {
                        profileView.openGallery();
                    }
                }
            } else {
                // Unlike the camera branch, the gallery opens here with no status check.
                profileView.openGallery();
            }
        }
    }

    @Override
    public void checkPermission(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "checkPermission: " + requestCode + " " + permissions.toString() + " " + grantResults);

        // Routes by the stored status: 0 and 2 mean camera and 1 means gallery, and any other
        // value does nothing. For example, with status 1 and READ_EXTERNAL_STORAGE granted the
        // gallery opens; otherwise showPermissionAlert(1) is called.
        switch (Constants.permission_status) {

            case 0:
            case 2:
                if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.CAMERA, activity)) {
                    profileView.takePicFromCamera();
                } else {
                    profileView.showPermissionAlert(Constants.permission_status);
                }
                break;
            case 1:
                if (AppPermissionsRunTime.checkIfPermissionGrant(Manifest.permission.READ_EXTERNAL_STORAGE, activity)) {
                    profileView.openGallery();
                } else {
                    profileView.showPermissionAlert(Constants.permission_status);
                }
                break;
        }
    }

    @Override
    public void onTypingDNARegistrationSuccess(HashMap<String, String> map) {
        // The dialog stays open for the second step, and the returned map is not used.
        candidateIdentityRegistrationInteractor.registerCandidateIdentity(this, activity, verificationData);
    }

    @Override
    public void onTypingDNARegistrationEmpty() {
        // An empty typing result ends the chain, so identity registration never starts.
        profileView.hideProgressDialog();
    }

    @Override
    public void onCandidateIdentityRegistrationSuccess(HashMap<String, String> registerSuccess) {
        profileView.hideProgressDialog();
        // Only this callback reports a completed registration to the view.
        profileView.RegistrationSuccess();
    }

    @Override
    public void onCandidateIdentityRegistrationEmpty() {
        profileView.hideProgressDialog();
    }

    @Override
    public void onCandidateGetProfileSuccess(CandidateDetails candidateDetails) {
        profileView.hideProgressDialog();
        profileView.setCandidateDetails(candidateDetails);
    }

    @Override
    public void onCandidateGetProfileEmpty() {
        profileView.hideProgressDialog();
    }

    @Override
    public void onSingleUpdateAccountDetailsSuccess(HashMap<String, String> map) {
        profileView.hideProgressDialog();
        // The dialog closes and getProfileDetails shows it again, and the refetched profile then
        // reaches the view through setCandidateDetails.
        getProfileDetails();
    }

    @Override
    public void onSingleUpdateAccountDetailsEmpty() {
        profileView.hideProgressDialog();
    }

    @Override
    public void getTypingDNATextSuccess(String quote, String author, int rowCounter) {
        profileView.hideProgressDialog();
        // Hiding the dialog first leaves only the typing prompt on screen.
        profileView.showTypingDNA(quote, author, rowCounter);
    }

    @Override
    public void onTypingDNAEmpty() {
        profileView.hideProgressDialog();
    }

    @Override
    public void onExceptionCaught(String message) {
        // This one method serves every interactor's exception callback; it only hides the dialog,
        // and the message is not passed on to the view.
        profileView.hideProgressDialog();
    }

}
