/*
 * Maps the views of the test_activity layout onto typed, final fields so callers can reach them
 * without repeated lookups. Both inflate overloads inflate R.layout.test_activity and hand the
 * root to bind. bind finds each required child by its R.id, casts it to the field's type, and
 * passes everything to the private constructor. If any lookup returns null, bind stops at that id
 * and throws a NullPointerException naming the resource, so a binding either holds every view or
 * is never created. The root must be a RelativeLayout; it is kept both as rootView, returned by
 * getRoot, and as the public rootlayout field.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImageView;

import ru.nikartm.support.ImageBadgeView;

/**
 * Implements ViewBinding, whose single method is getRoot. Every field is final and set once by the
 * constructor, so a binding's view references never change after bind returns, though the views
 * themselves stay mutable.
 */
public final class TestActivityBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is private and reached only through getRoot, which narrows
   * the interface's View return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is filled in bind from an id named like the field, with each underscore
   * removed and the following letter capitalised. For example, R.id.appbar_layout fills
   * appbarLayout and R.id.btn_dna_next fills btnDnaNext, while R.id.message_360 gives message360,
   * and ids without underscores such as btnSendMsg keep their spelling.
   */
  @NonNull
  public final CheckBox agree;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button begin;

  @NonNull
  public final Button bt360;

  @NonNull
  public final Button btCheckIDAppr;

  @NonNull
  public final Button btFace;

  @NonNull
  public final Button btRoomScan;

  @NonNull
  public final Button btSystemAppr;

  /**
   * FloatingActionButton comes from the Material components library, so the view with
   * R.id.btn_dna_next must be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final FloatingActionButton btnDnaNext;

  @NonNull
  public final ImageButton btnSendMsg;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView candidateid;

  @NonNull
  public final FrameLayout chat;

  /**
   * Typed as ImageBadgeView from the ru.nikartm support library, so the view behind R.id.chaticon
   * must be that class or a subclass. Otherwise the assignment in bind throws ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final ImageBadgeView chaticon;

  @NonNull
  public final ConstraintLayout clChat;

  /**
   * Typed as CropImageView from the com.theartofdev.edmodo.cropper library; the same cast rule as
   * for chaticon applies to R.id.cropImageView.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final CardView cvDnaType;

  @NonNull
  public final CardView cvMenu;

  @NonNull
  public final FrameLayout display360;

  @NonNull
  public final EditText editMsg;

  @NonNull
  public final EditText etDnaType;

  @NonNull
  public final TextView examduration;

  @NonNull
  public final TextView examid;

  @NonNull
  public final TextView examname;

  @NonNull
  public final TextView examtime;

  @NonNull
  public final FrameLayout facedisplay;

  @NonNull
  public final FrameLayout flCropImg;

  @NonNull
  public final FrameLayout flDnaTyping;

  @NonNull
  public final FrameLayout flTestConsole;

  @NonNull
  public final FrameLayout home;

  @NonNull
  public final ImageView homeicon;

  @NonNull
  public final FrameLayout homelayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackToolbarOnboard;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivHelpProctor;

  @NonNull
  public final ImageView ivPhotoId;

  @NonNull
  public final ImageView ivSwapCam;

  @NonNull
  public final ImageView ivWaitingImg;

  @NonNull
  public final LinearLayout llCropEvent;

  @NonNull
  public final ListView lvMessages;

  @NonNull
  public final TextView message360;

  @NonNull
  public final TextView messageFace;

  @NonNull
  public final TextView messageId;

  @NonNull
  public final TextView messageRoomScan;

  @NonNull
  public final TextView messageSystemVerification;

  @NonNull
  public final FrameLayout onboarding;

  @NonNull
  public final FrameLayout photoiddisplay;

  @NonNull
  public final FrameLayout profile;

  @NonNull
  public final ImageView profileicon;

  @NonNull
  public final RelativeLayout profilelayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final FrameLayout publisherContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final RelativeLayout rlDnaTyping;

  @NonNull
  public final RelativeLayout rlExamconsole;

  @NonNull
  public final RelativeLayout rlToolbarOnboard;

  @NonNull
  public final RelativeLayout rlWebview;

  @NonNull
  public final FrameLayout roomscan;

  /**
   * Not looked up by id: bind casts the root itself into this field, so rootlayout and rootView
   * always refer to the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout rootlayout;

  @NonNull
  public final RecyclerView rvStream;

  @NonNull
  public final ImageView stop;

  @NonNull
  public final CardView syscheck;

  @NonNull
  public final TextView timer;

  /**
   * This is androidx.appcompat.widget.Toolbar, not the platform android.widget.Toolbar. The two
   * are unrelated classes, so the view with R.id.toolbar_exam_menu must be the appcompat one for
   * the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbarExamMenu;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCropDone;

  @NonNull
  public final TextView tvDnaTxt;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvTypeText;

  @NonNull
  public final FrameLayout waiting;

  @NonNull
  public final TextView waitingmsg;

  @NonNull
  public final TextView waitingmsgDots;

  @NonNull
  public final WebView webview;

  /**
   * Private, so the only way to obtain a binding is through bind, directly or via inflate. Many
   * parameters share a type, so swapping two same-typed arguments in the call at the end of bind
   * would compile and silently attach views to the wrong fields.
   */
  private TestActivityBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox agree,
      @NonNull AppBarLayout appbarLayout, @NonNull Button begin, @NonNull Button bt360,
      @NonNull Button btCheckIDAppr, @NonNull Button btFace, @NonNull Button btRoomScan,
      @NonNull Button btSystemAppr, @NonNull FloatingActionButton btnDnaNext,
      @NonNull ImageButton btnSendMsg, @NonNull ImageView cancel, @NonNull TextView candidateid,
      @NonNull FrameLayout chat, @NonNull ImageBadgeView chaticon, @NonNull ConstraintLayout clChat,
      @NonNull CropImageView cropImageView, @NonNull CardView cvDnaType, @NonNull CardView cvMenu,
      @NonNull FrameLayout display360, @NonNull EditText editMsg, @NonNull EditText etDnaType,
      @NonNull TextView examduration, @NonNull TextView examid, @NonNull TextView examname,
      @NonNull TextView examtime, @NonNull FrameLayout facedisplay, @NonNull FrameLayout flCropImg,
      @NonNull FrameLayout flDnaTyping, @NonNull FrameLayout flTestConsole,
      @NonNull FrameLayout home, @NonNull ImageView homeicon, @NonNull FrameLayout homelayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackToolbarOnboard,
      @NonNull ImageView ivCancel, @NonNull ImageView ivFlash, @NonNull ImageView ivHelp,
      @NonNull ImageView ivHelpProctor, @NonNull ImageView ivPhotoId,
      @NonNull ImageView ivSwapCam, @NonNull ImageView ivWaitingImg,
      @NonNull LinearLayout llCropEvent, @NonNull ListView lvMessages,
      @NonNull TextView message360, @NonNull TextView messageFace, @NonNull TextView messageId,
      @NonNull TextView messageRoomScan, @NonNull TextView messageSystemVerification,
      @NonNull FrameLayout onboarding, @NonNull FrameLayout photoiddisplay,
      @NonNull FrameLayout profile, @NonNull ImageView profileicon,
      @NonNull RelativeLayout profilelayout, @NonNull ProgressBar progressbar,
      @NonNull FrameLayout publisherContainer, @NonNull RecyclerView recycler,
      @NonNull ImageView refresh, @NonNull RelativeLayout rlDnaTyping,
      @NonNull RelativeLayout rlExamconsole, @NonNull RelativeLayout rlToolbarOnboard,
      @NonNull RelativeLayout rlWebview, @NonNull FrameLayout roomscan,
      @NonNull RelativeLayout rootlayout, @NonNull RecyclerView rvStream, @NonNull ImageView stop,
      @NonNull CardView syscheck, @NonNull TextView timer, @NonNull Toolbar toolbarExamMenu,
      @NonNull TextView toolbarTitle, @NonNull TextView tvCropDone, @NonNull TextView tvDnaTxt,
      @NonNull TextView tvRotate, @NonNull TextView tvTypeText, @NonNull FrameLayout waiting,
      @NonNull TextView waitingmsg, @NonNull TextView waitingmsgDots, @NonNull WebView webview) {
    // Plain assignments with no null checks. The @NonNull promise rests on bind having already
    // rejected every null lookup before calling here.
    this.rootView = rootView;
    this.agree = agree;
    this.appbarLayout = appbarLayout;
    this.begin = begin;
    this.bt360 = bt360;
    this.btCheckIDAppr = btCheckIDAppr;
    this.btFace = btFace;
    this.btRoomScan = btRoomScan;
    this.btSystemAppr = btSystemAppr;
    this.btnDnaNext = btnDnaNext;
    this.btnSendMsg = btnSendMsg;
    this.cancel = cancel;
    this.candidateid = candidateid;
    this.chat = chat;
    this.chaticon = chaticon;
    this.clChat = clChat;
    this.cropImageView = cropImageView;
    this.cvDnaType = cvDnaType;
    this.cvMenu = cvMenu;
    this.display360 = display360;
    this.editMsg = editMsg;
    this.etDnaType = etDnaType;
    this.examduration = examduration;
    this.examid = examid;
    this.examname = examname;
    this.examtime = examtime;
    this.facedisplay = facedisplay;
    this.flCropImg = flCropImg;
    this.flDnaTyping = flDnaTyping;
    this.flTestConsole = flTestConsole;
    this.home = home;
    this.homeicon = homeicon;
    this.homelayout = homelayout;
    this.ivBack = ivBack;
    this.ivBackToolbarOnboard = ivBackToolbarOnboard;
    this.ivCancel = ivCancel;
    this.ivFlash = ivFlash;
    this.ivHelp = ivHelp;
    this.ivHelpProctor = ivHelpProctor;
    this.ivPhotoId = ivPhotoId;
    this.ivSwapCam = ivSwapCam;
    this.ivWaitingImg = ivWaitingImg;
    this.llCropEvent = llCropEvent;
    this.lvMessages = lvMessages;
    this.message360 = message360;
    this.messageFace = messageFace;
    this.messageId = messageId;
    this.messageRoomScan = messageRoomScan;
    this.messageSystemVerification = messageSystemVerification;
    this.onboarding = onboarding;
    this.photoiddisplay = photoiddisplay;
    this.profile = profile;
    this.profileicon = profileicon;
    this.profilelayout = profilelayout;
    this.progressbar = progressbar;
    this.publisherContainer = publisherContainer;
    this.recycler = recycler;
    this.refresh = refresh;
    this.rlDnaTyping = rlDnaTyping;
    this.rlExamconsole = rlExamconsole;
    this.rlToolbarOnboard = rlToolbarOnboard;
    this.rlWebview = rlWebview;
    this.roomscan = roomscan;
    this.rootlayout = rootlayout;
    this.rvStream = rvStream;
    this.stop = stop;
    this.syscheck = syscheck;
    this.timer = timer;
    this.toolbarExamMenu = toolbarExamMenu;
    this.toolbarTitle = toolbarTitle;
    this.tvCropDone = tvCropDone;
    this.tvDnaTxt = tvDnaTxt;
    this.tvRotate = tvRotate;
    this.tvTypeText = tvTypeText;
    this.waiting = waiting;
    this.waitingmsg = waitingmsg;
    this.waitingmsgDots = waitingmsgDots;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as the public rootlayout field, since bind stores the root in both.
    return rootView;
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is inflated detached. With a
    // null parent, LayoutInflater does not turn the root's own layout_ attributes into layout
    // params, so those attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the inflated root rather than the parent. The
    // parent, when given, is still used to build the root's layout params from its layout_
    // attributes.
    View root = inflater.inflate(R.layout.test_activity, parent, false);
    // Attaching is done by hand after inflation so the returned root is the new view in both
    // cases. A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Takes an already-inflated root and only reads it: no view is changed. Binding the same root
   * twice therefore yields two bindings that share the same view objects, and each call repeats
   * every tree search.
   */
  @NonNull
  public static TestActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A labeled block stands in for early returns. Each failed lookup breaks out to the code after
    // the block, where id still holds the id that failed. The success path returns from inside the
    // block, so it never reaches the throw.
    missingId: {
      // id is set before each lookup so that a break reports it. For example, if agree is found
      // but R.id.appbar_layout is not, the block exits with id equal to R.id.appbar_layout and the
      // message names that resource.
      id = R.id.agree;
      // findViewById searches rootView and its descendants and returns the first view with that
      // id, so if an id appears twice only one view is bound. The generic result is cast to
      // CheckBox at this assignment, so a view of another class with this id throws
      // ClassCastException before the null check.
      CheckBox agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.begin;
      Button begin = rootView.findViewById(id);
      if (begin == null) {
        break missingId;
      }

      id = R.id.bt360;
      Button bt360 = rootView.findViewById(id);
      if (bt360 == null) {
        break missingId;
      }

      id = R.id.btCheckIDAppr;
      Button btCheckIDAppr = rootView.findViewById(id);
      if (btCheckIDAppr == null) {
        break missingId;
      }

      id = R.id.btFace;
      Button btFace = rootView.findViewById(id);
      if (btFace == null) {
        break missingId;
      }

      id = R.id.btRoomScan;
      Button btRoomScan = rootView.findViewById(id);
      if (btRoomScan == null) {
        break missingId;
      }

      id = R.id.btSystemAppr;
      Button btSystemAppr = rootView.findViewById(id);
      if (btSystemAppr == null) {
        break missingId;
      }

      // Lookups run in the same order as the field declarations. When several views are missing,
      // the one reported is the first in this sequence, not necessarily the first in the layout.
      id = R.id.btn_dna_next;
      FloatingActionButton btnDnaNext = rootView.findViewById(id);
      if (btnDnaNext == null) {
        break missingId;
      }

      id = R.id.btnSendMsg;
      ImageButton btnSendMsg = rootView.findViewById(id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.candidateid;
      TextView candidateid = rootView.findViewById(id);
      if (candidateid == null) {
        break missingId;
      }

      id = R.id.chat;
      FrameLayout chat = rootView.findViewById(id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.chaticon;
      ImageBadgeView chaticon = rootView.findViewById(id);
      if (chaticon == null) {
        break missingId;
      }

      id = R.id.cl_chat;
      ConstraintLayout clChat = rootView.findViewById(id);
      if (clChat == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cv_dna_type;
      CardView cvDnaType = rootView.findViewById(id);
      if (cvDnaType == null) {
        break missingId;
      }

      id = R.id.cv_menu;
      CardView cvMenu = rootView.findViewById(id);
      if (cvMenu == null) {
        break missingId;
      }

      id = R.id.display360;
      FrameLayout display360 = rootView.findViewById(id);
      if (display360 == null) {
        break missingId;
      }

      id = R.id.editMsg;
      EditText editMsg = rootView.findViewById(id);
      if (editMsg == null) {
        break missingId;
      }

      id = R.id.et_dna_type;
      EditText etDnaType = rootView.findViewById(id);
      if (etDnaType == null) {
        break missingId;
      }

      id = R.id.examduration;
      TextView examduration = rootView.findViewById(id);
      if (examduration == null) {
        break missingId;
      }

      id = R.id.examid;
      TextView examid = rootView.findViewById(id);
      if (examid == null) {
        break missingId;
      }

      id = R.id.examname;
      TextView examname = rootView.findViewById(id);
      if (examname == null) {
        break missingId;
      }

      id = R.id.examtime;
      TextView examtime = rootView.findViewById(id);
      if (examtime == null) {
        break missingId;
      }

      id = R.id.facedisplay;
      FrameLayout facedisplay = rootView.findViewById(id);
      if (facedisplay == null) {
        break missingId;
      }

      id = R.id.fl_crop_img;
      FrameLayout flCropImg = rootView.findViewById(id);
      if (flCropImg == null) {
        break missingId;
      }

      id = R.id.fl_dna_typing;
      FrameLayout flDnaTyping = rootView.findViewById(id);
      if (flDnaTyping == null) {
        break missingId;
      }

      id = R.id.fl_test_console;
      FrameLayout flTestConsole = rootView.findViewById(id);
      if (flTestConsole == null) {
        break missingId;
      }

      // Each block repeats the same three steps: set id, look up, break on null. Adding a required
      // view means adding a block here, a field, a constructor parameter and an argument in the
      // final call, all in matching positions.
      id = R.id.home;
      FrameLayout home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeicon;
      ImageView homeicon = rootView.findViewById(id);
      if (homeicon == null) {
        break missingId;
      }

      id = R.id.homelayout;
      FrameLayout homelayout = rootView.findViewById(id);
      if (homelayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_toolbar_onboard;
      ImageView ivBackToolbarOnboard = rootView.findViewById(id);
      if (ivBackToolbarOnboard == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_help_proctor;
      ImageView ivHelpProctor = rootView.findViewById(id);
      if (ivHelpProctor == null) {
        break missingId;
      }

      id = R.id.iv_photo_id;
      ImageView ivPhotoId = rootView.findViewById(id);
      if (ivPhotoId == null) {
        break missingId;
      }

      id = R.id.iv_swap_cam;
      ImageView ivSwapCam = rootView.findViewById(id);
      if (ivSwapCam == null) {
        break missingId;
      }

      id = R.id.iv_waiting_img;
      ImageView ivWaitingImg = rootView.findViewById(id);
      if (ivWaitingImg == null) {
        break missingId;
      }

      id = R.id.ll_crop_event;
      LinearLayout llCropEvent = rootView.findViewById(id);
      if (llCropEvent == null) {
        break missingId;
      }

      id = R.id.lv_messages;
      ListView lvMessages = rootView.findViewById(id);
      if (lvMessages == null) {
        break missingId;
      }

      // The id name message_360 becomes the variable message360; the digit follows the removed
      // underscore, so there is no letter to capitalise.
      id = R.id.message_360;
      TextView message360 = rootView.findViewById(id);
      if (message360 == null) {
        break missingId;
      }

      id = R.id.message_face;
      TextView messageFace = rootView.findViewById(id);
      if (messageFace == null) {
        break missingId;
      }

      id = R.id.message_id;
      TextView messageId = rootView.findViewById(id);
      if (messageId == null) {
        break missingId;
      }

      id = R.id.message_room_scan;
      TextView messageRoomScan = rootView.findViewById(id);
      if (messageRoomScan == null) {
        break missingId;
      }

      id = R.id.message_system_verification;
      TextView messageSystemVerification = rootView.findViewById(id);
      if (messageSystemVerification == null) {
        break missingId;
      }

      id = R.id.onboarding;
      FrameLayout onboarding = rootView.findViewById(id);
      if (onboarding == null) {
        break missingId;
      }

      id = R.id.photoiddisplay;
      FrameLayout photoiddisplay = rootView.findViewById(id);
      if (photoiddisplay == null) {
        break missingId;
      }

      id = R.id.profile;
      FrameLayout profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profileicon;
      ImageView profileicon = rootView.findViewById(id);
      if (profileicon == null) {
        break missingId;
      }

      id = R.id.profilelayout;
      RelativeLayout profilelayout = rootView.findViewById(id);
      if (profilelayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.publisher_container;
      FrameLayout publisherContainer = rootView.findViewById(id);
      if (publisherContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_dna_typing;
      RelativeLayout rlDnaTyping = rootView.findViewById(id);
      if (rlDnaTyping == null) {
        break missingId;
      }

      id = R.id.rl_examconsole;
      RelativeLayout rlExamconsole = rootView.findViewById(id);
      if (rlExamconsole == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_onboard;
      RelativeLayout rlToolbarOnboard = rootView.findViewById(id);
      if (rlToolbarOnboard == null) {
        break missingId;
      }

      id = R.id.rl_webview;
      RelativeLayout rlWebview = rootView.findViewById(id);
      if (rlWebview == null) {
        break missingId;
      }

      id = R.id.roomscan;
      FrameLayout roomscan = rootView.findViewById(id);
      if (roomscan == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so it is never reported as missing. A root
      // that is not a RelativeLayout throws ClassCastException here, but only after every lookup
      // above has succeeded, so an earlier missing view is reported first.
      RelativeLayout rootlayout = (RelativeLayout) rootView;

      // Lookups after the cast still break to the same label, so a missing view from here on is
      // reported the same way as one found missing before the cast.
      id = R.id.rv_stream;
      RecyclerView rvStream = rootView.findViewById(id);
      if (rvStream == null) {
        break missingId;
      }

      id = R.id.stop;
      ImageView stop = rootView.findViewById(id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.syscheck;
      CardView syscheck = rootView.findViewById(id);
      if (syscheck == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar_exam_menu;
      Toolbar toolbarExamMenu = rootView.findViewById(id);
      if (toolbarExamMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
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

      id = R.id.tv_rotate;
      TextView tvRotate = rootView.findViewById(id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tv_type_text;
      TextView tvTypeText = rootView.findViewById(id);
      if (tvTypeText == null) {
        break missingId;
      }

      id = R.id.waiting;
      FrameLayout waiting = rootView.findViewById(id);
      if (waiting == null) {
        break missingId;
      }

      id = R.id.waitingmsg;
      TextView waitingmsg = rootView.findViewById(id);
      if (waitingmsg == null) {
        break missingId;
      }

      id = R.id.waitingmsg_dots;
      TextView waitingmsgDots = rootView.findViewById(id);
      if (waitingmsgDots == null) {
        break missingId;
      }

      id = R.id.webview;
      // The last required view; reaching the return below means every lookup in the block
      // succeeded.
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and also passed as rootlayout, so both
      // constructor slots receive the same object. Arguments must stay in the constructor's
      // parameter order.
      return new TestActivityBinding((RelativeLayout) rootView, agree, appbarLayout, begin, bt360,
          btCheckIDAppr, btFace, btRoomScan, btSystemAppr, btnDnaNext, btnSendMsg, cancel,
          candidateid, chat, chaticon, clChat, cropImageView, cvDnaType, cvMenu, display360,
          editMsg, etDnaType, examduration, examid, examname, examtime, facedisplay, flCropImg,
          flDnaTyping, flTestConsole, home, homeicon, homelayout, ivBack, ivBackToolbarOnboard,
          ivCancel, ivFlash, ivHelp, ivHelpProctor, ivPhotoId, ivSwapCam, ivWaitingImg, llCropEvent,
          lvMessages, message360, messageFace, messageId, messageRoomScan, messageSystemVerification,
          onboarding, photoiddisplay, profile, profileicon, profilelayout, progressbar,
          publisherContainer, recycler, refresh, rlDnaTyping, rlExamconsole, rlToolbarOnboard,
          rlWebview, roomscan, rootlayout, rvStream, stop, syscheck, timer, toolbarExamMenu,
          toolbarTitle, tvCropDone, tvDnaTxt, tvRotate, tvTypeText, waiting, waitingmsg,
          waitingmsgDots, webview);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // of the form package:type/entry, so the message names the missing view instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps bind's @NonNull return true. A layout that
    // lacks a required view fails at bind time instead of at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
