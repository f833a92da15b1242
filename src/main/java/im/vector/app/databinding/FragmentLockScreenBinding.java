/*
 * Binds the lock screen layout: a LinearLayout root with an EditText for the code and two
 * TextViews for the title and subtitle. The single inflate overload builds fragment_lock_screen,
 * optionally attaches it, and calls bind. bind resolves the three children in order and throws
 * naming the first one missing.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

/**
 * Holds typed references to the views of the fragment_lock_screen layout.
 */
public final class FragmentLockScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText lockScreenCodeView;

  @NonNull
  public final TextView lockScreenSubtitle;

  @NonNull
  public final TextView lockScreenTitle;

  public FragmentLockScreenBinding(@NonNull LinearLayout rootView, @NonNull EditText lockScreenCodeView,
      @NonNull TextView lockScreenSubtitle, @NonNull TextView lockScreenTitle) {
    this.rootView = rootView;
    this.lockScreenCodeView = lockScreenCodeView;
    this.lockScreenSubtitle = lockScreenSubtitle;
    this.lockScreenTitle = lockScreenTitle;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent;
    // the explicit addView below then does the attaching.
    View root = inflater.inflate(R.layout.fragment_lock_screen, parent, false);
    if (attachToParent) {
      // There is no overload without a parent, and with attachToParent true a null parent makes
      // this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lockScreenCodeView;
      // The explicit cast matches the generic return type. A view of a different type under this
      // id throws ClassCastException here instead of taking the missing-id path.
      EditText lockScreenCodeView = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (lockScreenCodeView == null) {
        break missingId;
      }

      id = R.id.lockScreenSubtitle;
      TextView lockScreenSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockScreenSubtitle == null) {
        break missingId;
      }

      id = R.id.lockScreenTitle;
      TextView lockScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockScreenTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every @NonNull field of the
      // binding holds a real view.
      return new FragmentLockScreenBinding((LinearLayout) rootView, lockScreenCodeView, lockScreenSubtitle, lockScreenTitle);
    }
    // Example: if the code view exists but the subtitle does not, id was last set to
    // lockScreenSubtitle, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
