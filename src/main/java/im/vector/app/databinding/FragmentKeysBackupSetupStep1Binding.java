package im.vector.app.databinding;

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
     * Unlike the field order, the root comes last here, after the two Buttons and the TextView.
     * The two Buttons share a type, so a swapped call still compiles.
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
}
