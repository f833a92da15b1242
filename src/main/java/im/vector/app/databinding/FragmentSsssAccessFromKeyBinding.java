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
 * Holds the views for entering a key. ssssKeyEnterEdittext and ssssKeyEnterTil are separate
 * fields, and the constructor does not check that the edit text sits inside that layout.
 */
public final class FragmentSsssAccessFromKeyBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextInputEditText ssssKeyEnterEdittext;

  @NonNull
  public final TextInputLayout ssssKeyEnterTil;

  @NonNull
  public final BottomSheetActionButton ssssKeyReset;

  @NonNull
  public final Button ssssKeySubmit;

  @NonNull
  public final Button ssssKeyUseFile;

  @NonNull
  public final TextView ssssRestoreWithKeyText;

  public FragmentSsssAccessFromKeyBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText ssssKeyEnterEdittext,
      @NonNull TextInputLayout ssssKeyEnterTil, @NonNull BottomSheetActionButton ssssKeyReset,
      @NonNull Button ssssKeySubmit, @NonNull Button ssssKeyUseFile,
      @NonNull TextView ssssRestoreWithKeyText) {
    this.rootView = rootView;
    this.ssssKeyEnterEdittext = ssssKeyEnterEdittext;
    this.ssssKeyEnterTil = ssssKeyEnterTil;
    this.ssssKeyReset = ssssKeyReset;
    this.ssssKeySubmit = ssssKeySubmit;
    this.ssssKeyUseFile = ssssKeyUseFile;
    this.ssssRestoreWithKeyText = ssssRestoreWithKeyText;
  }

  /**
   * Returns the ScrollView root, the same instance on every call.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
