/*
 * Binds a layout whose only bound view is its FrameLayout root, stored both as rootView and as
 * mainRoot. bind does no child lookup, so it cannot throw the missing-view NullPointerException.
 * It fails only with ClassCastException when the root is not a FrameLayout.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityProgressBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  /**
   * Same object as rootView, taken from the one cast in bind.
   */
  @NonNull public final FrameLayout mainRoot;

  public ActivityProgressBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mainRoot) {
    this.rootView = rootView;
    this.mainRoot = mainRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. The separate attach step keeps the layout root as the
    // value passed to bind.
    View root = inflater.inflate(R.layout.activity_progress, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    {
      // The only check is this cast, since no child needs to be found.
      FrameLayout mainRoot = (FrameLayout) rootView;
      return new ActivityProgressBinding((FrameLayout) rootView, mainRoot);
    }
  }
}
