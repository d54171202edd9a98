/*
 * Gives typed, direct references to the views of the login_activity layout, so callers avoid
 * repeated lookups. Callers either use one of the inflate methods, which inflate the layout and
 * then hand its root to bind, or pass an already inflated root straight to bind. bind looks up
 * each required child by ID in a fixed order and builds an instance only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing ID. The root must
 * itself be a RelativeLayout, because it doubles as the rlLogin field.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * The inflated layout's top view; bind also stores this same object in the public rlLogin field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar bottomToolbar;

  @NonNull
  public final TextView bottomToolbarTitle;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final CardView cvScan;

  @NonNull
  public final MaterialAutoCompleteTextView email;

  @NonNull
  public final MaterialAutoCompleteTextView firstName;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSplashImg;

  @NonNull
  public final MaterialAutoCompleteTextView lastName;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final MaterialAutoCompleteTextView organization;

  @NonNull
  public final MaterialAutoCompleteTextView otp;

  @NonNull
  public final MaterialAutoCompleteTextView password;

  @NonNull
  public final MaterialAutoCompleteTextView phone;

  @NonNull
  public final MaterialAutoCompleteTextView reTypePassword;

  /**
   * Not found by ID: bind assigns the root view itself here, so this always refers to the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilOrganization;

  @NonNull
  public final TextInputLayout tilOtp;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilRetypePassword;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvScreenActivity;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSupport;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor just stores the references.
   */
  private LoginActivityBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar bottomToolbar,
      @NonNull TextView bottomToolbarTitle, @NonNull LinearLayout cardView,
      @NonNull CardView cvScan, @NonNull MaterialAutoCompleteTextView email,
      @NonNull MaterialAutoCompleteTextView firstName, @NonNull ImageView ivScan,
      @NonNull ImageView ivSplashImg, @NonNull MaterialAutoCompleteTextView lastName,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llForm, @NonNull ScrollView loginForm,
      @NonNull ProgressBar loginProgress, @NonNull MaterialAutoCompleteTextView organization,
      @NonNull MaterialAutoCompleteTextView otp, @NonNull MaterialAutoCompleteTextView password,
      @NonNull MaterialAutoCompleteTextView phone,
      @NonNull MaterialAutoCompleteTextView reTypePassword, @NonNull RelativeLayout rlLogin,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilOrganization,
      @NonNull TextInputLayout tilOtp, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilRetypePassword,
      @NonNull TextView tvOr, @NonNull TextView tvScreenActivity, @NonNull TextView tvSubmit,
      @NonNull TextView tvSupport) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.bottomToolbarTitle = bottomToolbarTitle;
    this.cardView = cardView;
    this.cvScan = cvScan;
    this.email = email;
    this.firstName = firstName;
    this.ivScan = ivScan;
    this.ivSplashImg = ivSplashImg;
    this.lastName = lastName;
    this.llContent = llContent;
    this.llForm = llForm;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.organization = organization;
    this.otp = otp;
    this.password = password;
    this.phone = phone;
    this.reTypePassword = reTypePassword;
    this.rlLogin = rlLogin;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilOrganization = tilOrganization;
    this.tilOtp = tilOtp;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
    this.tilRetypePassword = tilRetypePassword;
    this.tvOr = tvOr;
    this.tvScreenActivity = tvScreenActivity;
    this.tvSubmit = tvSubmit;
    this.tvSupport = tvSupport;
  }

  /**
   * The covariant RelativeLayout return type lets callers use the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to turn the root's layout_ attributes into
   * layout parameters, and the view is returned detached for the caller to attach.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it never adds the view itself. A non-null
    // parent is still passed so the root receives layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding always describes the freshly inflated root, never the parent, whether or not it
    // was attached.
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Assigned before every findViewById call, so after a break it still holds the ID of the view
    // that was missing.
    int id;
    // The labeled block gives a single failure exit: a missing view breaks out to the error path
    // below, while success returns from inside the block. Because lookups run in this order, only
    // the first absent view is reported; a layout lacking both email and phone reports email.
    missingId: {
      id = R.id.bottom_toolbar;
      // findViewById checks rootView and all of its descendants, so required views may sit at any
      // depth below the root.
      Toolbar bottomToolbar = rootView.findViewById(id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.bottom_toolbar_title;
      TextView bottomToolbarTitle = rootView.findViewById(id);
      if (bottomToolbarTitle == null) {
        break missingId;
      }

      id = R.id.card_view;
      LinearLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cv_scan;
      CardView cvScan = rootView.findViewById(id);
      if (cvScan == null) {
        break missingId;
      }

      id = R.id.email;
      MaterialAutoCompleteTextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.first_name;
      MaterialAutoCompleteTextView firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivSplashImg;
      ImageView ivSplashImg = rootView.findViewById(id);
      if (ivSplashImg == null) {
        break missingId;
      }

      id = R.id.last_name;
      MaterialAutoCompleteTextView lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_form;
      LinearLayout llForm = rootView.findViewById(id);
      if (llForm == null) {
        break missingId;
      }

      id = R.id.login_form;
      ScrollView loginForm = rootView.findViewById(id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = rootView.findViewById(id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.organization;
      MaterialAutoCompleteTextView organization = rootView.findViewById(id);
      if (organization == null) {
        break missingId;
      }

      id = R.id.otp;
      MaterialAutoCompleteTextView otp = rootView.findViewById(id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.password;
      MaterialAutoCompleteTextView password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      MaterialAutoCompleteTextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.re_type_password;
      MaterialAutoCompleteTextView reTypePassword = rootView.findViewById(id);
      if (reTypePassword == null) {
        break missingId;
      }

      // rlLogin is not looked up; the root itself is cast instead. A root that is not a
      // RelativeLayout fails here with ClassCastException, but only if the earlier lookups
      // succeeded.
      RelativeLayout rlLogin = (RelativeLayout) rootView;

      id = R.id.til_email;
      TextInputLayout tilEmail = rootView.findViewById(id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_first_name;
      TextInputLayout tilFirstName = rootView.findViewById(id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.til_last_name;
      TextInputLayout tilLastName = rootView.findViewById(id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.til_organization;
      TextInputLayout tilOrganization = rootView.findViewById(id);
      if (tilOrganization == null) {
        break missingId;
      }

      id = R.id.til_otp;
      TextInputLayout tilOtp = rootView.findViewById(id);
      if (tilOtp == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = rootView.findViewById(id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout tilPhone = rootView.findViewById(id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.til_retype_password;
      TextInputLayout tilRetypePassword = rootView.findViewById(id);
      if (tilRetypePassword == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_screen_activity;
      TextView tvScreenActivity = rootView.findViewById(id);
      if (tvScreenActivity == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = rootView.findViewById(id);
      if (tvSupport == null) {
        break missingId;
      }

      // rootView and rlLogin are passed as the same object, so the root field and the public
      // rlLogin field always match.
      return new LoginActivityBinding((RelativeLayout) rootView, bottomToolbar, bottomToolbarTitle,
          cardView, cvScan, email, firstName, ivScan, ivSplashImg, lastName, llContent, llForm,
          loginForm, loginProgress, organization, otp, password, phone, reTypePassword, rlLogin,
          tilEmail, tilFirstName, tilLastName, tilOrganization, tilOtp, tilPassword, tilPhone,
          tilRetypePassword, tvOr, tvScreenActivity, tvSubmit, tvSupport);
    }
    // Reached only through a break. The failing integer ID is turned into its package:type/entry
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
