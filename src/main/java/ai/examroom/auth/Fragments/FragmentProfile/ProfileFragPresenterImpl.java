/*
 * Presenter for the profile tab that shows the cached profile from SessionManager at once when it
 * has a first name, and otherwise shows progress. It then asks the interactor for a fresh profile,
 * which replaces both the view and the cache on success. Empty and error results only hide the
 * progress, so whatever profile is on screen stays there.
 */
package ai.examroom.auth.Fragments.FragmentProfile;

import ai.examroom.auth.ActivityProfile.Model.CandidateDetails;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.app.Activity;

public class ProfileFragPresenterImpl implements ProfileFragContract.ProfileFragPresenter,
        ProfileFragContract.candidateGetProfileInteractor.OnFinishedListener {

    private final Activity activity;
    ProfileFragContract.ProfileFragView profileFragView;
    ProfileFragContract.candidateGetProfileInteractor candidateGetProfileInteractor;
    private SessionManager sessionManager;

    public ProfileFragPresenterImpl(Activity activity, ProfileFragContract.ProfileFragView profileFragView,
                                    ProfileFragContract.candidateGetProfileInteractor candidateGetProfileInteractor) {
        this.activity = activity;
        this.sessionManager = new SessionManager(activity);
        this.profileFragView = profileFragView;
        this.candidateGetProfileInteractor = candidateGetProfileInteractor;
    }

    @Override
    public void getCandidateDetails() {
        // The cache counts as usable only when it holds a first name, and getRecordsSuccess() must
        // not be null for this check.
        if (sessionManager.getCandidateDetails() != null &&
                sessionManager.getCandidateDetails().getRecordsSuccess().getFirstName() != null) {
            profileFragView.setProfileDetails(sessionManager.getCandidateDetails());
            // Stored in a static field so ProfileFragment.initViews can load the picture as soon
            // as the view is rebuilt.
            Constants.profileURL = sessionManager.getCandidateDetails().getRecordsSuccess().getProfilePic();
        } else {
            profileFragView.showProgress();
        }
        // The profile is always fetched again, even after cached data has been shown.
        candidateGetProfileInteractor.getCandidateProfile(this, activity);
    }

    @Override
    public void onCandidateGetProfileSuccess(CandidateDetails candidateDetails) {
        profileFragView.hideProgress();
        profileFragView.setProfileDetails(candidateDetails);
        // Saved after it is displayed, so the next getCandidateDetails call can show it at once
        // from the cache.
        sessionManager.setCandidateDetails(candidateDetails);
    }

    @Override
    public void onCandidateGetProfileEmpty() {
        profileFragView.hideProgress();
    }

    @Override
    public void onExceptionCaught(String message) {
        // The message is dropped; the user sees only the progress disappear.
        profileFragView.hideProgress();
    }
}
