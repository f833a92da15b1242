/*
 * Wraps the waiting_view layout, whose root is a FrameLayout, and hands that root out through
 * getRoot(). inflate never lets the inflater attach the view; it adds the root to parent itself
 * when asked, and then goes through bind.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

/**
 * Binding for waiting_view, the overlay that screens show over their content while they wait.
 */
public final class WaitingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WaitingViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from parent. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.waiting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingViewBinding bind(@NonNull View rootView) {
    // The explicit check makes a null from a Java caller fail with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the given view is not a FrameLayout.
    return new WaitingViewBinding((FrameLayout) rootView);
  }
}
