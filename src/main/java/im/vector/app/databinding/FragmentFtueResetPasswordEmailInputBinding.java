package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
public final class FragmentFtueResetPasswordEmailInputBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView emailEntryHeaderSubtitle;

  // TextInputLayout wrapper; the entered text comes from its getEditText(), and errors are set on
  // the layout itself.
  @NonNull
  public final TextInputLayout emailEntryInput;

  @NonNull
  public final Button emailEntrySubmit;

  // Fields are final and set once, so the binding always points at the views it was built with.
  public FragmentFtueResetPasswordEmailInputBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView emailEntryHeaderSubtitle, @NonNull TextInputLayout emailEntryInput,
      @NonNull Button emailEntrySubmit) {
    this.rootView = rootView;
    this.emailEntryHeaderSubtitle = emailEntryHeaderSubtitle;
    this.emailEntryInput = emailEntryInput;
    this.emailEntrySubmit = emailEntrySubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
