/*
 * Inflates the password reset success layout and keeps a reference to its submit button. inflate
 * also requires a view under resetPasswordSuccessNotice, but it only checks that this view exists
 * and does not store it. A missing view of either ID ends in an exception that names it.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

public final class FragmentLoginResetPasswordSuccessBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button resetPasswordSuccessSubmit;

  public FragmentLoginResetPasswordSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull Button resetPasswordSuccessSubmit) {
    this.rootView = rootView;
    this.resetPasswordSuccessSubmit = resetPasswordSuccessSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated detached from parent; the caller adds the root to a container.
    View rootView = inflater.inflate(R.layout.fragment_login_reset_password_success, parent, false);
    int id;
    missingId: {
      // Presence check only: the layout must contain this view, but the binding holds no field for
      // it.
      id = R.id.resetPasswordSuccessNotice;
      TextView resetPasswordSuccessNotice = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSuccessNotice == null) {
        break missingId;
      }

      id = R.id.resetPasswordSuccessSubmit;
      Button resetPasswordSuccessSubmit = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSuccessSubmit == null) {
        break missingId;
      }

      // Reached once both lookups succeed; the root must be a FrameLayout for the cast to pass.
      return new FragmentLoginResetPasswordSuccessBinding((FrameLayout) rootView,
          resetPasswordSuccessSubmit);
    }
    // id still holds the ID whose lookup returned null, and its resource name is put in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
