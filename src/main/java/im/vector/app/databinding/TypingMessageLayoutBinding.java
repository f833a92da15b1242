package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.TypingMessageAvatar;
import im.vector.app.core.ui.views.TypingMessageView;

/**
 * Binding whose root is the TypingMessageView itself. The avatars and the text are the only
 * children kept, and getRoot returns the custom view.
 */
public final class TypingMessageLayoutBinding implements ViewBinding {
  @NonNull
  public final TypingMessageView rootView;

  @NonNull
  public final TypingMessageAvatar typingUserAvatars;

  @NonNull
  public final AppCompatTextView typingUserText;

  public TypingMessageLayoutBinding(@NonNull TypingMessageView rootView,
      @NonNull TypingMessageAvatar typingUserAvatars, @NonNull AppCompatTextView typingUserText) {
    this.rootView = rootView;
    this.typingUserAvatars = typingUserAvatars;
    this.typingUserText = typingUserText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
