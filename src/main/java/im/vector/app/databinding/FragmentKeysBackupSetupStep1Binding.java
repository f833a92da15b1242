/*
 * Binds the first step of key backup setup: a ConstraintLayout root with an advanced option text,
 * a main button and a manual export button. inflate builds the tree and passes its root to bind.
 * bind looks up the three views in turn and creates the binding only when all of them exist;
 * otherwise it throws for the first missing ID.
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

public final class FragmentKeysBackupSetupStep1Binding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView keysBackupSetupStep1AdvancedOptionText;
    public final Button keysBackupSetupStep1Button;
    public final Button keysBackupSetupStep1ManualExportButton;

    /**
     * Unlike the field order, the root comes last and the two buttons come first, so callers have
     * to match parameters by type and position. Swapping the two Button arguments compiles and
     * silently exchanges the fields.
     */
    public FragmentKeysBackupSetupStep1Binding(Button keysBackupSetupStep1Button, Button keysBackupSetupStep1ManualExportButton, TextView keysBackupSetupStep1AdvancedOptionText, ConstraintLayout rootView) {
        this.rootView = rootView;
        this.keysBackupSetupStep1AdvancedOptionText = keysBackupSetupStep1AdvancedOptionText;
        this.keysBackupSetupStep1Button = keysBackupSetupStep1Button;
        this.keysBackupSetupStep1ManualExportButton = keysBackupSetupStep1ManualExportButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentKeysBackupSetupStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeysBackupSetupStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the ConstraintLayout root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_keys_backup_setup_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeysBackupSetupStep1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the ID searched last, so after a break it names the missing view, and the later
    // lookups are skipped.
    missingId: {
      id = R.id.keysBackupSetupStep1AdvancedOptionText;
      TextView keysBackupSetupStep1AdvancedOptionText = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep1AdvancedOptionText == null) {
        break missingId;
      }

      id = R.id.keysBackupSetupStep1Button;
      Button keysBackupSetupStep1Button = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep1Button == null) {
        break missingId;
      }

      id = R.id.keysBackupSetupStep1ManualExportButton;
      Button keysBackupSetupStep1ManualExportButton = ViewBindings.findChildViewById(rootView, id);
      if (keysBackupSetupStep1ManualExportButton == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's order, with the cast of the root last; that cast
      // throws ClassCastException for any root that is not a ConstraintLayout.
      return new FragmentKeysBackupSetupStep1Binding(keysBackupSetupStep1Button, keysBackupSetupStep1ManualExportButton, keysBackupSetupStep1AdvancedOptionText, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
