package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.BottomSheetActionButton;

/**
 * Holds the attachment picker's option buttons plus the textFormatting switch. All fields are
 * final and set only by the constructor.
 */
public final class BottomSheetAttachmentTypeSelectorBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final BottomSheetActionButton camera;

  @NonNull
  public final BottomSheetActionButton file;

  @NonNull
  public final BottomSheetActionButton gallery;

  @NonNull
  public final BottomSheetActionButton localStickers;

  @NonNull
  public final BottomSheetActionButton location;

  @NonNull
  public final BottomSheetActionButton poll;

  @NonNull
  public final BottomSheetActionButton stickers;

  @NonNull
  public final SwitchCompat textFormatting;

  @NonNull
  public final BottomSheetActionButton voiceFile;

  /**
   * Eight BottomSheetActionButton parameters sit side by side, so a caller that swaps two still
   * compiles and wires the wrong option. Check the order against the field list.
   */
  public BottomSheetAttachmentTypeSelectorBinding(@NonNull NestedScrollView rootView,
      @NonNull BottomSheetActionButton camera, @NonNull BottomSheetActionButton file,
      @NonNull BottomSheetActionButton gallery,
      @NonNull BottomSheetActionButton localStickers, @NonNull BottomSheetActionButton location,
      @NonNull BottomSheetActionButton poll, @NonNull BottomSheetActionButton stickers,
      @NonNull SwitchCompat textFormatting, @NonNull BottomSheetActionButton voiceFile) {
    this.rootView = rootView;
    this.camera = camera;
    this.file = file;
    this.gallery = gallery;
    this.localStickers = localStickers;
    this.location = location;
    this.poll = poll;
    this.stickers = stickers;
    this.textFormatting = textFormatting;
    this.voiceFile = voiceFile;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
