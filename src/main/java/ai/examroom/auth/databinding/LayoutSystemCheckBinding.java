/*
 * Binds the system check card layout, a CardView root holding a Lottie animation view and two text
 * views. inflate builds the tree, and bind resolves the three children by id. If one is missing,
 * bind throws a NullPointerException with the resource name of the first absent child.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutSystemCheckBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as LottieAnimationView, so the lookup's assignment throws ClassCastException if the
   * view under this id has a different class.
   */
  @NonNull
  public final LottieAnimationView lottiecamera;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private LayoutSystemCheckBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView lottiecamera, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.lottiecamera = lottiecamera;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSystemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSystemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters; attaching is left to addView, which throws a
    // NullPointerException on a true flag with a null parent.
    View root = inflater.inflate(R.layout.layout_system_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSystemCheckBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go lottiecamera, message, title; id is updated before each, so a missing message
    // leaves id at R.id.message and title is never searched.
    missingId: {
      id = R.id.lottiecamera;
      LottieAnimationView lottiecamera = rootView.findViewById(id);
      if (lottiecamera == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to CardView, throwing ClassCastException for any other root type.
      return new LayoutSystemCheckBinding((CardView) rootView, lottiecamera, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
