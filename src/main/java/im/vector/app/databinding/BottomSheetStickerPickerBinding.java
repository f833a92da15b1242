/*
 * Binds layout bottom_sheet_sticker_picker, whose LinearLayout root holds a RecyclerView, a
 * PickerTabRow, a plain separator View and a MaterialToolbar. Creation goes through inflate, which
 * inflates detached, optionally attaches, and calls bind. bind fetches the four children by id and
 * either returns a fully populated binding or throws NullPointerException naming the first id it
 * could not find.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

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
   * Typed only as View, so bind accepts any view class under this id and never fails a cast for
   * it.
   */
  @NonNull
  public final View stickerPickerTabSeparator;

  @NonNull
  public final MaterialToolbar stickerPickerToolbar;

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

  @NonNull
  public static BottomSheetStickerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStickerPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and attaching afterwards keeps root equal to the layout root that bind
    // expects; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_sticker_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStickerPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go RecyclerView, tab row, separator, then toolbar; if only the toolbar is missing,
    // the three earlier lookups succeed and the error names stickerPickerToolbar.
    missingId: {
      id = R.id.stickerPickerRecyclerView;
      RecyclerView stickerPickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerPickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.stickerPickerTabRow;
      PickerTabRow stickerPickerTabRow = ViewBindings.findChildViewById(rootView, id);
      if (stickerPickerTabRow == null) {
        break missingId;
      }

      id = R.id.stickerPickerTabSeparator;
      View stickerPickerTabSeparator = ViewBindings.findChildViewById(rootView, id);
      if (stickerPickerTabSeparator == null) {
        break missingId;
      }

      id = R.id.stickerPickerToolbar;
      MaterialToolbar stickerPickerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stickerPickerToolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all four
      // lookups succeeded.
      return new BottomSheetStickerPickerBinding((LinearLayout) rootView, stickerPickerRecyclerView, stickerPickerTabRow, stickerPickerTabSeparator, stickerPickerToolbar);
    }
    // id holds the identifier whose lookup returned null, turned here into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
