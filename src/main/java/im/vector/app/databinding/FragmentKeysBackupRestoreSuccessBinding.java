package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the restore success screen. All fields are final and assigned only here.
 */
public final class FragmentKeysBackupRestoreSuccessBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button keysBackupSetupDoneButton;
    public final TextView successDetailsText;
    public final TextView successText;

    /**
     * The two TextViews share a type, so passing them in swapped order compiles and binds the
     * wrong text.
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
}
