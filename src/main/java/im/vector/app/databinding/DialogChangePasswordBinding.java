/*
 * Binds the change-password dialog layout: a progress loader and, for both the old and the new
 * password, a TextInputLayout and a TextInputEditText. inflate builds the view tree and passes it
 * to bind, which finds the five views by id and either returns a binding holding all of them or
 * throws. The constructor and the rootView field are public, so callers may also assemble an
 * instance from views they already hold, with no lookup at all.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.voyage.app.R;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar changePasswordLoader;

  @NonNull
  public final TextInputEditText changePasswordNewPwdText;

  @NonNull
  public final TextInputLayout changePasswordNewPwdTil;

  @NonNull
  public final TextInputEditText changePasswordOldPwdText;

  @NonNull
  public final TextInputLayout changePasswordOldPwdTil;

  public DialogChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar changePasswordLoader,
      @NonNull TextInputEditText changePasswordNewPwdText, @NonNull TextInputLayout changePasswordNewPwdTil,
      @NonNull TextInputEditText changePasswordOldPwdText, @NonNull TextInputLayout changePasswordOldPwdTil) {
    this.rootView = rootView;
    this.changePasswordLoader = changePasswordLoader;
    this.changePasswordNewPwdText = changePasswordNewPwdText;
    this.changePasswordNewPwdTil = changePasswordNewPwdTil;
    this.changePasswordOldPwdText = changePasswordOldPwdText;
    this.changePasswordOldPwdTil = changePasswordOldPwdTil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of inflate so the call returns the inflated root itself, which bind
    // needs. addView then attaches it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // id holds the resource currently being checked. A break out of missingId leaves it on the
    // first absent view, and the code after the block turns it into the exception message.
    int id;
    missingId: {
      id = R.id.changePasswordLoader;
      ProgressBar changePasswordLoader = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLoader == null) {
        break missingId;
      }

      // Each TextInputEditText and its TextInputLayout are looked up under separate ids, so each
      // must be present. A layout with changePasswordNewPwdText but without
      // changePasswordNewPwdTil passes two checks and breaks at the third.
      id = R.id.changePasswordNewPwdText;
      TextInputEditText changePasswordNewPwdText = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNewPwdText == null) {
        break missingId;
      }

      id = R.id.changePasswordNewPwdTil;
      TextInputLayout changePasswordNewPwdTil = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNewPwdTil == null) {
        break missingId;
      }

      id = R.id.changePasswordOldPwdText;
      TextInputEditText changePasswordOldPwdText = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOldPwdText == null) {
        break missingId;
      }

      id = R.id.changePasswordOldPwdTil;
      TextInputLayout changePasswordOldPwdTil = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOldPwdTil == null) {
        break missingId;
      }

      return new DialogChangePasswordBinding((LinearLayout) rootView, changePasswordLoader, changePasswordNewPwdText,
          changePasswordNewPwdTil, changePasswordOldPwdText, changePasswordOldPwdTil);
    }
    // getResourceName expands the numeric id to its package, type and entry name, so the message
    // ends with the readable name of the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
