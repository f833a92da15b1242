package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the emoji reaction picker screen. getRoot returns rootView; coordinatorLayout is
 * kept separately, exactly as passed.
 */
public final class ActivityEmojiReactionPickerBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final MaterialToolbar emojiPickerToolbar;

  public ActivityEmojiReactionPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MaterialToolbar emojiPickerToolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.emojiPickerToolbar = emojiPickerToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
