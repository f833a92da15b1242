package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.vector.app.core.ui.views.BottomSheetActionButton;

/**
 * Holds the views for entering a passphrase. Like the key screen, it pairs a TextInputEditText
 * with a TextInputLayout, and nothing checks that one sits inside the other.
 */
public final class FragmentSsssAccessFromPassphraseBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextInputEditText ssssPassphraseEnterEdittext;

  @NonNull
  public final TextInputLayout ssssPassphraseEnterTil;

  @NonNull
  public final BottomSheetActionButton ssssPassphraseReset;

  @NonNull
  public final Button ssssPassphraseSubmit;

  @NonNull
  public final Button ssssPassphraseUseKey;

  @NonNull
  public final TextView ssssRestoreWithPassphraseWarningText;

  public FragmentSsssAccessFromPassphraseBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText ssssPassphraseEnterEdittext,
      @NonNull TextInputLayout ssssPassphraseEnterTil,
      @NonNull BottomSheetActionButton ssssPassphraseReset,
      @NonNull Button ssssPassphraseSubmit, @NonNull Button ssssPassphraseUseKey,
      @NonNull TextView ssssRestoreWithPassphraseWarningText) {
    this.rootView = rootView;
    this.ssssPassphraseEnterEdittext = ssssPassphraseEnterEdittext;
    this.ssssPassphraseEnterTil = ssssPassphraseEnterTil;
    this.ssssPassphraseReset = ssssPassphraseReset;
    this.ssssPassphraseSubmit = ssssPassphraseSubmit;
    this.ssssPassphraseUseKey = ssssPassphraseUseKey;
    this.ssssRestoreWithPassphraseWarningText = ssssRestoreWithPassphraseWarningText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
