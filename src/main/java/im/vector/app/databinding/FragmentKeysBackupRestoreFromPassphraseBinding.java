package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views for restoring keys from a passphrase. They stay fixed once built because every field is
 * final.
 */
public final class FragmentKeysBackupRestoreFromPassphraseBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView helperTextWithLink;
    public final TextInputEditText keysBackupPassphraseEnterEdittext;
    public final TextInputLayout keysBackupPassphraseEnterTil;
    public final Button keysBackupRestoreWithPassphraseSubmit;

    /**
     * Arguments go into the fields unchecked, so a null view only shows up when its field is used.
     */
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
}
