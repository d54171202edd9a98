/*
 * Holds typed references to the views of the setting_activity layout so callers avoid repeated
 * lookups. Either inflate overload inflates the layout and hands the root to bind, which finds
 * each required child by ID and builds the instance through the private constructor. bind can also
 * be called directly on a view that is already inflated. The root must be a FrameLayout, and every
 * field is set once at construction and never reassigned.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SettingActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns the view a caller attaches to a
   * window or container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlTheme;

  @NonNull
  public final SwitchCompat scTheme;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final View viewSettingsBelow;

  @NonNull
  public final View viewThemeBelow;

  private SettingActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout rlLanguage, @NonNull RelativeLayout rlTheme,
      @NonNull SwitchCompat scTheme, @NonNull Spinner spinnerLanguage, @NonNull TextView title,
      @NonNull TextView tvLanguage, @NonNull TextView tvTheme, @NonNull View viewSettingsBelow,
      @NonNull View viewThemeBelow) {
    this.rootView = rootView;
    this.back = back;
    this.rlLanguage = rlLanguage;
    this.rlTheme = rlTheme;
    this.scTheme = scTheme;
    this.spinnerLanguage = spinnerLanguage;
    this.title = title;
    this.tvLanguage = tvLanguage;
    this.tvTheme = tvTheme;
    this.viewSettingsBelow = viewSettingsBelow;
    this.viewThemeBelow = viewThemeBelow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against any container, and the
    // returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent is used only to build layout params; attaching
    // happens separately below, and attachToParent true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a failed lookup it still names the missing view
    // for the error message.
    int id;
    // The first null lookup breaks out of this labelled block, skipping the constructor and
    // falling through to the throw. For example, if rl_theme is absent, back and rl_language
    // succeed, id equals R.id.rl_theme at the break, and the message names that resource.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = rootView.findViewById(id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_theme;
      RelativeLayout rlTheme = rootView.findViewById(id);
      if (rlTheme == null) {
        break missingId;
      }

      id = R.id.sc_theme;
      SwitchCompat scTheme = rootView.findViewById(id);
      if (scTheme == null) {
        break missingId;
      }

      id = R.id.spinner_language;
      Spinner spinnerLanguage = rootView.findViewById(id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = rootView.findViewById(id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.view_settings_below;
      View viewSettingsBelow = rootView.findViewById(id);
      if (viewSettingsBelow == null) {
        break missingId;
      }

      id = R.id.view_theme_below;
      View viewThemeBelow = rootView.findViewById(id);
      if (viewThemeBelow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SettingActivityBinding((FrameLayout) rootView, back, rlLanguage, rlTheme, scTheme,
          spinnerLanguage, title, tvLanguage, tvTheme, viewSettingsBelow, viewThemeBelow);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
