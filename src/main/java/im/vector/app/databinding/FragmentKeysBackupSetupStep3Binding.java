/*
 * Binds the third step of key backup setup under a ScrollView root: a recovery key text, a second
 * label, a copy button and a finish button. Both inflate methods end in bind, which can also bind
 * an existing tree. bind finds the four views in order and either constructs the binding or throws
 * a NullPointerException naming the first ID it could not find.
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

public final class FragmentKeysBackupSetupStep3Binding implements ViewBinding {
    public final ScrollView rootView;
    public final Button keysBackupSetupStep3CopyButton;
    public final Button keysBackupSetupStep3FinishButton;
    public final TextView keysBackupSetupStep3Label2;
    public final TextView keysBackupSetupStep3RecoveryKeyText;

    /**
     * References are stored unchecked; a binding from bind has every field non-null.
     */
    public FragmentKeysBackupSetupStep3Binding(ScrollView rootView, Button keysBackupSetupStep3CopyButton, Button keysBackupSetupStep3FinishButton, TextView keysBackupSetupStep3Label2, TextView keysBackupSetupStep3RecoveryKeyText) {
        this.rootView = rootView;
        this.keysBackupSetupStep3CopyButton = keysBackupSetupStep3CopyButton;
        this.keysBackupSetupStep3FinishButton = keysBackupSetupStep3FinishButton;
        this.keysBackupSetupStep3Label2 = keysBackupSetupStep3Label2;
        this.keysBackupSetupStep3RecoveryKeyText = keysBackupSetupStep3RecoveryKeyText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentKeysBackupSetupStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeysBackupSetupStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root is returned rather than the parent because attachment is never requested
    // from the inflater; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_keys_backup_setup_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeysBackupSetupStep3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view exits the block with id naming it, skipping the lookups after it.
    missingId: {
      id = R.id.keysBackupSetupStep3CopyButton;
      Button keysBackupSetupStep3CopyButton = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep3CopyButton == null) {
        break missingId;
      }

      id = R.id.keysBackupSetupStep3FinishButton;
      Button keysBackupSetupStep3FinishButton = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep3FinishButton == null) {
        break missingId;
      }

      id = R.id.keysBackupSetupStep3Label2;
      TextView keysBackupSetupStep3Label2 = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep3Label2 == null) {
        break missingId;
      }

      id = R.id.keysBackupSetupStep3RecoveryKeyText;
      TextView keysBackupSetupStep3RecoveryKeyText = ViewBindings.findChildViewById(rootView, id);
      // For instance, a layout without the recovery key text reaches the throw with id equal to
      // R.id.keysBackupSetupStep3RecoveryKeyText, after the first three lookups succeed.
      if (keysBackupSetupStep3RecoveryKeyText == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root has another type.
      return new FragmentKeysBackupSetupStep3Binding((ScrollView) rootView, keysBackupSetupStep3CopyButton, keysBackupSetupStep3FinishButton, keysBackupSetupStep3Label2, keysBackupSetupStep3RecoveryKeyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
