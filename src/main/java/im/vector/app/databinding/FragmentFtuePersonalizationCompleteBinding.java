/*
 * Wraps the personalization-complete screen, whose only looked-up view is one Button under a
 * ConstraintLayout root. Either inflate overload builds the tree and passes it to bind. bind can
 * also be called on a tree inflated elsewhere, and it throws a NullPointerException naming the
 * button's id if the button is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentFtuePersonalizationCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button personalizationCompleteCta;

  // bind takes both arguments from the same tree; constructing directly skips that lookup and any
  // check that the button belongs to rootView.
  public FragmentFtuePersonalizationCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button personalizationCompleteCta) {
    this.rootView = rootView;
    this.personalizationCompleteCta = personalizationCompleteCta;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtuePersonalizationCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtuePersonalizationCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ftue_personalization_complete, parent, false);
    // Adding after inflating, rather than letting the inflater attach, means the method always
    // returns the layout's own root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtuePersonalizationCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.personalizationCompleteCta;
      Button personalizationCompleteCta = ViewBindings.findChildViewById(rootView, id);
      if (personalizationCompleteCta == null) {
        break missingId;
      }

      // Reached only once the button is found, so every field of a returned binding is non-null.
      return new FragmentFtuePersonalizationCompleteBinding((ConstraintLayout) rootView, personalizationCompleteCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
