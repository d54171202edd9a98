/*
 * Shows a candidate's profile and runs a step-by-step identity enrolment: a photo ID, a face photo
 * and two typed TypingDNA samples. The integer verificationStatus is the shared state. -1 is the
 * profile view, 0 and 1 are the photo steps, 2 and 3 are the typing steps, and any other value
 * takes the submitting default branch. The Next button raises the counter and
 * checkVerificationStatus redraws the screen for it. The crop callback, the text watcher and the
 * presenter callbacks (showTypingDNA, setCandidateDetails, RegistrationSuccess) fill in data or
 * enable Next. Photos flow from the camera or gallery through onActivityResult into the crop view,
 * and finished crops reach onCropImageComplete, which routes them by the current step.
 */
package ai.examroom.auth.ActivityProfile;

import ai.examroom.auth.ActivityBase.BaseActivity;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivityProfile.Api.CandidateIdentityRegistrationInteractor;
import ai.examroom.auth.ActivityProfile.Api.GetProfileInteractorImpl;
import ai.examroom.auth.ActivityProfile.Api.TypingDNADynamicParaProvider;
import ai.examroom.auth.ActivityProfile.Api.TypingDNARegistrationInteractor;
import ai.examroom.auth.ActivityProfile.Api.UpdateAccountDetailsInteractor;
import ai.examroom.auth.ActivityProfile.Model.CandidateDetails;
import ai.examroom.auth.ActivityProfile.Model.VerificationData;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.ImageHelper.CircleTransform;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;
import ai.examroom.auth.databinding.ProfileActivityBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.typingdna.TypingDNARecorderMobile;

import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * Acts as the presenter's view and as the listener for clicks and for both crop-view callbacks;
 * initialize registers it for the crop callbacks and onDestroy removes it again.
 */
public class ProfileActivity extends BaseActivity implements ProfileActivityContract.profileView,
        View.OnClickListener, CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    private static final String TAG = "ProfileActivity";

    ProfileActivityBinding binding;

    /**
     * Records keystroke timing for the typing field, which initialize registers as its only
     * target; the lifecycle methods below start, pause and stop it.
     */
    private TypingDNARecorderMobile typingDNARecorderMobile;
    private ProfileActivityPresenterImpl profilePresenter;
    private SessionManager sessionManager;
    /**
     * Collects the two photos and the two typing patterns across the steps; it is sent only when
     * the default branch of checkVerificationStatus runs.
     */
    private VerificationData verificationData;
    /**
     * Latest profile delivered by setCandidateDetails; the edit-save and crop paths change it in
     * place and send it back, so a profile must have been loaded before either runs.
     */
    private CandidateDetails candidateDetails;
    /**
     * Current enrolment step: -1 profile view, 0 photo ID, 1 face photo, 2 and 3 typing samples,
     * above 3 submission.
     */
    private int verificationStatus = -1;
    /**
     * Content URI of the MediaStore entry the camera app writes into; onActivityResult reads the
     * full-size picture back from it.
     */
    private Uri imageUri;
    /**
     * True while the name and phone fields are editable; the edit button flips it on and
     * disableADEdit resets it.
     */
    private boolean enabled_AD_edit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        binding = ProfileActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initialize();
        onClickEventSet();
        watchDNATyping();
        // The retry callback of the permission-deny dialog asks again based on
        // Constants.permission_status: 0 and 2 request the camera code and 1 the storage code,
        // matching the 0 and 1 that showImageOptions passes. Any other value does nothing.
        new DialogHelper().setDialogPermissionDenyCallBackHelper(new DialogHelper.DialogPermissionDenyCallBackHelper() {
            @Override
            public void startPermissionRequest() {
                switch (Constants.permission_status) {
                    case 0:
                    case 2:
                        profilePresenter.checkPermission(Constants.CAMERA_REQ_CODE, Constants.permission_status);
                        break;
                    case 1:
                        profilePresenter.checkPermission(Constants.READ_WRITE_CODE, Constants.permission_status);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts keystroke recording each time the screen returns, and reloads the profile so
        // setCandidateDetails refreshes the fields and the session.
        typingDNARecorderMobile.start();
        if (SystemRequirement.isNetworkAvailable(getApplicationContext())) {
            profilePresenter.getProfileDetails();
        } else {
            // Without a network the profile is not requested and the no-internet notice is shown
            // instead.
            Utility.noInternet(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recording is paused while the screen is in the background; onResume starts it again.
        typingDNARecorderMobile.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        typingDNARecorderMobile.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching both crop listeners stops the crop view from calling back into this destroyed
        // activity.
        binding.cropImageView.setOnSetImageUriCompleteListener(null);
        binding.cropImageView.setOnCropImageCompleteListener(null);
        typingDNARecorderMobile.stop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super has filled it means a recreated activity starts with no
        // saved view state.
        outState.clear();
    }

    private void initialize() {
        sessionManager = new SessionManager(this);
        binding.cropImageView.setOnSetImageUriCompleteListener(this);
        binding.cropImageView.setOnCropImageCompleteListener(this);
        verificationData = new VerificationData();
        // The presenter receives this activity twice, as context and as view, plus the session and
        // one interactor per remote operation.
        profilePresenter = new ProfileActivityPresenterImpl(this, this, new TypingDNARegistrationInteractor(), sessionManager, new CandidateIdentityRegistrationInteractor(), new GetProfileInteractorImpl(), new UpdateAccountDetailsInteractor(), new TypingDNADynamicParaProvider());
        typingDNARecorderMobile = new TypingDNARecorderMobile(this);
        // Recording starts here and again in onResume; only keystrokes in the typing field are
        // tracked.
        typingDNARecorderMobile.start();
        typingDNARecorderMobile.addTarget(binding.etDnaType.getId());
    }

    // this method is using for onClicking all views and containing only onclick listener
    private void onClickEventSet() {
        binding.ivBack.setOnClickListener(this);
        binding.flCameraOpen.setOnClickListener(this);
        binding.tvRotate.setOnClickListener(this);
        binding.tvCropDone.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.rlProfile.setOnClickListener(this);
        binding.rlUploadImage.setOnClickListener(this);
        binding.rlDnaTyping.setOnClickListener(this);
        binding.cvCandidateVerification.setOnClickListener(this);
        binding.ivAdEditSave.setOnClickListener(this);
        binding.ivProfilePicEdit.setOnClickListener(this);
    }

    /**
     * Watches the typing field to highlight how much of the sample text is typed correctly, and
     * unlocks Next only on an exact match.
     */
    private void watchDNATyping() {
        binding.etDnaType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Steps 2 and 3 run the same logic against whatever sample text is currently
                // shown; typing in any other step is ignored.
                switch (verificationStatus) {
                    case 2:
                        String firstSampleText = binding.tvDnaTxt.getText().toString();
                        // Typing past the end of the target skips the highlight update, which
                        // would otherwise read past the end of firstSampleText.
                        if (firstSampleText.length() >= charSequence.toString().length()) {
                            highlightMatchedPrefix(firstSampleText, charSequence.toString());
                        }
                        // Equality is exact, including case and spaces. On a mismatch Next is only
                        // disabled, not hidden, so an edit that breaks a match leaves Next visible
                        // but unusable.
                        if (firstSampleText.equals(charSequence.toString())) {
                            binding.btnNext.setVisibility(View.VISIBLE);
                            binding.btnNext.setEnabled(true);
                            hideSoftKeyboard();
                        } else {
                            binding.btnNext.setEnabled(false);
                        }
                        break;
                    case 3:
                        String secondSampleText = binding.tvDnaTxt.getText().toString();
                        if (secondSampleText.length() >= charSequence.toString().length()) {
                            highlightMatchedPrefix(secondSampleText, charSequence.toString());
                        }
                        if (secondSampleText.equals(charSequence.toString())) {
                            binding.btnNext.setVisibility(View.VISIBLE);
                            binding.btnNext.setEnabled(true);
                            hideSoftKeyboard();
                        } else {
                            binding.btnNext.setEnabled(false);
                        }
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Matching two strings
     *
     * @param target : is simple matching string
     * @param typed : is user input string
     */
    private void highlightMatchedPrefix(String target, String typed) {
        // The markup is built from two pieces, the matching prefix and everything after it in the
        // target.
        String matched = "";
        String rest = "";
        int targetLength = target.length();
        int typedLength = typed.length();
        // The loop stops at the first mismatch or at the end of the typed text. The caller only
        // calls this when target is at least as long as typed, so target.charAt(x) stays in
        // range.
        for (int x = 0; (x < typedLength && target.charAt(x) == typed.charAt(x)); x++) {
            matched = matched.concat(String.valueOf(target.charAt(x)));
        }
        // Copies the target from the first unmatched position to its end, so matched followed by
        // rest always equals target.
        for (int i = 0; i < targetLength - matched.length(); i++) {
            rest = rest.concat(String.valueOf(target.charAt(matched.length() + i)));
        }

        // Example: target "hello", typed "hexl". matched is "he" and is drawn bold in the accent
        // colour, and rest is "llo" in plain text. When nothing matches, matched is empty and
        // the whole target is plain.
        binding.tvDnaTxt.setText(Html.fromHtml("<font color='#209e91'><b>" + matched + "</b></font>" + rest));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the presenter, which handles the outcome for the given
        // request code.
        profilePresenter.checkPermission(requestCode, permissions, grantResults);
    }

    @Override
    public void hideSoftKeyboard() {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request, and the input method may decline to show the keyboard.
        imm.showSoftInput(binding.etDnaType, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void showProgressDialog(String title) {
        binding.progressbar.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the window ignore touches while the spinner shows.
        // hideProgressDialog must clear the flag, or the screen stays unresponsive.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void hideProgressDialog() {
        binding.progressbar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void showTypingDNA(String typingText, String footText, int eventNumber) {
        // Event 1 shows the first sample text. Event 2 first reads the pattern recorded for the
        // first sample and only then shows the second text.
        switch (eventNumber) {
            case 1:
                binding.tvHead.setText(getResources().getString(R.string.please_reg_keysroke));
                binding.tvPhotoIdNote.setText(getResources().getString(R.string.reg_keysroke_msg));
                binding.tvDnaTxt.setText(typingText);
                binding.tvEnrollment.setText(getResources().getString(R.string.candidate_enrollment1));
                binding.ivEventIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_typing_dna));
                binding.llCameraOpen.setVisibility(View.GONE);
                binding.rlDnaTyping.setVisibility(View.VISIBLE);
                binding.rlPhoto.setBackground(getResources().getDrawable(R.drawable.ic_typing_dna));
                binding.etDnaType.requestFocus();
                showSoftKeyboard();
                binding.btnNext.setEnabled(false);
                break;
            case 2:
                String pattern1Str = getTypingPattern();
                Log.d("TypingDNATest", "checkVerificationStatus: pattern1 : " + pattern1Str);
                // With a null or empty pattern the first sample's screen stays and the counter
                // goes back one, undoing the Next press so the same step can be tried again.
                if ((pattern1Str != null) && (!pattern1Str.matches(""))) {
                    verificationData.setDNA_pattern1(pattern1Str);
                    binding.tvHead.setText(getResources().getString(R.string.please_reg_keysroke));
                    binding.tvPhotoIdNote.setText(getResources().getString(R.string.reg_keysroke_msg));
                    binding.tvDnaTxt.setText(typingText);
                    binding.tvEnrollment.setText(getResources().getString(R.string.candidate_enrollment2));
                    binding.ivEventIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_typing_dna));
                    binding.llCameraOpen.setVisibility(View.GONE);
                    binding.rlDnaTyping.setVisibility(View.VISIBLE);
                    binding.etDnaType.requestFocus();
                    showSoftKeyboard();
                    binding.btnNext.setEnabled(false);
                    // Clearing the field lets the second sample be typed from scratch; the watcher
                    // then compares against the new text.
                    binding.etDnaType.setText("");
                } else {
                    verificationStatus--;
                }
                break;
        }
    }

    @Override
    public void RegistrationSuccess() {
        // Returns to the profile view, locks the editable fields, hides the verification card and
        // reloads the profile from the server.
        verificationStatus = -1;
        checkVerificationStatus();
        disableADEdit();
        binding.cvCandidateVerification.setVisibility(View.GONE);
        if (SystemRequirement.isNetworkAvailable(getApplicationContext())) {
            profilePresenter.getProfileDetails();
        } else {
            Utility.noInternet(this);
        }
    }

    @Override
    public void setCandidateDetails(CandidateDetails candidateDetails) {
        this.candidateDetails = candidateDetails;
        // Copies name, phone and picture into the stored login details and saves them with
        // loginCandidate, so later reads of the session see the new values.
        LoginResponse loginResponse = sessionManager.getLoginDetails();
        loginResponse.setFirstName(candidateDetails.getRecordsSuccess().getFirstName());
        loginResponse.setLastName(candidateDetails.getRecordsSuccess().getLastName());
        loginResponse.setMobileNo(candidateDetails.getRecordsSuccess().getMobileNo());
        loginResponse.setProfilePic(candidateDetails.getRecordsSuccess().getProfilePic());
        Log.d(TAG, "setCandidateDetails: " + sessionManager.getLoginDetails().getFirstName());
        sessionManager.loginCandidate(loginResponse);
        binding.etFname.setText(candidateDetails.getRecordsSuccess().getFirstName());
        binding.etLname.setText(candidateDetails.getRecordsSuccess().getLastName());
        binding.etPhonenumber.setText(candidateDetails.getRecordsSuccess().getMobileNo());
        binding.etEmail.setText(candidateDetails.getRecordsSuccess().getEmailID());
        String profilePicUrl = candidateDetails.getRecordsSuccess().getProfilePic().trim();
        Log.d(TAG, "setCandidateDetails: " + profilePicUrl);
        // Picasso loads the picture, cropped to a circle, only when the URL is non-empty and
        // differs from the two fixed URLs; otherwise the current image stays.
        if ((profilePicUrl != null) && (!profilePicUrl.matches("")) &&
                !profilePicUrl.matches("https://apis.sample-host.example/ImageResource/UserProfile/020190122032030.PNG") &&
                !profilePicUrl.matches("https://api.sample-host.example/ImageResource/UserProfile/default-user.png")) {
            try {
                Picasso.get()
                        .load(profilePicUrl)
                        .transform(new CircleTransform())
                        .into(binding.ivProfilePic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The verification card is shown when no identity registration is recorded; it is hidden
        // again only in RegistrationSuccess.
        if (!candidateDetails.getIdentityDetails().isIdentityID()) {
            binding.cvCandidateVerification.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after super, and the reversed transition mirrors the one set in onCreate.
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.fl_camera_open:
            case R.id.iv_profile_pic_edit:
                showImageOptions();
                break;
            case R.id.tv_rotate:
                // Each press turns the image a further 90 degrees.
                binding.cropImageView.rotateImage(90);
                break;
            case R.id.tv_crop_done:
                // The crop runs asynchronously and its result arrives in onCropImageComplete; the
                // crop frame is hidden right away.
                binding.cropImageView.getCroppedImageAsync();
                binding.flCropImg.setVisibility(View.GONE);
                break;
            case R.id.btn_next:
                // Advances one step; checkVerificationStatus redraws for it, and a value past 3
                // submits the collected data.
                verificationStatus++;
                checkVerificationStatus();
                break;
            case R.id.rl_profile:
            case R.id.rl_upload_image:
            case R.id.rl_dna_typing:
                hideSoftKeyboard();
                break;
            // Starts enrolment at step 0 and swaps the profile details for the upload panel.
            case R.id.cv_candidate_verification:
            case R.id.tv_candidate_verification:
                binding.rlProfileDetails.setVisibility(View.GONE);
                binding.rlUploadImage.setVisibility(View.VISIBLE);
                verificationStatus = 0;
                checkVerificationStatus();
                break;
            case R.id.iv_ad_edit_save:
                // The first press makes the name and phone fields editable and shows the save
                // icon. The second press writes their text into candidateDetails, sends it through
                // the presenter and locks the fields again. Email is never editable here.
                if (!enabled_AD_edit) {
                    binding.ivAdEditSave.setImageDrawable(getDrawable(R.drawable.ic_save));
                    binding.etFname.setEnabled(true);
                    binding.etLname.setEnabled(true);
                    binding.etPhonenumber.setEnabled(true);
                    enabled_AD_edit = true;
                } else {
                    candidateDetails.getRecordsSuccess().setFirstName(binding.etFname.getText().toString());
                    candidateDetails.getRecordsSuccess().setLastName(binding.etLname.getText().toString());
                    candidateDetails.getRecordsSuccess().setMobileNo(binding.etPhonenumber.getText().toString());
                    profilePresenter.updateAccountDetails(candidateDetails);
                    disableADEdit();
                }
        }
    }

    private void showImageOptions() {
        // The camera and gallery buttons only ask the presenter to check permissions before
        // closing; remove photo and cancel just close the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        dialog.setContentView(R.layout.image_upload_option);
        // This transparent background replaces the white one set above.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        Button btnCamera = dialog.findViewById(R.id.btn_camera);
        Button btnGallery = dialog.findViewById(R.id.btn_gallery);
        Button btnRemovePhoto = dialog.findViewById(R.id.btn_removephoto);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);

        btnCamera.setOnClickListener(view -> {
            profilePresenter.checkPermission(Constants.CAMERA_REQ_CODE, 0);
            dialog.dismiss();
        });
        btnGallery.setOnClickListener(view -> {
            profilePresenter.checkPermission(Constants.READ_WRITE_CODE, 1);
            dialog.dismiss();
        });
        btnRemovePhoto.setOnClickListener(view -> {
            dialog.dismiss();
        });
        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lets the user pick any app that returns an image; the result comes back
        // under GALLERY_PIC.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), Constants.GALLERY_PIC);
    }

    @Override
    public void takePicFromCamera() {
        try {
            // The name joins a fixed prefix, the candidate ID and System.nanoTime. For example,
            // candidate ID 42 gives Candidate42 followed by the digits and .png.
            String fileName = "Candidate".concat(sessionManager.getLoginDetails().getCandidateID())
                    .concat(String.valueOf(System.nanoTime()).concat(".png"));
            String storageState = Environment.getExternalStorageState();
            Log.d(TAG, "takePicFromCamera: " + storageState + " " + Environment.MEDIA_MOUNTED);
            // Uses external storage when it is mounted, otherwise the app's private files
            // directory; the chosen file and its URI are published through Constants.
            Constants.FILE_PHOTO_ID_CANDIDATE = Environment.MEDIA_MOUNTED.equals(storageState) ? new File(Environment.getExternalStorageDirectory(), fileName)
                    : new File(getFilesDir(), fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Constants.URI_PHOTO_ID_CANDIDATE = FileProvider.getUriForFile(getApplicationContext(),
                        this.getPackageName(), Constants.FILE_PHOTO_ID_CANDIDATE);
            } else {
                Constants.URI_PHOTO_ID_CANDIDATE = Uri.fromFile(Constants.FILE_PHOTO_ID_CANDIDATE);
            }
            Log.d(TAG, "takePicFromCamera: " + Constants.URI_PHOTO_ID_CANDIDATE);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
            // The camera app writes the full-size photo into this new MediaStore entry, and
            // onActivityResult reads it back through imageUri.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, Constants.CAMERA_PIC);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "takePicFromCamera: RegistrationAct cannot take picture: " + e);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: camera data : " + requestCode + "  " + requestCode);
        // Cancelled or failed picks are ignored, leaving the screen unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case Constants.CAMERA_PIC:
                // First shows the thumbnail from the extras, if there is one, then tries to
                // replace it with the full picture read from imageUri.
                Bitmap bitmap = (data != null && data.getExtras() != null) ? (Bitmap) data.getExtras().get("data") : null;
                Log.d(TAG, "onActivityResult: camera data : " + bitmap + " " + imageUri);
                binding.flCropImg.setVisibility(View.VISIBLE);
                binding.cropImageView.setImageBitmap(bitmap);

                try {
                    Bitmap capturedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    binding.cropImageView.setImageBitmap(capturedBitmap);
                    String filePath = imageUri.getPath();
                    new File(new URI(imageUri.getPath()));
                    ExifInterface ei = new ExifInterface(filePath);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
                    Log.d(TAG, "onActivityResult: orientation : " + orientation);
                    // The EXIF orientation selects a turn of 90, 180 or 270 degrees; normal or
                    // undefined orientation leaves the bitmap as it is.
                    switch (orientation) {

                        case ExifInterface.ORIENTATION_ROTATE_90:
                            bitmap = rotateImage(bitmap, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bitmap = rotateImage(bitmap, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            bitmap = rotateImage(bitmap, 270);
                            break;

                        case ExifInterface.ORIENTATION_NORMAL:
                        default:
                            break;
                    }
                    binding.cropImageView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case Constants.GALLERY_PIC:
                Bitmap bitmapGallery;
                try {
                    // The picked image's content URI comes from data.getData(); a read failure is
                    // printed and the crop frame stays hidden.
                    bitmapGallery = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    binding.flCropImg.setVisibility(View.VISIBLE);
                    binding.cropImageView.setImageBitmap(bitmapGallery);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Rotates by the angle and lets createBitmap size the result, so a 400x300 bitmap turned 90
     * degrees comes back 300x400. The final true turns on filtering for smoother pixels.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public String getRealPathFromURI(Uri contentUri) {
        // Reads the DATA column of the first row as a file path; managedQuery ties the cursor to
        // this activity's lifecycle.
        Cursor cursor = managedQuery(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(idx);
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // Reports with a toast whether loading an image by URI into the crop view succeeded.
        if (error == null) {
            Toast.makeText(this, "Image load successful", Toast.LENGTH_SHORT).show();
        } else {
            Log.d(TAG, "onSetImageUriComplete: Failed to load image by URI: " + error);
            Toast.makeText(this, "Image load failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Only bitmap crop results are processed; a successful result that carries a URI is passed
        // over without storing anything.
        if (result.getError() == null) {
            if (result.getUri() == null) {
                // An oval crop shape is turned into an oval bitmap; otherwise the rectangular crop
                // is used as it is.
                Bitmap croppedImage =
                        binding.cropImageView.getCropShape() == CropImageView.CropShape.OVAL
                                ? CropImage.toOvalBitmap(result.getBitmap())
                                : result.getBitmap();
                // Both bitmaps come from the same call with 360 as the size argument. The resized
                // copy is also saved in the session as the identity photo, whatever the step.
                Bitmap compressed = Utility.getResizedBitmap(croppedImage, 360);
                Bitmap compressedRoundedImg = Utility.getResizedBitmap(croppedImage, 360);
                String imageString = Utility.getStringImage(compressed);
                sessionManager.setIdentityIdPhoto(imageString);
                // The step decides where the crop goes. At -1 it becomes the profile picture sent
                // to the server, 0 stores the photo ID, and 1 stores the face photo and enables
                // Next. Steps 2 and 3 ignore it.
                switch (verificationStatus) {
                    case -1:
                        candidateDetails.getRecordsSuccess().setProfilePic(Utility.getEncodedBitmapToBase64(compressedRoundedImg));
                        profilePresenter.updateAccountDetails(candidateDetails);
                        binding.btnNext.setEnabled(false);
                        break;
                    case 0:
                        binding.ivEventIcon.setImageBitmap(new CircleTransform().transform(compressedRoundedImg));
                        verificationData.setPhoto_id(Utility.getEncodedBitmapToBase64(compressed));
                        binding.tvTakeImg.setText(getResources().getString(R.string.retake_photo));
                        binding.btnNext.setVisibility(View.VISIBLE);
                        binding.btnNext.setEnabled(true);
                        break;
                    case 1:
                        binding.ivEventIcon.setImageBitmap(new CircleTransform().transform(compressedRoundedImg));
                        verificationData.setPhoto_face(Utility.getEncodedBitmapToBase64(compressed));
                        binding.tvTakeImg.setText(getResources().getString(R.string.retake_photo));
                        binding.btnNext.setVisibility(View.VISIBLE);
                        binding.btnNext.setEnabled(true);
                        break;
                    case 2:
                    case 3:
                        break;

                }
                Log.d(TAG, "onCropImageComplete: Success crop image : " + croppedImage.toString());
            }
        } else {
            Log.d(TAG, "onCropImageComplete: Failed to crop image : " + result.getError());
            Toast.makeText(this, "Image crop failed: " + result.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private String getTypingPattern() {
        // The field's text and view id tell the recorder which target's keystrokes to turn into a
        // pattern.
        return Utility.getTypingPattern(binding.etDnaType.getText().toString(), binding.etDnaType.getId(),
                typingDNARecorderMobile, ProfileActivity.this);
    }

    @Override
    public void showPermissionAlert(int permission) {
        // Shows the shared permission-deny dialog, whose retry callback was set in onCreate.
        DialogHelper.customAlertDialogPermissionDeny(ProfileActivity.this);
    }

    /**
     * Locks the three editable fields and restores the pencil icon, so the next press of the edit
     * button enables editing again.
     */
    private void disableADEdit() {
        enabled_AD_edit = false;
        binding.ivAdEditSave.setImageDrawable(getDrawable(R.drawable.ic_pencile));
        binding.etFname.setEnabled(false);
        binding.etLname.setEnabled(false);
        binding.etPhonenumber.setEnabled(false);
    }

    /**
     * Redraws the screen for the current step. Steps 0 and 1 show the camera panel with Next
     * disabled until a crop arrives, and steps 2 and 3 ask the presenter for sample text 1 or 2.
     */
    private void checkVerificationStatus() {
        switch (verificationStatus) {
            case -1:
                binding.tvHead.setText(getResources().getString(R.string.profile));
                binding.rlProfileDetails.setVisibility(View.VISIBLE);
                binding.rlUploadImage.setVisibility(View.GONE);
                binding.rlDnaTyping.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.GONE);
                binding.btnNext.setEnabled(false);
                break;
            case 0:
                binding.tvHead.setText(getResources().getString(R.string.upload_your_photo_id));
                binding.tvPhotoIdNote.setText(getResources().getString(R.string.photo_id_note));
                binding.ivEventIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_candidate_id));
                binding.llCameraOpen.setVisibility(View.VISIBLE);
                binding.rlDnaTyping.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
                binding.btnNext.setEnabled(false);
                break;
            case 1:
                binding.tvHead.setText(getResources().getString(R.string.upload_your_face));
                binding.tvPhotoIdNote.setText(getResources().getString(R.string.photo_face_note));
                binding.ivEventIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_face));
                binding.tvTakeImg.setText(getResources().getString(R.string.take_a_picture));
                binding.llCameraOpen.setVisibility(View.VISIBLE);
                binding.rlDnaTyping.setVisibility(View.GONE);
                binding.btnNext.setEnabled(false);
                break;
            case 2:
                profilePresenter.getTypingDNAText(1);
                break;
            case 3:
                profilePresenter.getTypingDNAText(2);
                break;
            default:
                // Any other value ends enrolment. The second typing pattern is read and, when a
                // network is available, all collected data goes to the presenter for registration.
                String pattern2Str = getTypingPattern();
                Log.d("TypingDNATest", "checkVerificationStatus: pattern2 : " + pattern2Str);
                if ((pattern2Str != null) && (!pattern2Str.matches(""))) {
                    verificationData.setDNA_pattern2(pattern2Str);
                    if (SystemRequirement.isNetworkAvailable(getApplicationContext())) {
                        profilePresenter.registerDNATyping(verificationData);
                    } else {
                        Utility.noInternet(this);
                    }
                } else {
                    // With no pattern the counter goes back one, so the next press of Next runs
                    // this submission branch again.
                    verificationStatus--;
                }
                break;
        }
    }
}
