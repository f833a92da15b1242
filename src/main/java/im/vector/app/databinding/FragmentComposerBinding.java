package im.vector.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import im.vector.app.features.attachments.AttachmentTypeSelectorView;
import im.vector.app.features.home.room.detail.composer.PlainTextComposerLayout;

/**
 * Stores the FrameLayout root with the attachment type selector and the plain-text composer
 * layout. Both arrive already resolved and are kept without checks.
 */
public final class FragmentComposerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AttachmentTypeSelectorView attachmentTypeSelector;

  @NonNull
  public final PlainTextComposerLayout composerLayout;

  public FragmentComposerBinding(@NonNull FrameLayout rootView,
      @NonNull AttachmentTypeSelectorView attachmentTypeSelector,
      @NonNull PlainTextComposerLayout composerLayout) {
    this.rootView = rootView;
    this.attachmentTypeSelector = attachmentTypeSelector;
    this.composerLayout = composerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
