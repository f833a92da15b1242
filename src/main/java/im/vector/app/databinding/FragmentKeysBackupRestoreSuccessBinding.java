/*
 * Binds the key backup restore success screen, whose root is a ConstraintLayout holding a done
 * button and two texts. bind finds the three children by ID and returns the binding, or throws a
 * NullPointerException naming the first ID with no matching view. Both inflate methods end in
 * bind.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentKeysBackupRestoreSuccessBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button keysBackupSetupDoneButton;
    public final TextView successDetailsText;
    public final TextView successText;

    /**
     * Stores the references unchecked; the binding is only guaranteed complete when built by bind.
     */
    public FragmentKeysBackupRestoreSuccessBinding(ConstraintLayout rootView, Button keysBackupSetupDoneButton, TextView successDetailsText, TextView successText) {
        this.rootView = rootView;
        this.keysBackupSetupDoneButton = keysBackupSetupDoneButton;
        this.successDetailsText = successDetailsText;
        this.successText = successText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentKeysBackupRestoreSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeysBackupRestoreSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_keys_backup_restore_success, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeysBackupRestoreSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out with id set to the ID under search lets one statement below build the error for
    // any of the three lookups.
    missingId: {
      id = R.id.keysBackupSetupDoneButton;
      Button keysBackupSetupDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupDoneButton == null) {
        break missingId;
      }

      id = R.id.successDetailsText;
      TextView successDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (successDetailsText == null) {
        break missingId;
      }

      id = R.id.successText;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      return new FragmentKeysBackupRestoreSuccessBinding((ConstraintLayout) rootView, keysBackupSetupDoneButton, successDetailsText, successText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
