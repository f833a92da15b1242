package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holder for the reauthentication confirm screen, rooted in a ScrollView. passwordField is the
 * TextInputEditText holding the typed text, while passwordFieldTil is its TextInputLayout wrapper,
 * which displays hint and error.
 */
public final class FragmentReauthConfirmBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView genericErrorText;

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
}
