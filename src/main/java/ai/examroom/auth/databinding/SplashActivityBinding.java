/*
 * Wraps the splash_activity layout, whose ConstraintLayout root must contain an ImageView with ID
 * ivSplashImg. inflate builds the view tree, and bind checks for that one child before
 * constructing the binding.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplashImg;

  private SplashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSplashImg) {
    this.rootView = rootView;
    this.ivSplashImg = ivSplashImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the optional addView below is the only attachment;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required lookup: a null result breaks out, skipping construction, and the throw
      // reports ivSplashImg by resource name.
      id = R.id.ivSplashImg;
      ImageView ivSplashImg = rootView.findViewById(id);
      if (ivSplashImg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new SplashActivityBinding((ConstraintLayout) rootView, ivSplashImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
