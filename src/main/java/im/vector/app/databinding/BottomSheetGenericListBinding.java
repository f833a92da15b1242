/*
 * Binds the bottom_sheet_generic_list layout, whose root is itself the RecyclerView. inflate
 * inflates against the given parent without attaching and stores the root twice, as rootView and
 * as bottomSheetRecyclerView. No ID lookup is performed.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

public final class BottomSheetGenericListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView bottomSheetRecyclerView;

  public BottomSheetGenericListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView bottomSheetRecyclerView) {
    this.rootView = rootView;
    this.bottomSheetRecyclerView = bottomSheetRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGenericListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; when given, it supplies layout params, but the root is never attached
    // here.
    View rootView = inflater.inflate(R.layout.bottom_sheet_generic_list, parent, false);
    // The message names only the local variable, not a resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // Both fields refer to the same object; a root of any other type throws ClassCastException
      // here.
      RecyclerView bottomSheetRecyclerView = (RecyclerView) rootView;

      return new BottomSheetGenericListBinding((RecyclerView) rootView, bottomSheetRecyclerView);
  }
}
