/*
 * Holds typed references to the views of the profile_activity layout, so callers can reach them
 * without doing their own lookups. Both inflate overloads build the view tree from that layout and
 * hand its root to bind. bind finds each required child by id and stops at the first one that is
 * absent. Otherwise it passes every view to the private constructor. The resulting object never
 * changes: every reference is final, non-null and fixed at construction, and getRoot returns the
 * top RelativeLayout.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Implements the AndroidX ViewBinding contract, whose only method is getRoot. The class is final
 * and its constructor private, so bind is the only way to get an instance.
 */
public final class ProfileActivityBinding implements ViewBinding {
  /**
   * The top view of the layout, exposed through getRoot with its concrete RelativeLayout type. It
   * is the same object as the public rlProfile field, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on holds one view found by id under the root. None can be null,
   * because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FloatingActionButton btnNext;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final CardView cvCandidateDetails;

  @NonNull
  public final CardView cvCandidateVerification;

  @NonNull
  public final CardView cvTakePhoto;

  @NonNull
  public final EditText etDnaType;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFname;

  @NonNull
  public final EditText etLname;

  @NonNull
  public final EditText etPhonenumber;

  @NonNull
  public final FrameLayout flCameraOpen;

  @NonNull
  public final FrameLayout flCropImg;

  @NonNull
  public final ImageView ivAdEditSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final ImageView ivProfilePicEdit;

  @NonNull
  public final LinearLayout llCameraOpen;

  @NonNull
  public final LinearLayout llCropEvent;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlDnaTyping;

  @NonNull
  public final RelativeLayout rlPhoto;

  /**
   * Unlike the other layout fields, this one is not looked up by id. bind fills it by casting the
   * root itself, so it always equals getRoot() and is never checked for absence.
   */
  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final RelativeLayout rlProfileDetails;

  @NonNull
  public final RelativeLayout rlProfilePic;

  @NonNull
  public final RelativeLayout rlUploadImage;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextView tvAccountDetails;

  @NonNull
  public final TextView tvCandidateVerification;

  @NonNull
  public final TextView tvCropDone;

  @NonNull
  public final TextView tvDnaTxt;

  @NonNull
  public final TextView tvEnrollment;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvPhotoIdNote;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvTakeImg;

  @NonNull
  public final TextView tvTypeText;

  /**
   * Typed only as View, so bind accepts whatever view carries this id, and callers must cast it to
   * use any more specific methods.
   */
  @NonNull
  public final View viewDna;

  /**
   * Only stores its arguments and does no checks, relying on bind to have rejected null lookups.
   * The parameter order must match the argument order in bind's single call: many parameters share
   * a type, so a swap would still compile but bind the wrong view.
   */
  private ProfileActivityBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull FloatingActionButton btnNext, @NonNull CropImageView cropImageView,
      @NonNull CardView cvCandidateDetails, @NonNull CardView cvCandidateVerification,
      @NonNull CardView cvTakePhoto, @NonNull EditText etDnaType, @NonNull EditText etEmail,
      @NonNull EditText etFname, @NonNull EditText etLname, @NonNull EditText etPhonenumber,
      @NonNull FrameLayout flCameraOpen, @NonNull FrameLayout flCropImg, @NonNull ImageView ivAdEditSave,
      @NonNull ImageView ivBack, @NonNull ImageView ivEventIcon, @NonNull ImageView ivProfilePic,
      @NonNull ImageView ivProfilePicEdit, @NonNull LinearLayout llCameraOpen,
      @NonNull LinearLayout llCropEvent, @NonNull LinearLayout llName, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlDnaTyping, @NonNull RelativeLayout rlPhoto,
      @NonNull RelativeLayout rlProfile, @NonNull RelativeLayout rlProfileDetails,
      @NonNull RelativeLayout rlProfilePic, @NonNull RelativeLayout rlUploadImage,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilMobile,
      @NonNull TextView tvAccountDetails, @NonNull TextView tvCandidateVerification,
      @NonNull TextView tvCropDone, @NonNull TextView tvDnaTxt, @NonNull TextView tvEnrollment,
      @NonNull TextView tvHead, @NonNull TextView tvPhotoIdNote, @NonNull TextView tvRotate,
      @NonNull TextView tvTakeImg, @NonNull TextView tvTypeText, @NonNull View viewDna) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnNext = btnNext;
    this.cropImageView = cropImageView;
    this.cvCandidateDetails = cvCandidateDetails;
    this.cvCandidateVerification = cvCandidateVerification;
    this.cvTakePhoto = cvTakePhoto;
    this.etDnaType = etDnaType;
    this.etEmail = etEmail;
    this.etFname = etFname;
    this.etLname = etLname;
    this.etPhonenumber = etPhonenumber;
    this.flCameraOpen = flCameraOpen;
    this.flCropImg = flCropImg;
    this.ivAdEditSave = ivAdEditSave;
    this.ivBack = ivBack;
    this.ivEventIcon = ivEventIcon;
    this.ivProfilePic = ivProfilePic;
    this.ivProfilePicEdit = ivProfilePicEdit;
    this.llCameraOpen = llCameraOpen;
    this.llCropEvent = llCropEvent;
    this.llName = llName;
    this.progressbar = progressbar;
    this.rlDnaTyping = rlDnaTyping;
    this.rlPhoto = rlPhoto;
    this.rlProfile = rlProfile;
    this.rlProfileDetails = rlProfileDetails;
    this.rlProfilePic = rlProfilePic;
    this.rlUploadImage = rlUploadImage;
    this.tilEmail = tilEmail;
    this.tilMobile = tilMobile;
    this.tvAccountDetails = tvAccountDetails;
    this.tvCandidateVerification = tvCandidateVerification;
    this.tvCropDone = tvCropDone;
    this.tvDnaTxt = tvDnaTxt;
    this.tvEnrollment = tvEnrollment;
    this.tvHead = tvHead;
    this.tvPhotoIdNote = tvPhotoIdNote;
    this.tvRotate = tvRotate;
    this.tvTakeImg = tvTakeImg;
    this.tvTypeText = tvTypeText;
    this.viewDna = viewDna;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, which Java allows as a covariant
   * override.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container is available to turn the root's layout attributes
   * into layout parameters. The caller must attach getRoot() itself.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is then
   * called on it. Example: inflate(inflater, container, false) yields a detached tree whose root
   * has layout parameters suited to container.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attach is always
    // false, so the inflater returns the layout's own root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the tree was attached, so a missing id fails the same way in both
    // cases.
    return bind(root);
  }

  /**
   * Records each id before calling findViewById on rootView, which searches rootView and its
   * descendants. Example: if et_email is absent, the lookups from appbar_layout through
   * et_dna_type succeed, and id holds R.id.et_email at the break. The message then names that
   * resource. The root must also be a RelativeLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // Every exit from this block other than the return is a break taken just after id was
    // assigned. That is what lets the throw below read id, even though id is declared without an
    // initial value.
    missingId: {
      // The lookup order decides only which view is reported when several are absent. It has no
      // effect on the result when all are present.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      FloatingActionButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cv_candidate_details;
      CardView cvCandidateDetails = rootView.findViewById(id);
      if (cvCandidateDetails == null) {
        break missingId;
      }

      id = R.id.cv_candidate_verification;
      CardView cvCandidateVerification = rootView.findViewById(id);
      if (cvCandidateVerification == null) {
        break missingId;
      }

      id = R.id.cv_take_photo;
      CardView cvTakePhoto = rootView.findViewById(id);
      if (cvTakePhoto == null) {
        break missingId;
      }

      id = R.id.et_dna_type;
      EditText etDnaType = rootView.findViewById(id);
      if (etDnaType == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_fname;
      EditText etFname = rootView.findViewById(id);
      if (etFname == null) {
        break missingId;
      }

      id = R.id.et_lname;
      EditText etLname = rootView.findViewById(id);
      if (etLname == null) {
        break missingId;
      }

      id = R.id.et_phonenumber;
      EditText etPhonenumber = rootView.findViewById(id);
      if (etPhonenumber == null) {
        break missingId;
      }

      id = R.id.fl_camera_open;
      FrameLayout flCameraOpen = rootView.findViewById(id);
      if (flCameraOpen == null) {
        break missingId;
      }

      id = R.id.fl_crop_img;
      FrameLayout flCropImg = rootView.findViewById(id);
      if (flCropImg == null) {
        break missingId;
      }

      id = R.id.iv_ad_edit_save;
      ImageView ivAdEditSave = rootView.findViewById(id);
      if (ivAdEditSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_event_icon;
      ImageView ivEventIcon = rootView.findViewById(id);
      if (ivEventIcon == null) {
        break missingId;
      }

      id = R.id.iv_profile_pic;
      ImageView ivProfilePic = rootView.findViewById(id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.iv_profile_pic_edit;
      ImageView ivProfilePicEdit = rootView.findViewById(id);
      if (ivProfilePicEdit == null) {
        break missingId;
      }

      id = R.id.ll_camera_open;
      LinearLayout llCameraOpen = rootView.findViewById(id);
      if (llCameraOpen == null) {
        break missingId;
      }

      id = R.id.ll_crop_event;
      LinearLayout llCropEvent = rootView.findViewById(id);
      if (llCropEvent == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl_dna_typing;
      RelativeLayout rlDnaTyping = rootView.findViewById(id);
      if (rlDnaTyping == null) {
        break missingId;
      }

      id = R.id.rl_photo;
      RelativeLayout rlPhoto = rootView.findViewById(id);
      if (rlPhoto == null) {
        break missingId;
      }

      // No id is set here because the root is used directly, so this step cannot break out of the
      // block. A root of another type fails with ClassCastException instead of the missing-view
      // message.
      RelativeLayout rlProfile = (RelativeLayout) rootView;

      id = R.id.rl_profile_details;
      RelativeLayout rlProfileDetails = rootView.findViewById(id);
      if (rlProfileDetails == null) {
        break missingId;
      }

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = rootView.findViewById(id);
      if (rlProfilePic == null) {
        break missingId;
      }

      id = R.id.rl_upload_image;
      RelativeLayout rlUploadImage = rootView.findViewById(id);
      if (rlUploadImage == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = rootView.findViewById(id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_mobile;
      TextInputLayout tilMobile = rootView.findViewById(id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tv_account_details;
      TextView tvAccountDetails = rootView.findViewById(id);
      if (tvAccountDetails == null) {
        break missingId;
      }

      id = R.id.tv_candidate_verification;
      TextView tvCandidateVerification = rootView.findViewById(id);
      if (tvCandidateVerification == null) {
        break missingId;
      }

      id = R.id.tv_crop_done;
      TextView tvCropDone = rootView.findViewById(id);
      if (tvCropDone == null) {
        break missingId;
      }

      id = R.id.tv_dna_txt;
      TextView tvDnaTxt = rootView.findViewById(id);
      if (tvDnaTxt == null) {
        break missingId;
      }

      id = R.id.tv_enrollment;
      TextView tvEnrollment = rootView.findViewById(id);
      if (tvEnrollment == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_photo_id_note;
      TextView tvPhotoIdNote = rootView.findViewById(id);
      if (tvPhotoIdNote == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      TextView tvRotate = rootView.findViewById(id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tv_take_img;
      TextView tvTakeImg = rootView.findViewById(id);
      if (tvTakeImg == null) {
        break missingId;
      }

      id = R.id.tv_type_text;
      TextView tvTypeText = rootView.findViewById(id);
      if (tvTypeText == null) {
        break missingId;
      }

      // The last check: reaching the return below means every lookup in the block found a view.
      id = R.id.view_dna;
      View viewDna = rootView.findViewById(id);
      if (viewDna == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field. rlProfile, produced by the same cast,
      // is also passed, so both refer to one object.
      return new ProfileActivityBinding((RelativeLayout) rootView, appbarLayout, btnNext,
          cropImageView, cvCandidateDetails, cvCandidateVerification, cvTakePhoto, etDnaType,
          etEmail, etFname, etLname, etPhonenumber, flCameraOpen, flCropImg, ivAdEditSave, ivBack,
          ivEventIcon, ivProfilePic, ivProfilePicEdit, llCameraOpen, llCropEvent, llName,
          progressbar, rlDnaTyping, rlPhoto, rlProfile, rlProfileDetails, rlProfilePic,
          rlUploadImage, tilEmail, tilMobile, tvAccountDetails, tvCandidateVerification, tvCropDone,
          tvDnaTxt, tvEnrollment, tvHead, tvPhotoIdNote, tvRotate, tvTakeImg, tvTypeText, viewDna);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
