/*
 * Fragment for the profile tab. It creates its presenter in initViews and asks it for the profile
 * on each onResume when the network is up. It shows the name and a round profile picture, and
 * sends taps to the profile screen, the settings screen or the logout dialog. While progress is
 * shown, touches on the whole window are blocked until hideProgress clears the flag. When logout
 * is confirmed, the callback registered in dialogListener clears the session and starts the login
 * screen in a fresh task.
 */
package ai.examroom.auth.Fragments.FragmentProfile;

import ai.examroom.auth.ActivityLogin.LoginActivity;
import ai.examroom.auth.ActivityProfile.Model.CandidateDetails;
import ai.examroom.auth.ActivityProfile.ProfileActivity;
import ai.examroom.auth.ActivitySettings.SettingActivity;
import ai.examroom.auth.Fragments.FragmentProfile.API.GetProfileDetails;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.ImageHelper.CircleTransform;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.util.Objects;

public class ProfileFragment extends Fragment implements View.OnClickListener,
        ProfileFragContract.ProfileFragView {

    private ImageView iv_profilepic;
    private TextView tv_username, tv_settings, tv_logout, tv_viewprofile;
    private RelativeLayout rl_profile;
    private ProgressBar progressBar;

    private ProfileFragPresenterImpl profileFragPresenter;
    private SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline, the presenter is not called, so only the picture loaded in initViews from
        // Constants.profileURL is shown.
        if (SystemRequirement.isNetworkAvailable(getContext())) {
            // The presenter exists here because onCreateView, which calls initViews, runs before
            // onResume.
            profileFragPresenter.getCandidateDetails();
        } else {
            Utility.noInternet(getActivity());
        }
    }

    private void initViews(View view) {
        iv_profilepic = view.findViewById(R.id.iv_profilepic);
        tv_username = view.findViewById(R.id.tv_username);
        tv_viewprofile = view.findViewById(R.id.tv_viewprofile);
        tv_settings = view.findViewById(R.id.tv_settings);
        tv_logout = view.findViewById(R.id.tv_logout);
        rl_profile = view.findViewById(R.id.rl_profile);
        progressBar = view.findViewById(R.id.progressbar);

        // The logout callback reads this field when it runs, so it must be set before the user can
        // confirm logout.
        sessionManager = new SessionManager(getActivity());
        dialogListener();
        // GetProfileDetails is the interactor the presenter uses to fetch the profile.
        profileFragPresenter = new ProfileFragPresenterImpl(getActivity(), this, new GetProfileDetails());

        rl_profile.setOnClickListener(this);
        tv_settings.setOnClickListener(this);
        tv_logout.setOnClickListener(this);

        // The URL comes from an earlier presenter run; matches("") is true only for the empty
        // string. Picasso loads the image asynchronously, draws profile_image on failure and crops
        // the result to a circle.
        if (Constants.profileURL != null && !Constants.profileURL.matches("")) {
            try {
                Picasso.get()
                        .load(Constants.profileURL)
                        .error(R.drawable.profile_image)
                        .transform(new CircleTransform())
                        .into(iv_profilepic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Views other than these three have no effect.
        switch (view.getId()) {
            case R.id.rl_profile:
                startActivity(new Intent(getActivity(), ProfileActivity.class));
                break;

            case R.id.tv_settings:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            case R.id.tv_logout:
                // Only shows the dialog; the confirmed logout is handled by the callback set in
                // dialogListener.
                DialogHelper.customAlertDialogLogout(getActivity());
                break;
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // requireNonNull throws if the fragment is no longer attached; the flag stops touches on
        // the whole window until hideProgress.
        Objects.requireNonNull(getActivity()).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        // The fetch can answer after the tab was left, when there is no activity any more.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void setProfileDetails(CandidateDetails candidateDetails) {
        // getProfilePic() must not be null here; after trim a URL of only spaces becomes "" and no
        // image is loaded.
        String profileURL = candidateDetails.getRecordsSuccess().getProfilePic().trim();
        // For example, first name "Jane" and last name "Doe" give "Jane Doe".
        String profileName = candidateDetails.getRecordsSuccess().getFirstName().concat(" ").concat(candidateDetails.getRecordsSuccess().getLastName());
        tv_username.setText(profileName);

        if (profileURL != null && !profileURL.matches("")) {
            try {
                Picasso.get()
                        .load(profileURL)
                        .error(R.drawable.profile_image)
                        .transform(new CircleTransform())
                        .into(iv_profilepic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Get dialog pop up callback result
    private void dialogListener() {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.setDialogLogoutCallbackHelper(() -> {
            sessionManager.logout();
            Intent i = new Intent(getActivity(), LoginActivity.class);
            // These flags clear the existing task, so Back cannot return to the logged-in screens.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            // Finishes the hosting activity after the login screen has been started.
            getActivity().finish();
        });
    }
}
