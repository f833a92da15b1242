/*
 * Binds the second step of key backup setup under a ScrollView root: passphrase and confirmation
 * fields, each with its text input layout, a strength bar, a main button and a skip button. bind
 * stores the root twice, as rootView and as keysBackupRoot. The inflate methods create the tree
 * and pass the root to bind. bind casts the root first, then finds the seven children in order,
 * and throws naming the first one missing.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.vector.app.core.ui.views.PasswordStrengthBar;

public final class FragmentKeysBackupSetupStep2Binding implements ViewBinding {
    public final ScrollView rootView;
    /**
     * Not looked up by ID: bind fills it with the root itself, so it is the same object as
     * rootView.
     */
    public final ScrollView keysBackupRoot;
    public final Button keysBackupSetupStep2Button;
    public final TextInputEditText keysBackupSetupStep2PassphraseConfirmEditText;
    public final TextInputLayout keysBackupSetupStep2PassphraseConfirmTil;
    public final TextInputEditText keysBackupSetupStep2PassphraseEnterEdittext;
    public final TextInputLayout keysBackupSetupStep2PassphraseEnterTil;
    public final PasswordStrengthBar keysBackupSetupStep2PassphraseStrengthLevel;
    public final Button keysBackupSetupStep2SkipButton;

    /**
     * Nothing is checked here. Only bind guarantees that the views are present and that both root
     * arguments are the same object.
     */
    public FragmentKeysBackupSetupStep2Binding(ScrollView rootView, ScrollView keysBackupRoot, Button keysBackupSetupStep2Button, TextInputEditText keysBackupSetupStep2PassphraseConfirmEditText, TextInputLayout keysBackupSetupStep2PassphraseConfirmTil, TextInputEditText keysBackupSetupStep2PassphraseEnterEdittext, TextInputLayout keysBackupSetupStep2PassphraseEnterTil, PasswordStrengthBar keysBackupSetupStep2PassphraseStrengthLevel, Button keysBackupSetupStep2SkipButton) {
        this.rootView = rootView;
        this.keysBackupRoot = keysBackupRoot;
        this.keysBackupSetupStep2Button = keysBackupSetupStep2Button;
        this.keysBackupSetupStep2PassphraseConfirmEditText = keysBackupSetupStep2PassphraseConfirmEditText;
        this.keysBackupSetupStep2PassphraseConfirmTil = keysBackupSetupStep2PassphraseConfirmTil;
        this.keysBackupSetupStep2PassphraseEnterEdittext = keysBackupSetupStep2PassphraseEnterEdittext;
        this.keysBackupSetupStep2PassphraseEnterTil = keysBackupSetupStep2PassphraseEnterTil;
        this.keysBackupSetupStep2PassphraseStrengthLevel = keysBackupSetupStep2PassphraseStrengthLevel;
        this.keysBackupSetupStep2SkipButton = keysBackupSetupStep2SkipButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentKeysBackupSetupStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeysBackupSetupStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the ScrollView root as the returned view for bind. The parent only contributes
    // layout params, and addView below does any attachment.
    View root = inflater.inflate(R.layout.fragment_keys_backup_setup_step2, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeysBackupSetupStep2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ScrollView fails with
      // ClassCastException before missing children are checked.
      ScrollView keysBackupRoot = (ScrollView) rootView;
      // id is set before each lookup, so after a break it still names the view searched.
      id = R.id.keysBackupSetupStep2Button;
      Button keysBackupSetupStep2Button = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep2Button == null) {
        break missingId;
      }

      id = R.id.keysBackupSetupStep2PassphraseConfirmEditText;
      TextInputEditText keysBackupSetupStep2PassphraseConfirmEditText = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep2PassphraseConfirmEditText == null) {
        break missingId;
      }

      id = R.id.keysBackupSetupStep2PassphraseConfirmTil;
      TextInputLayout keysBackupSetupStep2PassphraseConfirmTil = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep2PassphraseConfirmTil == null) {
        break missingId;
      }

      id = R.id.keysBackupSetupStep2PassphraseEnterEdittext;
      TextInputEditText keysBackupSetupStep2PassphraseEnterEdittext = ViewBindings.findChildViewById(rootView, id);
      // Example: if the enter field is missing, the block is left with id equal to
      // R.id.keysBackupSetupStep2PassphraseEnterEdittext, and the three later lookups never run.
      if (keysBackupSetupStep2PassphraseEnterEdittext == null) {
        break missingId;
      }

      id = R.id.keysBackupSetupStep2PassphraseEnterTil;
      TextInputLayout keysBackupSetupStep2PassphraseEnterTil = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep2PassphraseEnterTil == null) {
        break missingId;
      }

      id = R.id.keysBackupSetupStep2PassphraseStrengthLevel;
      // The lookup's result type is taken from the variable, so a view with this ID that is not a
      // PasswordStrengthBar makes the assignment throw ClassCastException.
      PasswordStrengthBar keysBackupSetupStep2PassphraseStrengthLevel = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep2PassphraseStrengthLevel == null) {
        break missingId;
      }

      id = R.id.keysBackupSetupStep2SkipButton;
      Button keysBackupSetupStep2SkipButton = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep2SkipButton == null) {
        break missingId;
      }

      // The first argument casts rootView again; it is the same object already held as
      // keysBackupRoot.
      return new FragmentKeysBackupSetupStep2Binding((ScrollView) rootView, keysBackupRoot, keysBackupSetupStep2Button, keysBackupSetupStep2PassphraseConfirmEditText, keysBackupSetupStep2PassphraseConfirmTil, keysBackupSetupStep2PassphraseEnterEdittext, keysBackupSetupStep2PassphraseEnterTil, keysBackupSetupStep2PassphraseStrengthLevel, keysBackupSetupStep2SkipButton);
    }
    // Converts the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
