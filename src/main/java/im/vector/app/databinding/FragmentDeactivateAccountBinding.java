/*
 * Binds the account-deactivation layout, exposing a switch and a submit button under a
 * NestedScrollView root. Both inflate overloads end in bind, which looks up the two views in order
 * and either constructs the binding or throws naming the first missing id. The binding keeps
 * references only, tied to the inflated tree.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentDeactivateAccountBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Declared as SwitchMaterial, so the view with this id must be that class or a subclass, or bind
   * throws ClassCastException at the assignment.
   */
  @NonNull
  public final SwitchMaterial deactivateAccountEraseCheckbox;

  @NonNull
  public final Button deactivateAccountSubmit;

  /**
   * Stores the root and the two views without checks. bind reaches this only after both lookups
   * succeeded.
   */
  public FragmentDeactivateAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchMaterial deactivateAccountEraseCheckbox,
      @NonNull Button deactivateAccountSubmit) {
    this.rootView = rootView;
    this.deactivateAccountEraseCheckbox = deactivateAccountEraseCheckbox;
    this.deactivateAccountSubmit = deactivateAccountSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeactivateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeactivateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_deactivate_account, parent, false);
    // Attaching needs a non-null parent. The one-argument overload passes null with false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeactivateAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the switch is missing, the loop of checks stops there, and the button is not looked up.
    missingId: {
      id = R.id.deactivateAccountEraseCheckbox;
      SwitchMaterial deactivateAccountEraseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deactivateAccountEraseCheckbox == null) {
        break missingId;
      }

      id = R.id.deactivateAccountSubmit;
      Button deactivateAccountSubmit = ViewBindings.findChildViewById(rootView, id);
      if (deactivateAccountSubmit == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentDeactivateAccountBinding((NestedScrollView) rootView, deactivateAccountEraseCheckbox, deactivateAccountSubmit);
    }
    // Converts the failing id into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
