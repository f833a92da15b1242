/*
 * Inflates the reset-password layout and exposes its title, email and password fields with their
 * text input layouts, and the submit button. inflate looks up seven child views in order. Six of
 * them become fields; the view under loginNotice must exist for inflation to succeed, but the
 * binding does not keep it. If any lookup fails, inflate throws with that view's resource name
 * instead of building the binding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.voyage.app.R;

public final class FragmentLoginResetPasswordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordFieldTil;

  @NonNull
  public final TextInputEditText resetPasswordEmail;

  @NonNull
  public final TextInputLayout resetPasswordEmailTil;

  @NonNull
  public final Button resetPasswordSubmit;

  @NonNull
  public final TextView resetPasswordTitle;

  /**
   * Takes the six kept views in field order; it does not check them, relying on inflate to have
   * found each one.
   */
  public FragmentLoginResetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText passwordField, @NonNull TextInputLayout passwordFieldTil,
      @NonNull TextInputEditText resetPasswordEmail, @NonNull TextInputLayout resetPasswordEmailTil,
      @NonNull Button resetPasswordSubmit, @NonNull TextView resetPasswordTitle) {
    this.rootView = rootView;
    this.passwordField = passwordField;
    this.passwordFieldTil = passwordFieldTil;
    this.resetPasswordEmail = resetPasswordEmail;
    this.resetPasswordEmailTil = resetPasswordEmailTil;
    this.resetPasswordSubmit = resetPasswordSubmit;
    this.resetPasswordTitle = resetPasswordTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Gives the FrameLayout root that inflate created, for a caller to attach or return.
    return rootView;
  }

  @NonNull
  public static FragmentLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Not attached to parent; parent, when given, only provides layout parameters.
    View rootView = inflater.inflate(R.layout.fragment_login_reset_password, parent, false);
    int id;
    missingId: {
      // Checked first, so a layout without this notice fails before any other view is examined;
      // the found view is never passed to the constructor and cannot be reached through this
      // binding.
      id = R.id.loginNotice;
      TextView loginNotice = ViewBindings.findChildViewById(rootView, id);
      if (loginNotice == null) {
        break missingId;
      }

      id = R.id.passwordField;
      // An unchecked assignment: a view under this ID that is not a TextInputEditText throws
      // ClassCastException here.
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordFieldTil;
      TextInputLayout passwordFieldTil = ViewBindings.findChildViewById(rootView, id);
      if (passwordFieldTil == null) {
        break missingId;
      }

      id = R.id.resetPasswordEmail;
      TextInputEditText resetPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmail == null) {
        break missingId;
      }

      id = R.id.resetPasswordEmailTil;
      TextInputLayout resetPasswordEmailTil = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailTil == null) {
        break missingId;
      }

      id = R.id.resetPasswordSubmit;
      Button resetPasswordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSubmit == null) {
        break missingId;
      }

      id = R.id.resetPasswordTitle;
      TextView resetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null; casting the root requires the
      // layout's top view to be a FrameLayout.
      return new FragmentLoginResetPasswordBinding((FrameLayout) rootView, passwordField,
          passwordFieldTil, resetPasswordEmail, resetPasswordEmailTil, resetPasswordSubmit,
          resetPasswordTitle);
    }
    // The id variable still holds the failed lookup's ID, e.g. resetPasswordEmailTil when that is
    // the first one missing, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
