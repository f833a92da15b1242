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
public final class FragmentFtuePhoneInputBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView phoneEntryHeaderSubtitle;

  // Wrapper only; read or set the typed text through its getEditText().
  @NonNull
  public final TextInputLayout phoneEntryInput;

  @NonNull
  public final Button phoneEntrySubmit;

  // References are kept as passed; @NonNull here is an annotation, not a runtime null check.
  public FragmentFtuePhoneInputBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView phoneEntryHeaderSubtitle, @NonNull TextInputLayout phoneEntryInput,
      @NonNull Button phoneEntrySubmit) {
    this.rootView = rootView;
    this.phoneEntryHeaderSubtitle = phoneEntryHeaderSubtitle;
    this.phoneEntryInput = phoneEntryInput;
    this.phoneEntrySubmit = phoneEntrySubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the NestedScrollView root.
    return rootView;
  }
}
