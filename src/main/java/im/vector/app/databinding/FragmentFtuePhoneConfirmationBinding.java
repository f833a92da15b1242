/*
 * Binds the phone confirmation screen: a subtitle TextView, a TextInputLayout and two Buttons
 * found below a NestedScrollView root. The inflate overloads create the tree and hand it to bind.
 * bind looks up the four ids in order and either returns a binding holding them or throws a
 * NullPointerException with the first missing id's name.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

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

  // The Material wrapper around the text field. The entered text is reached through its
  // getEditText(), which returns null if the layout holds no EditText.
  @NonNull
  public final TextInputLayout phoneConfirmationInput;

  @NonNull
  public final Button phoneConfirmationResend;

  @NonNull
  public final Button phoneConfirmationSubmit;

  // Fields are final and set once here, so a binding always refers to the views of the tree it was
  // built from.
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
    return rootView;
  }

  @NonNull
  public static FragmentFtuePhoneConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the result is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtuePhoneConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ftue_phone_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtuePhoneConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block replaces a chain of nested ifs. Any null lookup jumps past the return to
    // the error path, carrying the failing id in id.
    missingId: {
      id = R.id.phoneConfirmationHeaderSubtitle;
      TextView phoneConfirmationHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneConfirmationHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.phoneConfirmationInput;
      TextInputLayout phoneConfirmationInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneConfirmationInput == null) {
        break missingId;
      }

      id = R.id.phoneConfirmationResend;
      Button phoneConfirmationResend = ViewBindings.findChildViewById(rootView, id);
      if (phoneConfirmationResend == null) {
        break missingId;
      }

      id = R.id.phoneConfirmationSubmit;
      Button phoneConfirmationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (phoneConfirmationSubmit == null) {
        break missingId;
      }

      return new FragmentFtuePhoneConfirmationBinding((NestedScrollView) rootView, phoneConfirmationHeaderSubtitle, phoneConfirmationInput, phoneConfirmationResend, phoneConfirmationSubmit);
    }
    // If phoneConfirmationInput is missing while the subtitle exists, id equals
    // R.id.phoneConfirmationInput, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
