package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentFtueResetPasswordInputBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CheckBox entrySignOutAll;

  @NonNull
  public final TextInputLayout newPasswordInput;

  @NonNull
  public final Button newPasswordSubmit;

  // A ConstraintLayout Group applies its visibility to every view it references, so toggling it
  // shows or hides them together.
  @NonNull
  public final Group signedOutAllGroup;

  // References are stored as given; @NonNull is not checked at runtime.
  public FragmentFtueResetPasswordInputBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox entrySignOutAll, @NonNull TextInputLayout newPasswordInput,
      @NonNull Button newPasswordSubmit, @NonNull Group signedOutAllGroup) {
    this.rootView = rootView;
    this.entrySignOutAll = entrySignOutAll;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordSubmit = newPasswordSubmit;
    this.signedOutAllGroup = signedOutAllGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the NestedScrollView root.
    return rootView;
  }
}
