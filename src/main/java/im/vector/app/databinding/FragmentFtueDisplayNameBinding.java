package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentFtueDisplayNameBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout displayNameInput;

  @NonNull
  public final Button displayNameSkip;

  @NonNull
  public final Button displayNameSubmit;

  /**
   * displayNameSkip and displayNameSubmit are both Buttons and adjacent in the signature, so
   * swapping them compiles and silently exchanges skip and submit.
   */
  public FragmentFtueDisplayNameBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout displayNameInput, @NonNull Button displayNameSkip,
      @NonNull Button displayNameSubmit) {
    this.rootView = rootView;
    this.displayNameInput = displayNameInput;
    this.displayNameSkip = displayNameSkip;
    this.displayNameSubmit = displayNameSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
