/*
 * Binds the attachment overlay views. inflate puts the layout's content straight into a required
 * parent and then binds that parent, so the parent serves as the binding's root. That parent must
 * be an AttachmentOverlayView for the cast in bind to succeed. bind looks up each overlay child by
 * id in a fixed order and throws on the first missing one. Only after every lookup succeeds does
 * it call the constructor.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import im.vector.app.features.media.AttachmentOverlayView;

public final class MergeImageAttachmentOverlayBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view passed to bind; it is not created by this layout.
   */
  @NonNull
  public final AttachmentOverlayView rootView;

  @NonNull
  public final View overlayBottomBackground;

  @NonNull
  public final ImageView overlayCenterPlayPause;

  @NonNull
  public final TextView overlayCounterText;

  @NonNull
  public final TextView overlayInfoText;

  @NonNull
  public final ImageView overlayMoreButton;

  @NonNull
  public final SeekBar overlaySeekBar;

  @NonNull
  public final ImageView overlaySeekPreview;

  @NonNull
  public final View overlayTopBackground;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so one call covers them all.
   */
  @NonNull
  public final Group overlayVideoControlsGroup;

  @NonNull
  public final TextView overlayVideoTime;

  public MergeImageAttachmentOverlayBinding(@NonNull AttachmentOverlayView rootView,
      @NonNull ImageView overlayBackButton, @NonNull View overlayBottomBackground,
      @NonNull ImageView overlayCenterPlayPause, @NonNull TextView overlayCounterText,
      @NonNull ImageView overlayNextButton, @NonNull TextView overlayInfoText,
      @NonNull ImageView overlayMoreButton, @NonNull SeekBar overlaySeekBar,
      @NonNull ImageView overlaySeekPreview, @NonNull View overlayTopBackground,
      @NonNull Group overlayVideoControlsGroup, @NonNull TextView overlayVideoTime) {
    this.rootView = rootView;
    this.overlayBottomBackground = overlayBottomBackground;
    this.overlayCenterPlayPause = overlayCenterPlayPause;
    this.overlayCounterText = overlayCounterText;
    this.overlayInfoText = overlayInfoText;
    this.overlayMoreButton = overlayMoreButton;
    this.overlaySeekBar = overlaySeekBar;
    this.overlaySeekPreview = overlaySeekPreview;
    this.overlayTopBackground = overlayTopBackground;
    this.overlayVideoControlsGroup = overlayVideoControlsGroup;
    this.overlayVideoTime = overlayVideoTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The NonNull annotation is only a hint, so null is checked by hand. Inflating into a container
   * needs a parent to hold the children, and bind needs that parent as its root.
   */
  @NonNull
  public static MergeImageAttachmentOverlayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is not
    // used, because bind works on parent directly.
    inflater.inflate(R.layout.merge_image_attachment_overlay, parent);
    // Binding the parent, not a new root: if parent is not an AttachmentOverlayView, the cast in
    // bind throws, after inflation has already added children to it.
    return bind(parent);
  }

  @NonNull
  public static MergeImageAttachmentOverlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first missing id ends the lookups. For example, with overlayMoreButton present but
    // overlayNextButton absent, id is R.id.overlayNextButton at the break, and the error names
    // that id.
    missingId: {
      id = R.id.overlayBackButton;
      ImageView overlayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayBackButton == null) {
        break missingId;
      }

      id = R.id.overlayBottomBackground;
      View overlayBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (overlayBottomBackground == null) {
        break missingId;
      }

      id = R.id.overlayCenterPlayPause;
      ImageView overlayCenterPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (overlayCenterPlayPause == null) {
        break missingId;
      }

      id = R.id.overlayCounterText;
      TextView overlayCounterText = ViewBindings.findChildViewById(rootView, id);
      if (overlayCounterText == null) {
        break missingId;
      }

      id = R.id.overlayInfoText;
      TextView overlayInfoText = ViewBindings.findChildViewById(rootView, id);
      if (overlayInfoText == null) {
        break missingId;
      }

      id = R.id.overlayMoreButton;
      ImageView overlayMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayMoreButton == null) {
        break missingId;
      }

      id = R.id.overlayNextButton;
      ImageView overlayNextButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayNextButton == null) {
        break missingId;
      }

      id = R.id.overlaySeekBar;
      SeekBar overlaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (overlaySeekBar == null) {
        break missingId;
      }

      id = R.id.overlaySeekPreview;
      ImageView overlaySeekPreview = ViewBindings.findChildViewById(rootView, id);
      if (overlaySeekPreview == null) {
        break missingId;
      }

      id = R.id.overlayTopBackground;
      View overlayTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (overlayTopBackground == null) {
        break missingId;
      }

      id = R.id.overlayVideoControlsGroup;
      // A Group is itself a view in the hierarchy, so it is found by id like any other child.
      Group overlayVideoControlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (overlayVideoControlsGroup == null) {
        break missingId;
      }

      id = R.id.overlayVideoTime;
      TextView overlayVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (overlayVideoTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not lookup order; overlayNextButton is
      // passed right after overlayCounterText.
      return new MergeImageAttachmentOverlayBinding((AttachmentOverlayView) rootView, overlayBackButton, overlayBottomBackground, overlayCenterPlayPause, overlayCounterText, overlayNextButton, overlayInfoText, overlayMoreButton, overlaySeekBar, overlaySeekPreview, overlayTopBackground, overlayVideoControlsGroup, overlayVideoTime);
    }
    // Reached only through a break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
