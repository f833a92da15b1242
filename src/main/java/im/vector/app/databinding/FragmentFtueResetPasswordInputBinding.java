/*
 * Binds the new-password screen: a CheckBox, a TextInputLayout, a submit Button and a
 * ConstraintLayout Group are looked up below a NestedScrollView root and held in final fields.
 * bind is shared by both inflate overloads and by callers with an existing tree. It throws a
 * NullPointerException naming the first of the four ids that does not resolve.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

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

  // A ConstraintLayout Group draws nothing itself; changing its visibility applies that visibility
  // to the views it references in the layout.
  @NonNull
  public final Group signedOutAllGroup;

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
    return rootView;
  }

  // Equivalent to inflate(inflater, null, false): a detached tree with no parent layout params.
  @NonNull
  public static FragmentFtueResetPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueResetPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while keeping attachment off means the parent's layout params apply. The
    // manual addView below is the only attachment, and a null parent with the flag set fails
    // there.
    View root = inflater.inflate(R.layout.fragment_ftue_reset_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueResetPasswordInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.entrySignOutAll;
      CheckBox entrySignOutAll = ViewBindings.findChildViewById(rootView, id);
      if (entrySignOutAll == null) {
        break missingId;
      }

      id = R.id.newPasswordInput;
      TextInputLayout newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.newPasswordSubmit;
      Button newPasswordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordSubmit == null) {
        break missingId;
      }

      // The Group is checked last, so a missing Group is reported only when the other three views
      // exist.
      id = R.id.signedOutAllGroup;
      Group signedOutAllGroup = ViewBindings.findChildViewById(rootView, id);
      if (signedOutAllGroup == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a NestedScrollView; bind on another
      // tree's root throws ClassCastException.
      return new FragmentFtueResetPasswordInputBinding((NestedScrollView) rootView, entrySignOutAll, newPasswordInput, newPasswordSubmit, signedOutAllGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
