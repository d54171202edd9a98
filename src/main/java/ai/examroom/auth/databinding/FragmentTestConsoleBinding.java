/*
 * Wraps the test console layout, whose RelativeLayout root holds a WebView; inflate builds the
 * tree, and bind checks for the WebView before it builds the binding.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentTestConsoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout testconsole;

  @NonNull
  public final WebView webview;

  private FragmentTestConsoleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout testconsole, @NonNull WebView webview) {
    this.rootView = rootView;
    this.testconsole = testconsole;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters; attaching is done by addView, which
    // throws a NullPointerException if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.fragment_test_console, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestConsoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for by id, so testconsole and the private rootView
      // are the same object; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout testconsole = (RelativeLayout) rootView;

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentTestConsoleBinding((RelativeLayout) rootView, testconsole, webview);
    }
    // Only the webview lookup sets id, so this branch can report nothing but a missing webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
