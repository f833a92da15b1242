package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import im.vector.app.features.reactions.EmojiPickerView;

/**
 * The root is itself the EmojiPickerView, so this binding has no child fields to keep in sync.
 */
public final class EmojiChooserFragmentBinding implements ViewBinding {
  @NonNull
  public final EmojiPickerView rootView;

  public EmojiChooserFragmentBinding(@NonNull EmojiPickerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
