/*
 * Binds the bottom_sheet_generic_list_with_title layout, a LinearLayout root holding a
 * RecyclerView and a title TextView. inflate inflates against an optional parent without
 * attaching, then resolves the list and the title by ID in that order. A missing child raises a
 * NullPointerException with its resource name.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

public final class BottomSheetGenericListWithTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetRecyclerView;

  @NonNull
  public final TextView bottomSheetTitle;

  public BottomSheetGenericListWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomSheetRecyclerView, @NonNull TextView bottomSheetTitle) {
    this.rootView = rootView;
    this.bottomSheetRecyclerView = bottomSheetRecyclerView;
    this.bottomSheetTitle = bottomSheetTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGenericListWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Unlike the other bindings with a parent parameter, this inflate offers no attach option; a
    // non-null parent only provides layout params.
    View rootView = inflater.inflate(R.layout.bottom_sheet_generic_list_with_title, parent, false);
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.bottomSheetRecyclerView;
      // The list is looked up first, so it is reported if both children are missing.
      RecyclerView bottomSheetRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomSheetTitle;
      TextView bottomSheetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a non-LinearLayout root throws
      // ClassCastException here.
      return new BottomSheetGenericListWithTitleBinding((LinearLayout) rootView,
          bottomSheetRecyclerView, bottomSheetTitle);
    }
    // id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
