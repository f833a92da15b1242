/*
 * Binds the set-identity-server form: a LinearLayout root with a TextInputLayout, its
 * TextInputEditText and a submit Button. There is no bind method, so the single inflate both
 * builds fragment_set_identity_server and resolves the children inline. A binding can therefore
 * only come from a fresh inflation, never from an existing view. A missing child makes inflate
 * throw, naming the first id not found.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.voyage.app.R;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentSetIdentityServerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText identityServerSetDefaultAlternativeTextInput;

  @NonNull
  public final TextInputLayout identityServerSetDefaultAlternativeTil;

  @NonNull
  public final Button identityServerSetDefaultSubmit;

  // Public, so code can also build a binding directly from views it already holds, skipping the
  // lookups.
  public FragmentSetIdentityServerBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText identityServerSetDefaultAlternativeTextInput,
      @NonNull TextInputLayout identityServerSetDefaultAlternativeTil,
      @NonNull Button identityServerSetDefaultSubmit) {
    this.rootView = rootView;
    this.identityServerSetDefaultAlternativeTextInput = identityServerSetDefaultAlternativeTextInput;
    this.identityServerSetDefaultAlternativeTil = identityServerSetDefaultAlternativeTil;
    this.identityServerSetDefaultSubmit = identityServerSetDefaultSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetIdentityServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is never attached to parent; parent only supplies layout params, and the caller
    // must add getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.fragment_set_identity_server, parent, false);
    int id;
    missingId: {
      // The edit text is looked up before its enclosing TextInputLayout. If neither is present,
      // the error names the edit text's id.
      id = R.id.identityServerSetDefaultAlternativeTextInput;
      TextInputEditText identityServerSetDefaultAlternativeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (identityServerSetDefaultAlternativeTextInput == null) {
        break missingId;
      }

      id = R.id.identityServerSetDefaultAlternativeTil;
      TextInputLayout identityServerSetDefaultAlternativeTil = ViewBindings.findChildViewById(rootView, id);
      if (identityServerSetDefaultAlternativeTil == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all three views were found under the
      // freshly inflated root.
      id = R.id.identityServerSetDefaultSubmit;
      Button identityServerSetDefaultSubmit = ViewBindings.findChildViewById(rootView, id);
      if (identityServerSetDefaultSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentSetIdentityServerBinding((LinearLayout) rootView,
          identityServerSetDefaultAlternativeTextInput, identityServerSetDefaultAlternativeTil,
          identityServerSetDefaultSubmit);
    }
    // Same reporting path as in a separate bind method: id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
