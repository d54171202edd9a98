/*
 * Builds and shows modal Android confirmation dialogs for an exam app: logout, room scan, the 360
 * view, exam start, test exam, profile check, cancel, completion, permission, GPS, notification
 * access, overlay, low battery, exam ID entry, success and QR scan results. Each dialog forwards
 * the user's choice to a small listener interface. Every show method is static. It inflates a
 * layout, applies AppTypeFace typefaces, shows the dialog unless the activity is finishing,
 * attaches click handlers and makes the dialog non-cancelable. Listeners live in static fields
 * that instance setters write, so a caller registers the matching callback before calling the
 * static show method, and each handler reads its field at tap time. A hide animator held in a
 * dialog's animHide slot delays dismissal and the callback until it ends; with the slot empty,
 * both happen at once.
 */
package ai.examroom.auth.UtilityApplication;

import ai.examroom.auth.ActivityTest.TestActivity;
import ai.examroom.auth.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keeps no per-instance state. Every field is static, so all instances and the static show methods
 * share one listener of each kind, and registering through any instance replaces the previous
 * listener for the whole process.
 */
public class DialogHelper {
    /**
     * Listener fired when the user confirms the room-scan prompt in customAlertDialogExamRoom.
     * Like the slots below it, it stays null until its setter runs.
     */
    private static DialogExamRoomCallBackHelper dialogExamRoomCallBackHelper;

    /**
     * Each static listener slot here pairs with one show method further down. That method's click
     * handler calls into its slot without a null check, so the slot must be set before the user
     * can tap the button that uses it.
     */
    private static DialogLocationCallBackHelper dialogLocationCallBackHelper;
    private static DialogPermissionDenyCallBackHelper dialogPermissionDenyCallBackHelper;
    private static DialogNotifBlockerCallBackHelper dialogNotifBlockerCallBackHelper;
    private static DialogOverlayCallBackHelper dialogOverlayCallBackHelper;
    private static DialogLogoutCallBackHelper dialogLogoutCallBackHelper;
    private static DialogExam360CallBackHelper dialogExam360CallBackHelper;
    private static DialogExitExam360CallBackHelper dialogExitExam360CallBackHelper;
    private static DialogStartExamCallBackHelper dialogStartExamCallBackHelper;
    private static DialogTestExamCallBackHelper dialogTestExamCallBackHelper;
    private static DialogProfileVerifCallBackHelper dialogProfileVerifCallBackHelper;
    private static DialogCompleteExamCallBackHelper dialogCompleteExamCallBackHelper;
    private static DialogCancelExamCallBackHelper dialogCancelExamCallBackHelper;
    private static DialogGetExamIDCallBackHelper dialogGetExamIDCallBackHelper;
    private static DialogScanResponseCallBackHelper dialogScanResponseCallBackHelper;
    /**
     * Public and static so that code outside customLowBatteryError can reach the latest battery
     * dialog. Each call overwrites the field, so an earlier battery dialog still on screen is no
     * longer referenced through it.
     */
    public static AlertDialog alertDialogBattery;


    /**
     * Writes the static slot through this, so the instance serves only as a handle. Whichever
     * instance calls it last decides which listener customAlertDialogLogout notifies.
     */
    public void setDialogLogoutCallbackHelper(DialogLogoutCallBackHelper dialogLogoutCallBackHelper) {
        this.dialogLogoutCallBackHelper = dialogLogoutCallBackHelper;
    }


    /**
     * Implemented by the screen that performs logout. Logout is invoked only after the dialog has
     * been dismissed.
     */
    public interface DialogLogoutCallBackHelper {
        void Logout();
    }


    /**
     * Shows the logout confirmation with whatever text alert_message_dialog already holds, because
     * only typefaces are set here. The positive button dismisses and then calls Logout; the
     * negative button just dismisses.
     */
    public static void customAlertDialogLogout(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with a null parent because the dialog supplies its own container. As a result,
        // layout parameters on the XML root are not applied to this view.
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        // A fresh AppTypeFace is made per call. The message gets the regular face and both buttons
        // the bold face, a pattern every alert_message_dialog method below repeats.
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        // Views are looked up in the inflated layout rather than the activity, since the dialog
        // content is not part of the activity's own view tree.
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());


        // The dialog is created before it is shown, so both click handlers capture this one
        // AlertDialog reference.
        final AlertDialog alertDialog = builder.create();
        // A one-element array lets the anonymous listeners, which can capture only effectively
        // final locals, share a mutable slot for an optional hide animator.
        final Animator[] animHide = {null};
        // Showing a window for an activity that is finishing fails because its window token is
        // being torn down. When the show is skipped, the listeners below are still attached to the
        // unshown dialog.
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an animator present, both dismissal and Logout wait for onAnimationEnd. The
                // isStarted check keeps a second tap from restarting an animation that is already
                // running.
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            dialogLogoutCallBackHelper.Logout();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    // Dismisses first and then notifies, so the Logout listener runs with the
                    // dialog already off screen.
                    alertDialog.dismiss();
                    dialogLogoutCallBackHelper.Logout();
                }
            }
        });
        // The negative button only closes the dialog; no listener is told about a cancel here.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        // Blocks dismissal by the back key and by touches outside the dialog, so one of the two
        // buttons is the only way out. Calling this after show still governs later events.
        alertDialog.setCancelable(false);
    }

    /**
     * Registers the listener read by customAlertDialogExam360's Continue handler. Because the slot
     * is shared, registering again from another screen replaces this one.
     */
    public void setDialogExam360CallbackHelper(DialogExam360CallBackHelper dialogExam360CallBackHelper) {
        this.dialogExam360CallBackHelper = dialogExam360CallBackHelper;
    }


    /**
     * Has a single action, invoked after the 360 prompt closes on Continue.
     */
    public interface DialogExam360CallBackHelper {
        void startExam360();
    }


    /**
     * Asks whether to proceed to the 360 room view. The proceed_examroom_360 message and the
     * Continue and Cancel labels come from resources. Continue dismisses and calls startExam360;
     * Cancel only dismisses.
     */
    public static void customAlertDialogExam360(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        // Text comes from string resources rather than literals, so the message follows the device
        // locale like every labelled dialog in this class.
        tvMessage.setText(activity.getResources().getString(R.string.proceed_examroom_360));
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        tvPositive.setText(activity.getResources().getString(R.string.Continue));

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        tvNegative.setText(activity.getResources().getString(R.string.cancel));

        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        // With the activity finishing, no dialog appears and startExam360 can never fire from this
        // call.
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If a hide animator is set, startExam360 runs from its end listener; otherwise
                // the else branch dismisses and notifies immediately.
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            dialogExam360CallBackHelper.startExam360();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    dialogExam360CallBackHelper.startExam360();
                }
            }
        });
        // Cancel leaves the 360 flow untouched: it closes the dialog and calls nothing.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Registers the listener that customAlertDialogExitExam360 notifies when the user chooses to
     * exit anyway.
     */
    public void setDialogExitExam360CallbackHelper(DialogExitExam360CallBackHelper dialogExitExam360CallBackHelper) {
        this.dialogExitExam360CallBackHelper = dialogExitExam360CallBackHelper;
    }


    /**
     * exitExam360 runs only after the exit confirmation has closed.
     */
    public interface DialogExitExam360CallBackHelper {
        void exitExam360();
    }


    /**
     * Confirms leaving the 360 view. The exit_message text appears with an exit_anyway positive
     * label and a cancel negative label.
     */
    public static void customAlertDialogExitExam360(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        tvMessage.setText(activity.getResources().getString(R.string.exit_message));
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        // The positive label is the leaving choice, so exitExam360 fires from the positive button
        // and Cancel keeps the user where they are.
        tvPositive.setText(activity.getResources().getString(R.string.exit_anyway));

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        tvNegative.setText(activity.getResources().getString(R.string.cancel));

        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            // Runs after dismiss in the animated path too, so the listener never
                            // sees this dialog still showing.
                            dialogExitExam360CallBackHelper.exitExam360();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    // Immediate path: close first, then report the exit.
                    alertDialog.dismiss();
                    dialogExitExam360CallBackHelper.exitExam360();
                }
            }
        });
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        // Non-cancelable, so a back press cannot bypass the exit decision; the user must pick one
        // of the two labelled buttons.
        alertDialog.setCancelable(false);
    }

    /**
     * Stores the listener that customAlertDialogStartExam's Yes button calls. It must be set
     * before the dialog is shown and tapped.
     */
    public void setDialogStartExamCallBackHelper(DialogStartExamCallBackHelper dialogStartExamCallBackHelper) {
        this.dialogStartExamCallBackHelper = dialogStartExamCallBackHelper;
    }


    /**
     * startExam takes no arguments; the exam name is used only for the prompt text.
     */
    public interface DialogStartExamCallBackHelper {
        void startExam();
    }


    /**
     * Asks whether to start the named exam, with Yes and No buttons. Yes dismisses and calls
     * startExam; No dismisses only.
     */
    public static void customAlertDialogStartExam(Activity activity, String examName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        // The message is proceed_exam, a space, examName and a question mark; for examName
        // "Biology" the tail reads " Biology?". String.concat throws NullPointerException on a
        // null argument, so examName must not be null.
        tvMessage.setText(activity.getResources().getString(R.string.proceed_exam).concat(" ").concat(examName).concat("?"));
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        // Yes and No replace the layout's default button labels for this prompt.
        tvPositive.setText(activity.getResources().getString(R.string.yes));

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        tvNegative.setText(activity.getResources().getString(R.string.no));

        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An animator, when present, defers startExam to the end of the animation;
                // otherwise the exam starts right after the dismiss in the else branch.
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            dialogStartExamCallBackHelper.startExam();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    dialogStartExamCallBackHelper.startExam();
                }
            }
        });
        // No closes the prompt and does not start anything.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Registers the three-way listener that handleTestExamStatus dispatches to.
     */
    public void setDialogTestExamCallBackHelper(DialogTestExamCallBackHelper dialogTestExamCallBackHelper) {
        this.dialogTestExamCallBackHelper = dialogTestExamCallBackHelper;
    }


    /**
     * Three outcomes. The status passed to customAlertDialogTestExam picks which one the positive
     * button triggers.
     */
    public interface DialogTestExamCallBackHelper {
        void cancelOB();

        void cancelExam();

        void startExamList();
    }


    /**
     * A generic two-button dialog whose message and both labels come from the caller. The int
     * status fixes which listener method the positive button calls, and the negative button only
     * dismisses.
     */
    public static void customAlertDialogTestExam(Activity activity, String text, String positive, String negative, int status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        tvMessage.setText(text);
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        // The caller's labels are used as given, so the button text must match the action status
        // implies.
        tvPositive.setText(positive);

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        tvNegative.setText(negative);

        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        // status is captured when the dialog is built, so the branch taken on tap cannot change
        // afterwards.
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            // Animated path: the dialog closes and then the status-selected
                            // callback runs.
                            handleTestExamStatus(status);
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    // Immediate path with the same order: dismiss, then dispatch on status.
                    handleTestExamStatus(status);
                }
            }
        });
        // The negative button never calls handleTestExamStatus, whatever status was passed.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Maps status to a callback: 0 calls startExamList, 1 calls cancelOB, and any other value, for
     * example 2 or -1, falls through to cancelExam. It reads the static slot, so
     * setDialogTestExamCallBackHelper must have run before the tap.
     */
    private static void handleTestExamStatus(int status) {
        if (status == 0) dialogTestExamCallBackHelper.startExamList();
        else if (status == 1) dialogTestExamCallBackHelper.cancelOB();
        else dialogTestExamCallBackHelper.cancelExam();
    }

    /**
     * Registers the listener that customAlertDialogProfileVerif's Continue button calls.
     */
    public void setDialogProfileVerifCallBackHelper(DialogProfileVerifCallBackHelper dialogProfileVerifCallBackHelper) {
        this.dialogProfileVerifCallBackHelper = dialogProfileVerifCallBackHelper;
    }


    /**
     * Invoked after the profile prompt closes on Continue.
     */
    public interface DialogProfileVerifCallBackHelper {
        void startProfileVerification();
    }


    /**
     * Offers to start profile verification with the proceed_profile text. Continue dismisses and
     * calls startProfileVerification; Cancel only dismisses.
     */
    public static void customAlertDialogProfileVerif(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        tvMessage.setText(activity.getResources().getString(R.string.proceed_profile));
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        tvPositive.setText(activity.getResources().getString(R.string.Continue));

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        tvNegative.setText(activity.getResources().getString(R.string.cancel));

        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an animator exists, verification begins in its end listener; otherwise
                // immediately after dismiss.
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            dialogProfileVerifCallBackHelper.startProfileVerification();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    dialogProfileVerifCallBackHelper.startProfileVerification();
                }
            }
        });
        // Cancel skips verification entirely and reports nothing.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Registers the listener that receives the typed cancellation reason from
     * customAlertDialogCancelExam.
     */
    public void setDialogCancelExamCallBackHelper(DialogCancelExamCallBackHelper dialogCancelExamCallBackHelper) {
        this.dialogCancelExamCallBackHelper = dialogCancelExamCallBackHelper;
    }


    /**
     * comment is always non-empty when this is called from the submit handler below, because that
     * handler checks for empty text first.
     */
    public interface DialogCancelExamCallBackHelper {
        void cancelExam(String comment);
    }


    /**
     * Collects a free-text reason in cancel_dialog before cancelling. Submit validates the text
     * and keeps the dialog open on empty input, while exit simply closes it.
     */
    public static void customAlertDialogCancelExam(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.cancel_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView title = customAlertDialogView.findViewById(R.id.title);
        title.setTypeface(appTypeFace.getRoboto_Bold());

        TextView submit = customAlertDialogView.findViewById(R.id.submit);
        submit.setTypeface(appTypeFace.getRoboto_Regular());

        TextView exit = customAlertDialogView.findViewById(R.id.exit);
        exit.setTypeface(appTypeFace.getRoboto_Regular());

        // The reason field. Its text is read when submit is tapped rather than when the dialog is
        // built, so it reflects what the user typed.
        EditText comment = customAlertDialogView.findViewById(R.id.comment);
        comment.setTypeface(appTypeFace.getRoboto_Regular());
        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before any branch, so it closes whether the text passes
                // validation or not.
                SystemRequirement.hideKeyboard(activity);
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // The text is read again here, at the end of the animation, so the
                            // value passed on is what the field holds at that moment.
                            if (!TextUtils.isEmpty(comment.getText().toString())) {
                                dialogCancelExamCallBackHelper.cancelExam(comment.getText().toString());

                                alertDialog.dismiss();
                            } else {
                                comment.setError(activity.getResources()
                                        .getString(R.string.comment_empty));
                            }
                        }
                    });
                    // The animation starts only for non-empty text. With empty text the error
                    // appears at once and the dialog stays open.
                    if (!TextUtils.isEmpty(comment.getText().toString())) {
                        if (!animHide[0].isStarted())
                            animHide[0].start();
                    } else {
                        comment.setError(activity.getResources()
                                .getString(R.string.comment_empty));
                    }

                } else {
                    // TextUtils.isEmpty treats only null or zero-length text as empty, so a single
                    // space passes and is sent as " ". The callback receives the text before
                    // dismiss is called, so it runs while the dialog is still on screen.
                    if (!TextUtils.isEmpty(comment.getText().toString())) {
                        dialogCancelExamCallBackHelper.cancelExam(comment.getText().toString());
                        alertDialog.dismiss();
                    } else {
                        // setError attaches the comment_empty message to the field. Because
                        // dismiss is not called and the dialog is non-cancelable, the user stays
                        // on it to try again or tap exit.
                        comment.setError(activity.getResources()
                                .getString(R.string.comment_empty));
                    }
                }
            }
        });
        // Exit also hides the keyboard and then closes the dialog without calling cancelExam.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemRequirement.hideKeyboard(activity);
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Shows the low-battery notice: a battery_issue message and one grant button that only closes
     * it. No listener interface is involved.
     */
    public static void customLowBatteryError(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.battery_low_error, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView title = customAlertDialogView.findViewById(R.id.tv_head);
        title.setTypeface(appTypeFace.getRoboto_Bold());
        TextView message = customAlertDialogView.findViewById(R.id.message);
        message.setTypeface(appTypeFace.getRoboto_Regular());
        TextView grant = customAlertDialogView.findViewById(R.id.grant);
        grant.setTypeface(appTypeFace.getRoboto_Bold());
        // The message text is set after the typefaces; the order does not matter here, since both
        // only configure the same TextView.
        message.setText(activity.getResources()
                .getString(R.string.battery_issue));

        // Stored in the static field instead of a local, so the dialog can be reached after this
        // method returns.
        alertDialogBattery = builder.create();
        final Animator[] animHide = {null};
        // show is called unconditionally, so the activity must still be able to host a window when
        // this runs.
        alertDialogBattery.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);
        });
        // The grant button is the only exit, because the dialog is made non-cancelable below.
        grant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialogBattery.dismiss();

                        }
                    });
                    alertDialogBattery.dismiss();
                    if (!animHide[0].isStarted())
                        animHide[0].start();

                } else {
                    // Dismissal goes through the static field rather than a local, so it acts on
                    // whatever dialog the field holds at the moment of the tap.
                    alertDialogBattery.dismiss();
                }
            }
        });
        alertDialogBattery.setCancelable(false);
    }

    /**
     * Registers the listener that customAlertDialogPermissionDeny's grant button calls.
     */
    public void setDialogPermissionDenyCallBackHelper(DialogPermissionDenyCallBackHelper dialogPermissionDenyCallBackHelper) {
        this.dialogPermissionDenyCallBackHelper = dialogPermissionDenyCallBackHelper;
    }


    /**
     * Invoked after the permission dialog closes, so a new permission request is not shown over
     * it.
     */
    public interface DialogPermissionDenyCallBackHelper {
        void startPermissionRequest();
    }


    /**
     * Explains a denied permission using the permission_denied layout's own message text. Grant
     * dismisses and calls startPermissionRequest; cancel only dismisses.
     */
    public static void customAlertDialogPermissionDeny(Context activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.permission_denied, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView message = customAlertDialogView.findViewById(R.id.message);
        message.setTypeface(appTypeFace.getRoboto_Regular());
        TextView grant = customAlertDialogView.findViewById(R.id.grant);
        grant.setTypeface(appTypeFace.getRoboto_Bold());
        TextView cancel = customAlertDialogView.findViewById(R.id.cancel);
        cancel.setTypeface(appTypeFace.getRoboto_Bold());
        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        // The Context is cast to Activity for the isFinishing check, so callers must pass an
        // Activity or the cast throws ClassCastException.
        if (!((Activity) activity).isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        grant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an animator is present, the permission request waits for it to finish;
                // otherwise it follows the dismiss directly.
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            dialogPermissionDenyCallBackHelper.startPermissionRequest();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    dialogPermissionDenyCallBackHelper.startPermissionRequest();
                }
            }
        });
        // Cancel closes the dialog without asking for the permission again.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Registers the listener that customAlertDialogLocation's Continue button notifies.
     */
    public void setDialogLocationCallbackHelper(DialogLocationCallBackHelper dialogLocationCallBackHelper) {
        this.dialogLocationCallBackHelper = dialogLocationCallBackHelper;
    }


    /**
     * Called after the location prompt closes on Continue.
     */
    public interface DialogLocationCallBackHelper {
        void gpsEnabled();
    }


    /**
     * Asks the user to enable GPS with the gps_enable_msg text. Continue dismisses and calls
     * gpsEnabled; Cancel only dismisses.
     */
    public static void customAlertDialogLocation(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        tvMessage.setText(activity.getResources().getString(R.string.gps_enable_msg));
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        tvPositive.setText(activity.getResources().getString(R.string.Continue));

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        tvNegative.setText(activity.getResources().getString(R.string.cancel));

        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an animator, gpsEnabled runs at the end of the animation; without one,
                // right after dismiss.
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            dialogLocationCallBackHelper.gpsEnabled();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    dialogLocationCallBackHelper.gpsEnabled();
                }
            }
        });
        // Cancel leaves location state to the caller; nothing is reported.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Registers the listener that customAlertDialogNotifBlocker's Continue button calls.
     */
    public void setDialogNotifBlockerCallbackHelper(DialogNotifBlockerCallBackHelper dialogNotifBlockerCallBackHelper) {
        this.dialogNotifBlockerCallBackHelper = dialogNotifBlockerCallBackHelper;
    }


    /**
     * Invoked after the notification-access prompt closes.
     */
    public interface DialogNotifBlockerCallBackHelper {
        void goToSettings();
    }


    /**
     * Prompts for notification access with the enable_notification_access text. Continue dismisses
     * and calls goToSettings; Cancel only dismisses.
     */
    public static void customAlertDialogNotifBlocker(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        tvMessage.setText(activity.getResources().getString(R.string.enable_notification_access));
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        tvPositive.setText(activity.getResources().getString(R.string.Continue));

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        tvNegative.setText(activity.getResources().getString(R.string.cancel));

        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An animator, if set, defers goToSettings until it ends; otherwise the listener
                // is called straight after dismiss.
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            dialogNotifBlockerCallBackHelper.goToSettings();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    dialogNotifBlockerCallBackHelper.goToSettings();
                }
            }
        });
        // Cancel dismisses only, so the caller is not told the user declined.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Registers the listener that customAlertDialogOverlay's only button calls.
     */
    public void setDialogOverlayCallbackHelper(DialogOverlayCallBackHelper dialogOverlayCallBackHelper) {
        this.dialogOverlayCallBackHelper = dialogOverlayCallBackHelper;
    }


    /**
     * Invoked after the overlay notice closes.
     */
    public interface DialogOverlayCallBackHelper {
        void overlayContinue();
    }


    /**
     * Shows the overlay_msg notice with a single Continue button, which dismisses and then calls
     * overlayContinue.
     */
    public static void customAlertDialogOverlay(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        tvMessage.setText(activity.getResources().getString(R.string.overlay_msg));
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        tvPositive.setText(activity.getResources().getString(R.string.Continue));

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        tvNegative.setText(activity.getResources().getString(R.string.cancel));
        // The negative button is hidden and gets no listener. Together with setCancelable(false),
        // this makes Continue the only way to close the dialog, so overlayContinue always follows
        // a close triggered from inside it.
        tvNegative.setVisibility(View.GONE);
        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        // The same deferred-or-immediate pattern as the other dialogs: the end listener when an
        // animator exists, else a direct dismiss followed by the callback.
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            dialogOverlayCallBackHelper.overlayContinue();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    dialogOverlayCallBackHelper.overlayContinue();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Registers the listener that customAlertDialogExamRoom's Continue button calls.
     */
    public void setDialogExamRoomCallbackHelper(DialogExamRoomCallBackHelper dialogExamRoomCallBackHelper) {
        this.dialogExamRoomCallBackHelper = dialogExamRoomCallBackHelper;
    }


    /**
     * Invoked after the room-scan prompt closes on Continue.
     */
    public interface DialogExamRoomCallBackHelper {
        void startroomscan();
    }


    /**
     * Asks whether to proceed to the exam room scan with the proceed_examroom text. Continue
     * dismisses and calls startroomscan; Cancel only dismisses.
     */
    public static void customAlertDialogExamRoom(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        tvMessage.setText(activity.getResources().getString(R.string.proceed_examroom));
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        tvPositive.setText(activity.getResources().getString(R.string.Continue));

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        tvNegative.setText(activity.getResources().getString(R.string.cancel));

        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an animator is set, startroomscan waits for its end; otherwise the scan
                // starts right after dismiss.
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            dialogExamRoomCallBackHelper.startroomscan();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    dialogExamRoomCallBackHelper.startroomscan();
                }
            }
        });
        // Cancel closes without starting a scan.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Registers the listener that customAlertDialogCompleteExam's Continue button calls.
     */
    public void setDialogCompleteExamCallBackHelper(DialogCompleteExamCallBackHelper dialogCompleteExamCallBackHelper) {
        this.dialogCompleteExamCallBackHelper = dialogCompleteExamCallBackHelper;
    }


    /**
     * Invoked after the completion prompt closes on Continue.
     */
    public interface DialogCompleteExamCallBackHelper {
        void CompleteExam();
    }


    /**
     * Confirms finishing the exam with the examcomplete_msg text. Continue dismisses and calls
     * CompleteExam; Cancel only dismisses.
     */
    public static void customAlertDialogCompleteExam(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        tvMessage.setText(activity.getResources().getString(R.string.examcomplete_msg));
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        tvPositive.setText(activity.getResources().getString(R.string.Continue));

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        tvNegative.setText(activity.getResources().getString(R.string.cancel));

        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An animator, if present, defers CompleteExam to its end; otherwise completion is
                // reported right after dismiss.
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            dialogCompleteExamCallBackHelper.CompleteExam();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    dialogCompleteExamCallBackHelper.CompleteExam();
                }
            }
        });
        // Cancel leaves the exam running and reports nothing.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Shows a message-only success dialog and closes it two seconds later if TestActivity reports
     * it is still alive. The whole build is wrapped in a try, so any exception is printed rather
     * than passed to the caller.
     */
    public static void customAlertDialogSuccess(Activity activity, String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final View customAlertDialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.success_dialog_layout, null);
            builder.setView(customAlertDialogView);
            AppTypeFace appTypeFace = new AppTypeFace(activity);
            TextView message = customAlertDialogView.findViewById(R.id.message);
            message.setTypeface(appTypeFace.getRoboto_Regular());
            // msg is shown as given; the caller decides the wording.
            message.setText(msg);

            final AlertDialog alertDialog = builder.create();
            final Animator[] animHide = {null};
            // If the activity is finishing, the dialog is never shown. The isShowing check in the
            // delayed task then fails, and that task does nothing.
            if (!activity.isFinishing())
                alertDialog.show();
            try {
                customAlertDialogView.post(() -> {
                    int cx = customAlertDialogView.getWidth() / 2;
                    int cy = customAlertDialogView.getHeight() / 2;
                    float finalRadius = (float) Math.hypot(cx, cy);
                });
            } catch (Exception e) {
                e.getMessage();
            }

            // Auto-dismiss after two seconds if the test screen is still alive
            new Handler().postDelayed(() -> {
                // The no-argument Handler binds to the calling thread's Looper, so this method
                // must run on a Looper thread such as the main thread. The delay is 2000
                // milliseconds. If activity_exist is false or the dialog is no longer showing,
                // nothing happens; nothing else in this method closes the dialog later.
                if (TestActivity.activity_exist && alertDialog.isShowing()) {
                    if (animHide[0] != null) {
                        animHide[0].addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                alertDialog.dismiss();
                            }
                        });
                        if (!animHide[0].isStarted())
                            animHide[0].start();
                    } else {
                        alertDialog.dismiss();
                    }
                }
            }, 2000);
            alertDialog.setCancelable(false);
        } catch (Exception e) {
            // Any exception while building or showing, such as a view missing from
            // success_dialog_layout, is printed and swallowed, so the caller gets no signal that
            // the dialog failed.
            e.printStackTrace();
        }

    }

    /**
     * Stores the exam-ID callback.
     */
    public void setDialogGetExamIDCallBackHelper(DialogGetExamIDCallBackHelper dialogGetExamIDCallBackHelper) {
        // Like the other setters, this writes the shared static slot that getExamID's positive
        // handler reads at tap time.
        this.dialogGetExamIDCallBackHelper = dialogGetExamIDCallBackHelper;
    }


    /**
     * startRoomscan receives the typed exam ID; showInvalidMsg is called instead when the field is
     * empty.
     */
    public interface DialogGetExamIDCallBackHelper {
        void startRoomscan(String examId);

        void showInvalidMsg();
    }


    /**
     * Prompts for an exam ID in helper_exam_id_fetch_dialog. The positive button closes the dialog
     * and then either passes the text on or reports it as invalid; the negative button only closes
     * it.
     */
    public static void getExamID(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.helper_exam_id_fetch_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);

        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        EditText et_examid = customAlertDialogView.findViewById(R.id.et_examid);
        // The input field uses the medium weight, unlike the regular message and the bold buttons.
        et_examid.setTypeface(appTypeFace.getRoboto_Medium());
        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        // Focus is requested only when the dialog is actually shown, which places the caret in the
        // ID field.
        if (!activity.isFinishing()) {
            alertDialog.show();
            et_examid.requestFocus();
        }
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the animated path, the ID is read after the animation ends, so the value
                // passed on is the field's text at that time.
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            if (!et_examid.getText().toString().isEmpty()) {
                                dialogGetExamIDCallBackHelper.startRoomscan(et_examid.getText().toString());
                            } else dialogGetExamIDCallBackHelper.showInvalidMsg();
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    // Dismiss runs before the check, so an empty entry still closes the dialog and
                    // leaves re-prompting to showInvalidMsg. Only zero-length text counts as
                    // invalid; " 42 " is passed on untrimmed.
                    alertDialog.dismiss();
                    if (!et_examid.getText().toString().isEmpty()) {
                        dialogGetExamIDCallBackHelper.startRoomscan(et_examid.getText().toString());
                    } else dialogGetExamIDCallBackHelper.showInvalidMsg();
                }
            }
        });
        // Cancel closes the prompt and calls neither startRoomscan nor showInvalidMsg.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
    }

    /**
     * Registers the listener that customAlertDialogScanQRCOde calls from both of its buttons.
     */
    public void setDialogScanResponseCallBackHelper(DialogScanResponseCallBackHelper dialogScanResponseCallBackHelper) {
        this.dialogScanResponseCallBackHelper = dialogScanResponseCallBackHelper;
    }


    /**
     * starRoomScan and messageCopy both receive the scanned text; restartScan takes no argument
     * and is called on cancel.
     */
    public interface DialogScanResponseCallBackHelper {
        void starRoomScan(String msg);

        void messageCopy(String msg);

        void restartScan();
    }


    /**
     * Confirms what to do with a scanned QR payload. With isCopy true, the prompt quotes the
     * payload and Continue calls messageCopy. Otherwise the room-scan prompt is shown and Continue
     * calls starRoomScan. Cancel calls restartScan in both modes.
     */
    public static void customAlertDialogScanQRCOde(Activity activity, boolean isCopy, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customAlertDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_message_dialog, null);
        builder.setView(customAlertDialogView);
        AppTypeFace appTypeFace = new AppTypeFace(activity);
        TextView tvMessage = customAlertDialogView.findViewById(R.id.tvMsg);
        if (isCopy) {
            // For msg ABC123 the text is the proceed_copy string, a line break, then 'ABC123' in
            // single quotes. A null msg would appear as the word null, since string concatenation
            // converts it.
            tvMessage.setText(activity.getResources().getString(R.string.proceed_copy) + "\n'" + msg + "'");
        } else {
            // In this mode msg is not displayed but is still passed to starRoomScan when Continue
            // is tapped.
            tvMessage.setText(activity.getResources().getString(R.string.proceed_examroom));
        }
        tvMessage.setTypeface(appTypeFace.getRoboto_Regular());
        TextView tvPositive = customAlertDialogView.findViewById(R.id.tv_positve);
        tvPositive.setTypeface(appTypeFace.getRoboto_Bold());
        tvPositive.setText(activity.getResources().getString(R.string.Continue));

        TextView tvNegative = customAlertDialogView.findViewById(R.id.tv_negative);
        tvNegative.setTypeface(appTypeFace.getRoboto_Bold());
        tvNegative.setText(activity.getResources().getString(R.string.cancel));

        final AlertDialog alertDialog = builder.create();
        final Animator[] animHide = {null};
        if (!activity.isFinishing())
            alertDialog.show();
        customAlertDialogView.post(() -> {
            int cx = customAlertDialogView.getWidth() / 2;
            int cy = customAlertDialogView.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            // isCopy was captured when the dialog was built, so the callback
                            // chosen here always matches the prompt the user saw.
                            if (isCopy) {
                                dialogScanResponseCallBackHelper.messageCopy(msg);
                            } else {
                                dialogScanResponseCallBackHelper.starRoomScan(msg);
                            }
                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    if (isCopy) {
                        dialogScanResponseCallBackHelper.messageCopy(msg);
                    } else {
                        dialogScanResponseCallBackHelper.starRoomScan(msg);
                    }
                }
            }
        });
        // Unlike most dialogs here, cancelling is not silent: the scan listener is told to
        // restart, so its slot must be set even for a cancel tap.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animHide[0] != null) {
                    animHide[0].addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            alertDialog.dismiss();
                            dialogScanResponseCallBackHelper.restartScan();

                        }
                    });
                    if (!animHide[0].isStarted())
                        animHide[0].start();
                } else {
                    alertDialog.dismiss();
                    // Dismiss runs before restartScan, so a new scan starts with this dialog
                    // already closed.
                    dialogScanResponseCallBackHelper.restartScan();

                }
            }
        });
        // Non-cancelable, so every close of this dialog goes through one of the two handlers and
        // always produces exactly one callback.
        alertDialog.setCancelable(false);
    }
}
