/*
 * Binds the composer layout, whose FrameLayout root holds an attachment type selector and a
 * plain-text composer layout. Both inflate overloads inflate without attaching, optionally add the
 * root to parent, and then call bind. bind looks up the two children and constructs the binding,
 * or throws naming the first id not found.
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

import im.vector.app.features.attachments.AttachmentTypeSelectorView;
import im.vector.app.features.home.room.detail.composer.PlainTextComposerLayout;

public final class FragmentComposerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AttachmentTypeSelectorView attachmentTypeSelector;

  @NonNull
  public final PlainTextComposerLayout composerLayout;

  /**
   * Keeps the given references as they are. bind calls this only after both views were found.
   */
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

  @NonNull
  public static FragmentComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_composer, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records the lookup in progress, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.attachmentTypeSelector;
      // The custom view type is enforced at this assignment, so a view of another class under this
      // id throws ClassCastException.
      AttachmentTypeSelectorView attachmentTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTypeSelector == null) {
        break missingId;
      }

      id = R.id.composerLayout;
      PlainTextComposerLayout composerLayout = ViewBindings.findChildViewById(rootView, id);
      if (composerLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentComposerBinding((FrameLayout) rootView, attachmentTypeSelector, composerLayout);
    }
    // The message carries the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
