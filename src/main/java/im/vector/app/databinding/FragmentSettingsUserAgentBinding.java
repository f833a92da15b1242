/*
 * Binds the user-agent settings screen: a LinearLayout root holding a SwitchCompat, a FrameLayout
 * container and a preview TextView. inflate builds fragment_settings_user_agent, attaches it when
 * asked, and calls bind. bind resolves the three children in order and throws, naming the first
 * missing id.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

/**
 * Holds typed references to the views of the fragment_settings_user_agent layout.
 */
public final class FragmentSettingsUserAgentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat userAgentEnabled;

  @NonNull
  public final FrameLayout userAgentPreferences;

  @NonNull
  public final TextView userAgentPreview;

  public FragmentSettingsUserAgentBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat userAgentEnabled, @NonNull FrameLayout userAgentPreferences,
      @NonNull TextView userAgentPreview) {
    this.rootView = rootView;
    this.userAgentEnabled = userAgentEnabled;
    this.userAgentPreferences = userAgentPreferences;
    this.userAgentPreview = userAgentPreview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Declared to return View rather than LinearLayout, so code that needs LinearLayout methods
    // must use the public rootView field or cast.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsUserAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes only the layout params because attachToRoot is false; attachment, if wanted,
    // is the addView below.
    View root = inflater.inflate(R.layout.fragment_settings_user_agent, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsUserAgentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userAgentEnabled;
      // A view of another type under userAgentEnabled fails this cast with ClassCastException
      // instead of reaching the missing-id path.
      SwitchCompat userAgentEnabled = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (userAgentEnabled == null) {
        break missingId;
      }

      id = R.id.userAgentPreferences;
      FrameLayout userAgentPreferences = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (userAgentPreferences == null) {
        break missingId;
      }

      id = R.id.userAgentPreview;
      TextView userAgentPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userAgentPreview == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must also be a LinearLayout or the
      // cast throws.
      return new FragmentSettingsUserAgentBinding((LinearLayout) rootView, userAgentEnabled,
          userAgentPreferences, userAgentPreview);
    }
    // Example: with the switch present but the preferences container missing, id was last set to
    // userAgentPreferences, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
