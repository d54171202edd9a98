/*
 * Binds the fragment_main_rect layout, whose FrameLayout root also fills the fmRect field, to a
 * CropImageView and two TextViews. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up cropImageView, takes fmRect from the root, then looks up iv_crop and
 * iv_rotate. A binding is returned only when all three lookups succeed; otherwise a
 * NullPointerException names the first absent id.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class FragmentMainRectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * The same object as the root that getRoot returns, since bind assigns it without a lookup.
   */
  @NonNull
  public final FrameLayout fmRect;

  @NonNull
  public final TextView ivCrop;

  @NonNull
  public final TextView ivRotate;

  private FragmentMainRectBinding(@NonNull FrameLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull FrameLayout fmRect, @NonNull TextView ivCrop,
      @NonNull TextView ivRotate) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.fmRect = fmRect;
    this.ivCrop = ivCrop;
    this.ivRotate = ivRotate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainRectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. It is attached explicitly
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_main_rect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainRectBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a failed lookup reports the missing view.
    int id;
    missingId: {
      id = R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      // This cast sits between lookups but cannot send control to the error path. A root of
      // another type throws a ClassCastException here instead.
      FrameLayout fmRect = (FrameLayout) rootView;

      id = R.id.iv_crop;
      // Declared as TextView, so the view with this id must be a TextView or a subclass of it.
      TextView ivCrop = rootView.findViewById(id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      TextView ivRotate = rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      // The root object is passed twice, as the private root and as fmRect.
      return new FragmentMainRectBinding((FrameLayout) rootView, cropImageView, fmRect, ivCrop,
          ivRotate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
