/*
 * Binds the dialog_fail layout's CardView root to its image and message views. The inflate
 * overloads inflate the layout and hand the root to bind, which looks up lottiecamera and then
 * message. A binding is built only when both are found; otherwise a NullPointerException names the
 * first missing id.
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

public final class DialogFailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView lottiecamera;

  @NonNull
  public final TextView message;

  private DialogFailBinding(@NonNull CardView rootView, @NonNull ImageView lottiecamera,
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
  public static DialogFailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is built without a container's layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. It is added by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFailBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a failed lookup reports the missing view.
    int id;
    // If both views are absent, the error names lottiecamera, since it is looked up first.
    missingId: {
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

      // The root must be a CardView, or the cast throws before the binding exists.
      return new DialogFailBinding((CardView) rootView, lottiecamera, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
