/*
 * Inflates the generic login text-input form layout and holds typed references to its title, two
 * notices, text field, text input layout and two buttons. The static inflate method builds each
 * instance: it inflates the layout without attaching it, then looks up seven child views by ID in
 * a fixed order. If all are found it passes them to the constructor; otherwise it throws, naming
 * the first ID it could not find. getRoot exposes the inflated FrameLayout so a caller can place
 * or return it.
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

public final class FragmentLoginGenericTextInputFormBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; every other field refers to a view found beneath it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loginGenericTextInputFormNotice;

  @NonNull
  public final TextView loginGenericTextInputFormNotice2;

  @NonNull
  public final Button loginGenericTextInputFormOtherButton;

  @NonNull
  public final Button loginGenericTextInputFormSubmit;

  @NonNull
  public final TextInputEditText loginGenericTextInputFormTextInput;

  @NonNull
  public final TextInputLayout loginGenericTextInputFormTil;

  @NonNull
  public final TextView loginGenericTextInputFormTitle;

  /**
   * Stores the views exactly as given and checks none of them; inflate is what ensures each one
   * was found before calling this.
   */
  public FragmentLoginGenericTextInputFormBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loginGenericTextInputFormNotice,
      @NonNull TextView loginGenericTextInputFormNotice2,
      @NonNull Button loginGenericTextInputFormOtherButton, @NonNull Button loginGenericTextInputFormSubmit,
      @NonNull TextInputEditText loginGenericTextInputFormTextInput,
      @NonNull TextInputLayout loginGenericTextInputFormTil, @NonNull TextView loginGenericTextInputFormTitle) {
    this.rootView = rootView;
    this.loginGenericTextInputFormNotice = loginGenericTextInputFormNotice;
    this.loginGenericTextInputFormNotice2 = loginGenericTextInputFormNotice2;
    this.loginGenericTextInputFormOtherButton = loginGenericTextInputFormOtherButton;
    this.loginGenericTextInputFormSubmit = loginGenericTextInputFormSubmit;
    this.loginGenericTextInputFormTextInput = loginGenericTextInputFormTextInput;
    this.loginGenericTextInputFormTil = loginGenericTextInputFormTil;
    this.loginGenericTextInputFormTitle = loginGenericTextInputFormTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same FrameLayout on every call, the one inflate passed in.
    return rootView;
  }

  @NonNull
  public static FragmentLoginGenericTextInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the view is not added to parent; a non-null parent only supplies
    // layout parameters, and the caller must attach the returned root itself.
    View rootView = inflater.inflate(R.layout.fragment_login_generic_text_input_form, parent, false);
    // Holds the ID of the lookup in progress; when a lookup fails, the break leaves it set to that
    // ID for the error path below.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // exception after it.
    missingId: {
      id = R.id.loginGenericTextInputFormNotice;
      // findChildViewById yields null when no view with this ID lies below the root, which sends
      // control to the error path.
      TextView loginGenericTextInputFormNotice = ViewBindings.findChildViewById(rootView, id);
      if (loginGenericTextInputFormNotice == null) {
        break missingId;
      }

      id = R.id.loginGenericTextInputFormNotice2;
      TextView loginGenericTextInputFormNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (loginGenericTextInputFormNotice2 == null) {
        break missingId;
      }

      id = R.id.loginGenericTextInputFormOtherButton;
      Button loginGenericTextInputFormOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (loginGenericTextInputFormOtherButton == null) {
        break missingId;
      }

      id = R.id.loginGenericTextInputFormSubmit;
      Button loginGenericTextInputFormSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginGenericTextInputFormSubmit == null) {
        break missingId;
      }

      id = R.id.loginGenericTextInputFormTextInput;
      // The result is assigned to the declared type without a check, so a view with this ID but of
      // another class fails with ClassCastException rather than the missing-view exception.
      TextInputEditText loginGenericTextInputFormTextInput = ViewBindings.findChildViewById(rootView, id);
      if (loginGenericTextInputFormTextInput == null) {
        break missingId;
      }

      id = R.id.loginGenericTextInputFormTil;
      TextInputLayout loginGenericTextInputFormTil = ViewBindings.findChildViewById(rootView, id);
      if (loginGenericTextInputFormTil == null) {
        break missingId;
      }

      id = R.id.loginGenericTextInputFormTitle;
      TextView loginGenericTextInputFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginGenericTextInputFormTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout's root view is not a FrameLayout.
      return new FragmentLoginGenericTextInputFormBinding((FrameLayout) rootView,
          loginGenericTextInputFormNotice, loginGenericTextInputFormNotice2,
          loginGenericTextInputFormOtherButton, loginGenericTextInputFormSubmit,
          loginGenericTextInputFormTextInput, loginGenericTextInputFormTil,
          loginGenericTextInputFormTitle);
    }
    // Only the first missing ID is reported, because lookups stop at the first null: if both the
    // notice and the submit button were absent, the message names the notice's resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, so a layout that
    // lacks a required view fails here at inflation rather than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
