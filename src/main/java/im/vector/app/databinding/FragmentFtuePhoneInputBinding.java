/*
 * Binds the phone entry screen: a subtitle, a TextInputLayout and a submit Button are found below
 * a NestedScrollView root and kept with it in final fields. Inflation and lookup meet in bind.
 * bind returns only when all three ids resolve; otherwise it throws a NullPointerException naming
 * the first missing one.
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
public final class FragmentFtuePhoneInputBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView phoneEntryHeaderSubtitle;

  @NonNull
  public final TextInputLayout phoneEntryInput;

  @NonNull
  public final Button phoneEntrySubmit;

  public FragmentFtuePhoneInputBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView phoneEntryHeaderSubtitle, @NonNull TextInputLayout phoneEntryInput,
      @NonNull Button phoneEntrySubmit) {
    this.rootView = rootView;
    this.phoneEntryHeaderSubtitle = phoneEntryHeaderSubtitle;
    this.phoneEntryInput = phoneEntryInput;
    this.phoneEntrySubmit = phoneEntrySubmit;
  }

  // Returns rootView widened to View, as the ViewBinding interface requires. The field keeps the
  // NestedScrollView type for callers that need it.
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtuePhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtuePhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned root is always the layout's
    // own top view. If the flag is set, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_ftue_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtuePhoneInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.phoneEntryHeaderSubtitle;
      TextView phoneEntryHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneEntryHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.phoneEntryInput;
      TextInputLayout phoneEntryInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneEntryInput == null) {
        break missingId;
      }

      id = R.id.phoneEntrySubmit;
      Button phoneEntrySubmit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEntrySubmit == null) {
        break missingId;
      }

      // The cast to NestedScrollView succeeds only when bind receives that layout's root; any
      // other root type throws ClassCastException.
      return new FragmentFtuePhoneInputBinding((NestedScrollView) rootView, phoneEntryHeaderSubtitle, phoneEntryInput, phoneEntrySubmit);
    }
    // Runs only after a break, and every break follows an assignment to id, so id always names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
