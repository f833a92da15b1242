/*
 * Binds the display-name step layout: a TextInputLayout plus skip and submit buttons under a
 * NestedScrollView root. Both inflate overloads inflate the tree, optionally attach it and call
 * bind. bind finds the three views in order and constructs the binding, or throws at the first
 * missing id.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentFtueDisplayNameBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The wrapper layout rather than the edit field. The entered name is read through it, because no
   * inner field is bound.
   */
  @NonNull
  public final TextInputLayout displayNameInput;

  @NonNull
  public final Button displayNameSkip;

  @NonNull
  public final Button displayNameSubmit;

  /**
   * Takes both buttons as Button, so swapping skip and submit in a call would compile. bind passes
   * them in declared order.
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

  @NonNull
  public static FragmentFtueDisplayNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueDisplayNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the NestedScrollView root is returned and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ftue_display_name, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueDisplayNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the lookup in progress. A break reports exactly that view and skips the rest.
    missingId: {
      id = R.id.displayNameInput;
      TextInputLayout displayNameInput = ViewBindings.findChildViewById(rootView, id);
      if (displayNameInput == null) {
        break missingId;
      }

      id = R.id.displayNameSkip;
      Button displayNameSkip = ViewBindings.findChildViewById(rootView, id);
      if (displayNameSkip == null) {
        break missingId;
      }

      id = R.id.displayNameSubmit;
      Button displayNameSubmit = ViewBindings.findChildViewById(rootView, id);
      if (displayNameSubmit == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a NestedScrollView.
      return new FragmentFtueDisplayNameBinding((NestedScrollView) rootView, displayNameInput, displayNameSkip, displayNameSubmit);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
