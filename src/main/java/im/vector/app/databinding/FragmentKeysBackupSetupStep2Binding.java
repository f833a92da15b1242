package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.vector.app.core.ui.views.PasswordStrengthBar;

/**
 * Views of the passphrase step of key backup setup. Every field is final and set once.
 */
public final class FragmentKeysBackupSetupStep2Binding implements ViewBinding {
    public final ScrollView rootView;
    public final ScrollView keysBackupRoot;
    public final Button keysBackupSetupStep2Button;
    public final TextInputEditText keysBackupSetupStep2PassphraseConfirmEditText;
    public final TextInputLayout keysBackupSetupStep2PassphraseConfirmTil;
    public final TextInputEditText keysBackupSetupStep2PassphraseEnterEdittext;
    public final TextInputLayout keysBackupSetupStep2PassphraseEnterTil;
    public final PasswordStrengthBar keysBackupSetupStep2PassphraseStrengthLevel;
    public final Button keysBackupSetupStep2SkipButton;

    /**
     * rootView and keysBackupRoot are both ScrollViews, and the two Buttons, the two edit texts
     * and the two layouts each share a type. A wrong argument order therefore compiles without any
     * error.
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

    /**
     * Returns rootView, not keysBackupRoot. Code that needs the other ScrollView must read that
     * field.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
