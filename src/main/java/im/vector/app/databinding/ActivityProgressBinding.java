package im.vector.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view besides the root is mainRoot; both are FrameLayouts, stored unchanged.
 */
public final class ActivityProgressBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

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
}
