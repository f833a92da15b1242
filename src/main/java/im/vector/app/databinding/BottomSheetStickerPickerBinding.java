package im.vector.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import im.vector.app.features.reactions.PickerTabRow;

public final class BottomSheetStickerPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView stickerPickerRecyclerView;

  @NonNull
  public final PickerTabRow stickerPickerTabRow;

  /**
   * Typed as a plain View, so any view can fill the separator slot. Callers get no widget-specific
   * methods from this field.
   */
  @NonNull
  public final View stickerPickerTabSeparator;

  @NonNull
  public final MaterialToolbar stickerPickerToolbar;

  /**
   * Parameters follow the field-name order, and each child has a distinct type, so the compiler
   * catches a misplaced argument.
   */
  public BottomSheetStickerPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stickerPickerRecyclerView, @NonNull PickerTabRow stickerPickerTabRow,
      @NonNull View stickerPickerTabSeparator, @NonNull MaterialToolbar stickerPickerToolbar) {
    this.rootView = rootView;
    this.stickerPickerRecyclerView = stickerPickerRecyclerView;
    this.stickerPickerTabRow = stickerPickerTabRow;
    this.stickerPickerTabSeparator = stickerPickerTabSeparator;
    this.stickerPickerToolbar = stickerPickerToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
