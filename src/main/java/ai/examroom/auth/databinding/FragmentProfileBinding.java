/*
 * Holds typed references to the views of the profile layout, so callers can reach them without
 * repeating lookups. A caller either uses one of the two inflate methods, which both end in bind,
 * or passes an already inflated tree straight to bind. bind finds the twelve child views by id and
 * hands them, with the root, to the private constructor. Every field is final, so a binding stays
 * tied to one view tree, and getRoot returns the top RelativeLayout.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout; bind casts the root it is given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProfilepic;

  @NonNull
  public final ImageView ivProfilepicBack;

  @NonNull
  public final LinearLayout llProfiledetails;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final RelativeLayout rlProfilepic;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvViewprofile;

  @NonNull
  public final View viewLogoutBelow;

  @NonNull
  public final View viewSettingsBelow;

  /**
   * Private, so instances come only from bind, which has already checked that none of the child
   * views is null.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivProfilepic,
      @NonNull ImageView ivProfilepicBack, @NonNull LinearLayout llProfiledetails,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout rlProfile,
      @NonNull RelativeLayout rlProfilepic, @NonNull TextView tvLogout, @NonNull TextView tvSettings,
      @NonNull TextView tvUsername, @NonNull TextView tvViewprofile, @NonNull View viewLogoutBelow,
      @NonNull View viewSettingsBelow) {
    this.rootView = rootView;
    this.ivProfilepic = ivProfilepic;
    this.ivProfilepicBack = ivProfilepicBack;
    this.llProfiledetails = llProfiledetails;
    this.progressbar = progressbar;
    this.rlProfile = rlProfile;
    this.rlProfilepic = rlProfilepic;
    this.tvLogout = tvLogout;
    this.tvSettings = tvSettings;
    this.tvUsername = tvUsername;
    this.tvViewprofile = tvViewprofile;
    this.viewLogoutBelow = viewLogoutBelow;
    this.viewSettingsBelow = viewSettingsBelow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached and the caller must add it to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true, so the parent only
    // supplies the root's layout parameters and attaching happens in the addView call below. A
    // true flag with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so when a break leaves the block, id names
    // the first view that was not found. If tv_logout is absent, for example, the six earlier
    // lookups succeed, id holds R.id.tv_logout, and the exception reports that resource.
    int id;
    missingId: {
      id = R.id.iv_profilepic;
      ImageView ivProfilepic = rootView.findViewById(id);
      if (ivProfilepic == null) {
        break missingId;
      }

      id = R.id.iv_profilepic_back;
      ImageView ivProfilepicBack = rootView.findViewById(id);
      if (ivProfilepicBack == null) {
        break missingId;
      }

      id = R.id.ll_profiledetails;
      LinearLayout llProfiledetails = rootView.findViewById(id);
      if (llProfiledetails == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl_profile;
      RelativeLayout rlProfile = rootView.findViewById(id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.rl_profilepic;
      RelativeLayout rlProfilepic = rootView.findViewById(id);
      if (rlProfilepic == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = rootView.findViewById(id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_viewprofile;
      TextView tvViewprofile = rootView.findViewById(id);
      if (tvViewprofile == null) {
        break missingId;
      }

      id = R.id.view_logout_below;
      View viewLogoutBelow = rootView.findViewById(id);
      if (viewLogoutBelow == null) {
        break missingId;
      }

      id = R.id.view_settings_below;
      View viewSettingsBelow = rootView.findViewById(id);
      if (viewSettingsBelow == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a tree whose top view is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentProfileBinding((RelativeLayout) rootView, ivProfilepic, ivProfilepicBack,
          llProfiledetails, progressbar, rlProfile, rlProfilepic, tvLogout, tvSettings, tvUsername,
          tvViewprofile, viewLogoutBelow, viewSettingsBelow);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
