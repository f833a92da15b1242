/*
 * Inflates layout bottom_sheet_verification_child_fragment, whose root is itself a RecyclerView,
 * and exposes that one view both as the root and as bottomSheetVerificationRecyclerView.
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

public final class BottomSheetVerificationChildFragmentBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView bottomSheetVerificationRecyclerView;

  public BottomSheetVerificationChildFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView bottomSheetVerificationRecyclerView) {
    this.rootView = rootView;
    this.bottomSheetVerificationRecyclerView = bottomSheetVerificationRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVerificationChildFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.bottom_sheet_verification_child_fragment, parent, false);
    // Turns a null inflation result into a NullPointerException with message rootView before any
    // cast.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the cast fails with ClassCastException if the layout root is not a
    // RecyclerView.
    RecyclerView recyclerView = (RecyclerView) root;

    // Both fields receive the same object, so changes made through either name affect the one
    // view.
    return new BottomSheetVerificationChildFragmentBinding(recyclerView, recyclerView);
  }
}
