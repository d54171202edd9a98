/*
 * MVP contract for the profile tab: the view shows or hides progress and displays
 * CandidateDetails, and the presenter has one entry point. The interactor fetches the profile and
 * reports it through its listener as a success, an empty result or an exception message.
 */
package ai.examroom.auth.Fragments.FragmentProfile;

import ai.examroom.auth.ActivityProfile.Model.CandidateDetails;

import android.content.Context;

public interface ProfileFragContract {

    interface ProfileFragView {
        void showProgress();

        void hideProgress();

        void setProfileDetails(CandidateDetails candidateDetails);
    }

    interface candidateGetProfileInteractor {

        interface OnFinishedListener {
            void onCandidateGetProfileEmpty();

            void onCandidateGetProfileSuccess(CandidateDetails candidateDetails);

            void onExceptionCaught(String message);
        }

        void getCandidateProfile(OnFinishedListener onFinishedListener, Context context);
    }

    interface ProfileFragPresenter {
        void getCandidateDetails();
    }
}
