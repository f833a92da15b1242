package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Exposes just the root LinearLayout and the passphrase field. getRoot returns the LinearLayout
 * passed to the constructor.
 */
public final class DialogImportE2eKeysBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dialogE2eKeysPassphraseEditText;

  public DialogImportE2eKeysBinding(@NonNull LinearLayout rootView,
      @NonNull Button importButton, @NonNull TextInputEditText dialogE2eKeysPassphraseEditText,
      @NonNull TextView instructionTextView) {
    this.rootView = rootView;
    this.dialogE2eKeysPassphraseEditText = dialogE2eKeysPassphraseEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
