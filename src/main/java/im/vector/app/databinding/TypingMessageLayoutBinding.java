/*
 * Binds the typing indicator layout by inflating it straight into a required parent and binding
 * that parent, which bind casts to TypingMessageView. bind looks up the avatar view and the text
 * view by id and throws naming the first one missing.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.TypingMessageAvatar;
import im.vector.app.core.ui.views.TypingMessageView;

public final class TypingMessageLayoutBinding implements ViewBinding {
  /**
   * The parent given to inflate or the view given to bind; this layout does not create it.
   */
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

  @NonNull
  public static TypingMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null. Without a parent the content has nowhere to
    // attach, and bind has no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Content is attached to parent during inflation; the returned view is ignored, since bind
    // uses parent.
    inflater.inflate(R.layout.typing_message_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static TypingMessageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If typingUserAvatars is found but typingUserText is not, id is R.id.typingUserText at the
    // break, and the error names that id.
    missingId: {
      id = R.id.typingUserAvatars;
      TypingMessageAvatar typingUserAvatars = ViewBindings.findChildViewById(rootView, id);
      if (typingUserAvatars == null) {
        break missingId;
      }

      id = R.id.typingUserText;
      AppCompatTextView typingUserText = ViewBindings.findChildViewById(rootView, id);
      if (typingUserText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a TypingMessageView; any other type throws
      // ClassCastException.
      return new TypingMessageLayoutBinding((TypingMessageView) rootView, typingUserAvatars, typingUserText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
