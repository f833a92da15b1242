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
public final class FragmentFtuePhoneConfirmationBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView phoneConfirmationHeaderSubtitle;

  // This is the TextInputLayout wrapper; the editable text sits in its EditText, reached through
  // getEditText().
  @NonNull
  public final TextInputLayout phoneConfirmationInput;

  @NonNull
  public final Button phoneConfirmationResend;

  @NonNull
  public final Button phoneConfirmationSubmit;

  // Resend and submit are both Buttons, so swapping those two arguments compiles yet wires each
  // click to the wrong control.
  public FragmentFtuePhoneConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView phoneConfirmationHeaderSubtitle,
      @NonNull TextInputLayout phoneConfirmationInput, @NonNull Button phoneConfirmationResend,
      @NonNull Button phoneConfirmationSubmit) {
    this.rootView = rootView;
    this.phoneConfirmationHeaderSubtitle = phoneConfirmationHeaderSubtitle;
    this.phoneConfirmationInput = phoneConfirmationInput;
    this.phoneConfirmationResend = phoneConfirmationResend;
    this.phoneConfirmationSubmit = phoneConfirmationSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the NestedScrollView root.
    return rootView;
  }
}
