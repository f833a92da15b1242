package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views for restoring keys from a key. Every field is final and set once by the constructor.
 */
public final class FragmentKeysBackupRestoreFromKeyBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextInputLayout keyInputLayout;
    public final TextInputEditText keyTextEdit;
    public final ImageView keysBackupImport;
    public final Button keysRestoreButton;

    /**
     * No argument is checked here. A null view is kept and only surfaces when that field is read.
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
}
