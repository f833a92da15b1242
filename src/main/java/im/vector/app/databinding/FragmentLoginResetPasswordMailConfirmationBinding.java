/*
 * Inflates the password reset mail-confirmation layout and binds its notice text and submit
 * button, both required. inflate checks each by ID in order and throws naming the first one
 * absent. Otherwise it wraps the FrameLayout root and both views in a new instance that getRoot
 * then exposes.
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

public final class FragmentLoginResetPasswordMailConfirmationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView resetPasswordMailConfirmationNotice;

  @NonNull
  public final Button resetPasswordMailConfirmationSubmit;

  /**
   * Assigns the root and both views as given; only inflate ensures none is null.
   */
  public FragmentLoginResetPasswordMailConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView resetPasswordMailConfirmationNotice,
      @NonNull Button resetPasswordMailConfirmationSubmit) {
    this.rootView = rootView;
    this.resetPasswordMailConfirmationNotice = resetPasswordMailConfirmationNotice;
    this.resetPasswordMailConfirmationSubmit = resetPasswordMailConfirmationSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginResetPasswordMailConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller must add getRoot to its container.
    View rootView = inflater.inflate(R.layout.fragment_login_reset_password_mail_confirmation, parent, false);
    int id;
    // A break from this block skips construction and reaches the throw below, with id naming the
    // lookup that failed.
    missingId: {
      id = R.id.resetPasswordMailConfirmationNotice;
      TextView resetPasswordMailConfirmationNotice = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordMailConfirmationNotice == null) {
        break missingId;
      }

      id = R.id.resetPasswordMailConfirmationSubmit;
      Button resetPasswordMailConfirmationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordMailConfirmationSubmit == null) {
        break missingId;
      }

      // The cast needs the layout's root view to be a FrameLayout, or it throws
      // ClassCastException.
      return new FragmentLoginResetPasswordMailConfirmationBinding((FrameLayout) rootView,
          resetPasswordMailConfirmationNotice, resetPasswordMailConfirmationSubmit);
    }
    // The notice is looked up first, so if both views are missing the message names the notice's
    // ID, not the submit button's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
