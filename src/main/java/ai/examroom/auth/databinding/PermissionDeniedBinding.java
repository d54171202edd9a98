/*
 * Gives typed access to the permission_denied layout: two buttons and a message text view inside a
 * FrameLayout root. The inflate methods only inflate the layout and delegate to bind. bind checks
 * cancel, grant and message in that order. The first missing one is reported by resource name in a
 * NullPointerException; otherwise an instance holding all three is returned.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PermissionDeniedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button grant;

  @NonNull
  public final TextView message;

  private PermissionDeniedBinding(@NonNull FrameLayout rootView, @NonNull Button cancel,
      @NonNull Button grant, @NonNull TextView message) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.grant = grant;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout parameters, while attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.permission_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDeniedBinding bind(@NonNull View rootView) {
    // id outlives the labeled block so that the thrown message can name the lookup that failed.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.grant;
      Button grant = rootView.findViewById(id);
      if (grant == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for a root that is not a FrameLayout, after
      // all three IDs were found.
      return new PermissionDeniedBinding((FrameLayout) rootView, cancel, grant, message);
    }
    // Converts the numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
