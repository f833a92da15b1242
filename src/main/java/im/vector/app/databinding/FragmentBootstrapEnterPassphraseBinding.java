/*
 * Inflates the passphrase-entry layout and binds its views in a single call. inflate builds the
 * tree without attaching it, looks up six children in a fixed order, and constructs the binding
 * from five of them plus the ConstraintLayout root. There is no bind method, so a tree inflated
 * elsewhere cannot be wrapped. Callers must add getRoot to a container themselves.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.vector.app.core.ui.views.PasswordStrengthBar;
import im.voyage.app.R;

public final class FragmentBootstrapEnterPassphraseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bootstrapDescriptionText;

  @NonNull
  public final Button bootstrapSubmit;

  @NonNull
  public final TextInputEditText ssssPassphraseEnterEdittext;

  @NonNull
  public final TextInputLayout ssssPassphraseEnterTil;

  @NonNull
  public final PasswordStrengthBar ssssPassphraseSecurityProgress;

  /**
   * Stores the five exposed views and the root. These are references only, and the constructor
   * checks nothing.
   */
  public FragmentBootstrapEnterPassphraseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bootstrapDescriptionText, @NonNull Button bootstrapSubmit,
      @NonNull TextInputEditText ssssPassphraseEnterEdittext,
      @NonNull TextInputLayout ssssPassphraseEnterTil,
      @NonNull PasswordStrengthBar ssssPassphraseSecurityProgress) {
    this.rootView = rootView;
    this.bootstrapDescriptionText = bootstrapDescriptionText;
    this.bootstrapSubmit = bootstrapSubmit;
    this.ssssPassphraseEnterEdittext = ssssPassphraseEnterEdittext;
    this.ssssPassphraseEnterTil = ssssPassphraseEnterTil;
    this.ssssPassphraseSecurityProgress = ssssPassphraseSecurityProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no attach flag. The inflater is called with attachToRoot false, so parent may be null and
   * only supplies layout params when given.
   */
  @NonNull
  public static FragmentBootstrapEnterPassphraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_bootstrap_enter_passphrase, parent, false);
    int id;
    // The same labeled-block scheme applies: id is set before each search, and a null result
    // breaks out with id naming the view that was not found.
    missingId: {
      id = R.id.bootstrapDescriptionText;
      // The explicit cast means a view of a different class under this id fails with
      // ClassCastException rather than being reported as missing.
      TextView bootstrapDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bootstrapDescriptionText == null) {
        break missingId;
      }

      id = R.id.bootstrapSubmit;
      Button bootstrapSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bootstrapSubmit == null) {
        break missingId;
      }

      // Required by the layout, but not exposed as a field.
      id = R.id.bootstrapWarningInfo;
      // If this view is absent, the whole inflate call still fails, even though the resulting
      // binding keeps no reference to it.
      TextView bootstrapWarningInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bootstrapWarningInfo == null) {
        break missingId;
      }

      id = R.id.ssss_passphrase_enter_edittext;
      TextInputEditText ssssPassphraseEnterEdittext =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (ssssPassphraseEnterEdittext == null) {
        break missingId;
      }

      id = R.id.ssss_passphrase_enter_til;
      TextInputLayout ssssPassphraseEnterTil =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (ssssPassphraseEnterTil == null) {
        break missingId;
      }

      id = R.id.ssss_passphrase_security_progress;
      PasswordStrengthBar ssssPassphraseSecurityProgress =
          (PasswordStrengthBar) ViewBindings.findChildViewById(rootView, id);
      if (ssssPassphraseSecurityProgress == null) {
        break missingId;
      }

      // Constructed only after all six lookups succeeded. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentBootstrapEnterPassphraseBinding((ConstraintLayout) rootView,
          bootstrapDescriptionText, bootstrapSubmit, ssssPassphraseEnterEdittext,
          ssssPassphraseEnterTil, ssssPassphraseSecurityProgress);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
