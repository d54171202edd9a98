/*
 * Gives typed access to the views of the nav_header_home layout, whose root must be a
 * LinearLayout. Both inflate methods end in bind. bind looks up firstname, iv_profile_pic,
 * rl_profile_pic and username in that order and stops at the first one missing, throwing a
 * NullPointerException with that ID's resource name. llProfile is not looked up; it is the root
 * view itself.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class NavHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstname;

  @NonNull
  public final ImageView ivProfilePic;

  /**
   * The same object as rootView and as the result of getRoot, since bind casts the root into this
   * field.
   */
  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final RelativeLayout rlProfilePic;

  @NonNull
  public final TextView username;

  private NavHeaderHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView firstname,
      @NonNull ImageView ivProfilePic, @NonNull LinearLayout llProfile,
      @NonNull RelativeLayout rlProfilePic, @NonNull TextView username) {
    this.rootView = rootView;
    this.firstname = firstname;
    this.ivProfilePic = ivProfilePic;
    this.llProfile = llProfile;
    this.rlProfilePic = rlProfilePic;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching: a non-null parent only supplies layout parameters, and the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.nav_header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path can report exactly which ID was absent.
    int id;
    missingId: {
      id = R.id.firstname;
      TextView firstname = rootView.findViewById(id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.iv_profile_pic;
      ImageView ivProfilePic = rootView.findViewById(id);
      if (ivProfilePic == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only after firstname and iv_profile_pic were found.
      LinearLayout llProfile = (LinearLayout) rootView;

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = rootView.findViewById(id);
      if (rlProfilePic == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      return new NavHeaderHomeBinding((LinearLayout) rootView, firstname, ivProfilePic, llProfile,
          rlProfilePic, username);
    }
    // Turns the failing ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
