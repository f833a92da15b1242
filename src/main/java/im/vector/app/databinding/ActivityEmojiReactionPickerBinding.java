/*
 * Binds the emoji reaction picker layout. inflate builds R.layout.activity_emoji_reaction_picker
 * and passes it to bind, which finds the two required children by id: a CoordinatorLayout and a
 * MaterialToolbar. The root must itself be a CoordinatorLayout, and bind casts it only after both
 * lookups succeed. A missing child makes bind throw a NullPointerException that names the absent
 * id.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityEmojiReactionPickerBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  /**
   * A child found by id, so it is a different object from rootView although both are
   * CoordinatorLayouts.
   */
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

  @NonNull
  public static ActivityEmojiReactionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it.
   */
  @NonNull
  public static ActivityEmojiReactionPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given only so layout params can be made. Attaching is done separately so that bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_emoji_reaction_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmojiReactionPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup so the throw below can name the first child not found. For
    // example, a layout without the toolbar leaves id at R.id.emojiPickerToolbar.
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.emojiPickerToolbar;
      MaterialToolbar emojiPickerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (emojiPickerToolbar == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root of another type throws
      // ClassCastException here.
      return new ActivityEmojiReactionPickerBinding((CoordinatorLayout) rootView, coordinatorLayout, emojiPickerToolbar);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
