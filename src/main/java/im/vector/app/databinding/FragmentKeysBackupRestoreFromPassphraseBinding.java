/*
 * Binds the passphrase restore screen under a ScrollView root: a helper text, the passphrase field
 * with its input layout, and the submit button. The one-argument inflate delegates to the
 * three-argument one, which inflates, optionally attaches, then calls bind. bind finds the four
 * views in turn and either constructs the binding or throws for the first that is absent.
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
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Fields are final, so they keep pointing at the views of the tree passed to bind, even after that
 * tree is detached.
 */
public final class FragmentKeysBackupRestoreFromPassphraseBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView helperTextWithLink;
    public final TextInputEditText keysBackupPassphraseEnterEdittext;
    public final TextInputLayout keysBackupPassphraseEnterTil;
    public final Button keysBackupRestoreWithPassphraseSubmit;

    public FragmentKeysBackupRestoreFromPassphraseBinding(ScrollView rootView, TextView helperTextWithLink, TextInputEditText keysBackupPassphraseEnterEdittext, TextInputLayout keysBackupPassphraseEnterTil, Button keysBackupRestoreWithPassphraseSubmit) {
        this.rootView = rootView;
        this.helperTextWithLink = helperTextWithLink;
        this.keysBackupPassphraseEnterEdittext = keysBackupPassphraseEnterEdittext;
        this.keysBackupPassphraseEnterTil = keysBackupPassphraseEnterTil;
        this.keysBackupRestoreWithPassphraseSubmit = keysBackupRestoreWithPassphraseSubmit;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentKeysBackupRestoreFromPassphraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the root then gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeysBackupRestoreFromPassphraseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the ScrollView root, which bind needs.
    // Attachment, when asked for, is done by addView just below.
    View root = inflater.inflate(R.layout.fragment_keys_backup_restore_from_passphrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeysBackupRestoreFromPassphraseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each check exits the block with id left at the ID just searched, so the message below always
    // names the first view that was not found.
    missingId: {
      id = R.id.helperTextWithLink;
      TextView helperTextWithLink = ViewBindings.findChildViewById(rootView, id);
      if (helperTextWithLink == null) {
        break missingId;
      }

      id = R.id.keysBackupPassphraseEnterEdittext;
      TextInputEditText keysBackupPassphraseEnterEdittext = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupPassphraseEnterEdittext == null) {
        break missingId;
      }

      id = R.id.keysBackupPassphraseEnterTil;
      TextInputLayout keysBackupPassphraseEnterTil = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupPassphraseEnterTil == null) {
        break missingId;
      }

      id = R.id.keysBackupRestoreWithPassphraseSubmit;
      Button keysBackupRestoreWithPassphraseSubmit = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupRestoreWithPassphraseSubmit == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all four views are found.
      return new FragmentKeysBackupRestoreFromPassphraseBinding((ScrollView) rootView, helperTextWithLink, keysBackupPassphraseEnterEdittext, keysBackupPassphraseEnterTil, keysBackupRestoreWithPassphraseSubmit);
    }
    // Resolves the ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
