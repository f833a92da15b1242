package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the recovery key step of key backup setup. Every field is final and set once.
 */
public final class FragmentKeysBackupSetupStep3Binding implements ViewBinding {
    public final ScrollView rootView;
    public final Button keysBackupSetupStep3CopyButton;
    public final Button keysBackupSetupStep3FinishButton;
    public final TextView keysBackupSetupStep3Label2;
    public final TextView keysBackupSetupStep3RecoveryKeyText;

    /**
     * Both Buttons and both TextViews share a type, so the copy and finish buttons, or the label
     * and the recovery key text, can be swapped without a compile error.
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
}
