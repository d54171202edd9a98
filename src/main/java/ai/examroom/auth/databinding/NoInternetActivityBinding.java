/*
 * Gives typed access to the no_internet_activity layout, a FrameLayout root holding a
 * LottieAnimationView and a Button. Both inflate methods end in bind. bind requires nointernet and
 * then retry, and throws a NullPointerException naming the first missing ID.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class NoInternetActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView nointernet;

  @NonNull
  public final Button retry;

  private NoInternetActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView nointernet, @NonNull Button retry) {
    this.rootView = rootView;
    this.nointernet = nointernet;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to apply to, and the caller
    // attaches the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_internet_activity, parent, false);
    // A true value requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetActivityBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so the failure path reports nointernet when both views are
    // absent.
    missingId: {
      id = R.id.nointernet;
      LottieAnimationView nointernet = rootView.findViewById(id);
      if (nointernet == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; this check comes only after
      // both lookups succeed.
      return new NoInternetActivityBinding((FrameLayout) rootView, nointernet, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
