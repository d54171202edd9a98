/*
 * Wraps the success_dialog_layout view tree, whose root must be a CardView holding an ImageView
 * lottiecamera and a TextView message. inflate builds the tree and optionally attaches it. bind
 * looks up the two children in order and constructs the binding only when both are found.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class SuccessDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView lottiecamera;

  @NonNull
  public final TextView message;

  private SuccessDialogLayoutBinding(@NonNull CardView rootView, @NonNull ImageView lottiecamera,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.lottiecamera = lottiecamera;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no parent, and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.success_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so if both children are absent, only lottiecamera is reported.
      id = R.id.lottiecamera;
      ImageView lottiecamera = rootView.findViewById(id);
      if (lottiecamera == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The root is cast to CardView; a root of another type throws ClassCastException instead of
      // returning a binding.
      return new SuccessDialogLayoutBinding((CardView) rootView, lottiecamera, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
