/*
 * Binds the combined server selection screen. bind finds seven views below a NestedScrollView root
 * and keeps them in final fields: a plain View, two Buttons, a TextView, a TextInputLayout, a
 * ConstraintLayout and a MaterialToolbar. Both inflate overloads produce the tree and pass it to
 * bind. The lookups run in field order, and the first id that resolves to nothing ends bind with a
 * NullPointerException carrying that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentFtueServerSelectionCombinedBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  // Typed only as View, so callers can change visibility or listeners but need a cast for anything
  // type-specific.
  @NonNull
  public final View chooseServerEmsContainer;

  @NonNull
  public final Button chooseServerGetInTouch;

  @NonNull
  public final TextView chooseServerHeaderSubtitle;

  @NonNull
  public final TextInputLayout chooseServerInput;

  // A ConstraintLayout below the root, distinct from rootView, which is the NestedScrollView
  // itself.
  @NonNull
  public final ConstraintLayout chooseServerRoot;

  @NonNull
  public final Button chooseServerSubmit;

  @NonNull
  public final MaterialToolbar chooseServerToolbar;

  // Parameter order matches the field order and the order of lookups in bind. Swapping the two
  // Buttons here would compile and silently mix up the submit and get-in-touch references.
  public FragmentFtueServerSelectionCombinedBinding(@NonNull NestedScrollView rootView,
      @NonNull View chooseServerEmsContainer, @NonNull Button chooseServerGetInTouch,
      @NonNull TextView chooseServerHeaderSubtitle, @NonNull TextInputLayout chooseServerInput,
      @NonNull ConstraintLayout chooseServerRoot, @NonNull Button chooseServerSubmit,
      @NonNull MaterialToolbar chooseServerToolbar) {
    this.rootView = rootView;
    this.chooseServerEmsContainer = chooseServerEmsContainer;
    this.chooseServerGetInTouch = chooseServerGetInTouch;
    this.chooseServerHeaderSubtitle = chooseServerHeaderSubtitle;
    this.chooseServerInput = chooseServerInput;
    this.chooseServerRoot = chooseServerRoot;
    this.chooseServerSubmit = chooseServerSubmit;
    this.chooseServerToolbar = chooseServerToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueServerSelectionCombinedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller decides where to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueServerSelectionCombinedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so the returned root is always the layout's own top view. The
    // flag only triggers the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ftue_server_selection_combined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueServerSelectionCombinedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Suppose chooseServerEmsContainer and chooseServerGetInTouch resolve but
    // chooseServerHeaderSubtitle does not. The third break leaves id at
    // R.id.chooseServerHeaderSubtitle, and the remaining four lookups never run.
    missingId: {
      id = R.id.chooseServerEmsContainer;
      View chooseServerEmsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseServerEmsContainer == null) {
        break missingId;
      }

      id = R.id.chooseServerGetInTouch;
      Button chooseServerGetInTouch = ViewBindings.findChildViewById(rootView, id);
      if (chooseServerGetInTouch == null) {
        break missingId;
      }

      id = R.id.chooseServerHeaderSubtitle;
      TextView chooseServerHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseServerHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.chooseServerInput;
      TextInputLayout chooseServerInput = ViewBindings.findChildViewById(rootView, id);
      if (chooseServerInput == null) {
        break missingId;
      }

      id = R.id.chooseServerRoot;
      ConstraintLayout chooseServerRoot = ViewBindings.findChildViewById(rootView, id);
      if (chooseServerRoot == null) {
        break missingId;
      }

      id = R.id.chooseServerSubmit;
      Button chooseServerSubmit = ViewBindings.findChildViewById(rootView, id);
      if (chooseServerSubmit == null) {
        break missingId;
      }

      id = R.id.chooseServerToolbar;
      MaterialToolbar chooseServerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chooseServerToolbar == null) {
        break missingId;
      }

      return new FragmentFtueServerSelectionCombinedBinding((NestedScrollView) rootView, chooseServerEmsContainer, chooseServerGetInTouch, chooseServerHeaderSubtitle, chooseServerInput, chooseServerRoot, chooseServerSubmit, chooseServerToolbar);
    }
    // Turns the failing id into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
