/*
 * Binds the password-reset email screen: a subtitle TextView, a TextInputLayout and a submit
 * Button are found below a NestedScrollView root. bind performs the three lookups in order. It
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * resolve; both inflate overloads end there.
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
public final class FragmentFtueResetPasswordEmailInputBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView emailEntryHeaderSubtitle;

  @NonNull
  public final TextInputLayout emailEntryInput;

  @NonNull
  public final Button emailEntrySubmit;

  // Stores references as given, with no lookup or validation. Only bind ties the views to
  // rootView.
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

  @NonNull
  public static FragmentFtueResetPasswordEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueResetPasswordEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so layout params come from parent when one is given, while the
    // returned root stays the layout's top view.
    View root = inflater.inflate(R.layout.fragment_ftue_reset_password_email_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueResetPasswordEmailInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup so that, after any break, it identifies the view that was
    // not found.
    missingId: {
      id = R.id.emailEntryHeaderSubtitle;
      TextView emailEntryHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emailEntryHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.emailEntryInput;
      TextInputLayout emailEntryInput = ViewBindings.findChildViewById(rootView, id);
      if (emailEntryInput == null) {
        break missingId;
      }

      id = R.id.emailEntrySubmit;
      Button emailEntrySubmit = ViewBindings.findChildViewById(rootView, id);
      if (emailEntrySubmit == null) {
        break missingId;
      }

      // A binding is only returned once all three views are present, so its fields are never null.
      return new FragmentFtueResetPasswordEmailInputBinding((NestedScrollView) rootView, emailEntryHeaderSubtitle, emailEntryInput, emailEntrySubmit);
    }
    // For example, a tree lacking emailEntrySubmit yields a message ending in id/emailEntrySubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
