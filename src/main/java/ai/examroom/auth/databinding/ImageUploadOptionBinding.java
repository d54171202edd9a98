/*
 * Gives typed access to the image upload option layout, a LinearLayout root with four buttons and
 * a header text view. Both inflate overloads lead into bind, which resolves every child by id. The
 * binding is built only once all five children are found. Fields are final, so each binding stays
 * tied to the tree it was built from.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ImageUploadOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final Button btnRemovephoto;

  @NonNull
  public final TextView tvHeader;

  private ImageUploadOptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCamera,
      @NonNull Button btnCancel, @NonNull Button btnGallery, @NonNull Button btnRemovephoto,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnGallery = btnGallery;
    this.btnRemovephoto = btnRemovephoto;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageUploadOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout parameters applied; the caller places it in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageUploadOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked never to attach; the parent only supplies layout parameters, and
    // attaching happens below, which throws a NullPointerException if the flag is true and the
    // parent is null.
    View root = inflater.inflate(R.layout.image_upload_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageUploadOptionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves it at the missing view. If only
    // btn_removephoto is missing, camera, cancel and gallery are found first, then id stays at
    // R.id.btn_removephoto and the exception names it.
    int id;
    missingId: {
      id = R.id.btn_camera;
      Button btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      Button btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_removephoto;
      Button btnRemovephoto = rootView.findViewById(id);
      if (btnRemovephoto == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast, not looked up; a top element other than LinearLayout throws
      // ClassCastException.
      return new ImageUploadOptionBinding((LinearLayout) rootView, btnCamera, btnCancel, btnGallery,
          btnRemovephoto, tvHeader);
    }
    // Turns the id left by the break into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
