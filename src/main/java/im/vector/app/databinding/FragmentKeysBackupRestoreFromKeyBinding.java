/*
 * Binds the screen for restoring a key backup from a typed key, rooted in a ScrollView: the key
 * input field and its layout, an import image and the restore button. inflate creates the tree and
 * always finishes in bind, which can also bind a tree inflated elsewhere. bind requires all four
 * views and throws, naming the first one missing.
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
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentKeysBackupRestoreFromKeyBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextInputLayout keyInputLayout;
    public final TextInputEditText keyTextEdit;
    public final ImageView keysBackupImport;
    public final Button keysRestoreButton;

    /**
     * Parameters follow field order, root first; nothing is validated, so callers other than bind
     * must pass real views.
     */
    public FragmentKeysBackupRestoreFromKeyBinding(ScrollView rootView, TextInputLayout keyInputLayout, TextInputEditText keyTextEdit, ImageView keysBackupImport, Button keysRestoreButton) {
        this.rootView = rootView;
        this.keyInputLayout = keyInputLayout;
        this.keyTextEdit = keyTextEdit;
        this.keysBackupImport = keysBackupImport;
        this.keysRestoreButton = keysRestoreButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentKeysBackupRestoreFromKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeysBackupRestoreFromKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attachment lets the parent supply layout params while keeping the returned
    // view the layout root.
    View root = inflater.inflate(R.layout.fragment_keys_backup_restore_from_key, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeysBackupRestoreFromKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.keyInputLayout;
      TextInputLayout keyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyInputLayout == null) {
        break missingId;
      }

      id = R.id.keyTextEdit;
      TextInputEditText keyTextEdit = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this order and stop at the first null. If keyInputLayout is present but
      // keyTextEdit is not, the exception names keyTextEdit, and the last two views are never
      // searched.
      if (keyTextEdit == null) {
        break missingId;
      }

      id = R.id.keysBackupImport;
      ImageView keysBackupImport = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupImport == null) {
        break missingId;
      }

      id = R.id.keysRestoreButton;
      Button keysRestoreButton = ViewBindings.findChildViewById(rootView, id);
      if (keysRestoreButton == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException when the root is of another type.
      return new FragmentKeysBackupRestoreFromKeyBinding((ScrollView) rootView, keyInputLayout, keyTextEdit, keysBackupImport, keysRestoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
