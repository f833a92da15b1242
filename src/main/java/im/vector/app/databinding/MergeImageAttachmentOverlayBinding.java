package im.vector.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import im.vector.app.features.media.AttachmentOverlayView;

/**
 * Binding for the attachment viewer overlay. The root is the AttachmentOverlayView itself, so
 * getRoot returns the custom view that owns these controls.
 */
public final class MergeImageAttachmentOverlayBinding implements ViewBinding {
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
   * This is a ConstraintLayout Group. Its visibility is pushed to every view it references, so
   * setting one video control's visibility directly can be overridden by the group.
   */
  @NonNull
  public final Group overlayVideoControlsGroup;

  @NonNull
  public final TextView overlayVideoTime;

  /**
   * Arguments must come in exactly this order. Several share the ImageView or TextView type, so a
   * swapped pair still compiles and binds the wrong view.
   */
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
}
