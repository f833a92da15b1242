/*
 * Binds the bottom sheet for choosing a live location share duration. The layout has a
 * LinearLayout root, a confirm button and a radio group of options. inflate inflates against an
 * optional parent without attaching, adds the root to the parent when asked, and passes the tree
 * to bind. bind finds the button and then the group by ID and throws a NullPointerException naming
 * the first one that is missing.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetChooseLiveLocationShareDurationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button liveLocShareChooseDurationConfirm;

  @NonNull
  public final RadioGroup liveLocShareChooseDurationOptions;

  public BottomSheetChooseLiveLocationShareDurationBinding(@NonNull LinearLayout rootView,
      @NonNull Button liveLocShareChooseDurationConfirm,
      @NonNull RadioGroup liveLocShareChooseDurationOptions) {
    this.rootView = rootView;
    this.liveLocShareChooseDurationConfirm = liveLocShareChooseDurationConfirm;
    this.liveLocShareChooseDurationOptions = liveLocShareChooseDurationOptions;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChooseLiveLocationShareDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChooseLiveLocationShareDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached makes inflate return the layout root itself; the parent, if given, only
    // contributes layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_choose_live_location_share_duration, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChooseLiveLocationShareDurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The confirm button is checked first, so it is the one reported if both views are absent.
      id = R.id.liveLocShareChooseDurationConfirm;
      Button liveLocShareChooseDurationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (liveLocShareChooseDurationConfirm == null) {
        break missingId;
      }

      id = R.id.liveLocShareChooseDurationOptions;
      // The generic lookup infers RadioGroup here, so a view of another class under this ID throws
      // ClassCastException at the assignment.
      RadioGroup liveLocShareChooseDurationOptions = ViewBindings.findChildViewById(rootView, id);
      if (liveLocShareChooseDurationOptions == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new BottomSheetChooseLiveLocationShareDurationBinding((LinearLayout) rootView, liveLocShareChooseDurationConfirm, liveLocShareChooseDurationOptions);
    }
    // id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
