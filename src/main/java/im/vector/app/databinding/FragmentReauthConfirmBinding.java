/*
 * Binds the views of the fragment_reauth_confirm layout, a TextView, a TextInputEditText, its
 * TextInputLayout and a Button, under a ScrollView root. inflate builds the layout and optionally
 * attaches it, then passes the root to bind. bind requires all four ids and throws, naming the
 * first one absent, before any binding is built.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentReauthConfirmBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView genericErrorText;

  /**
   * passwordField and passwordFieldTil are bound as two separate views with their own ids, and
   * each is required independently by bind.
   */
  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordFieldTil;

  @NonNull
  public final Button reAuthConfirmButton;

  public FragmentReauthConfirmBinding(@NonNull ScrollView rootView,
      @NonNull TextView genericErrorText, @NonNull TextInputEditText passwordField,
      @NonNull TextInputLayout passwordFieldTil, @NonNull Button reAuthConfirmButton) {
    this.rootView = rootView;
    this.genericErrorText = genericErrorText;
    this.passwordField = passwordField;
    this.passwordFieldTil = passwordFieldTil;
    this.reAuthConfirmButton = reAuthConfirmButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReauthConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReauthConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_reauth_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReauthConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last id tried; if, say, passwordFieldTil is absent, the lookups for
    // genericErrorText and passwordField succeed and the error names passwordFieldTil.
    missingId: {
      id = R.id.genericErrorText;
      TextView genericErrorText = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorText == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordFieldTil;
      TextInputLayout passwordFieldTil = ViewBindings.findChildViewById(rootView, id);
      if (passwordFieldTil == null) {
        break missingId;
      }

      id = R.id.reAuthConfirmButton;
      Button reAuthConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (reAuthConfirmButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView.
      return new FragmentReauthConfirmBinding((ScrollView) rootView, genericErrorText, passwordField, passwordFieldTil, reAuthConfirmButton);
    }
    // Converts the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
