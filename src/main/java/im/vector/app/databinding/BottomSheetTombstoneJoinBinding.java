/*
 * Binds layout bottom_sheet_tombstone_join, whose LinearLayout root holds a TextView and a
 * ButtonStateView. inflate creates the root detached, attaches it on request and calls bind, which
 * finds both children or throws a NullPointerException naming the missing id.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.platform.ButtonStateView;

public final class BottomSheetTombstoneJoinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Typed as ButtonStateView, so the generic lookup in bind casts to that class and a different
   * view under this id throws ClassCastException.
   */
  @NonNull
  public final ButtonStateView roomUpgradeButton;

  public BottomSheetTombstoneJoinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull ButtonStateView roomUpgradeButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.roomUpgradeButton = roomUpgradeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTombstoneJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTombstoneJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached so inflate returns the layout root; with attachToParent true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_tombstone_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTombstoneJoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // descriptionText is looked up before roomUpgradeButton, so a layout missing both reports
    // descriptionText.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.roomUpgradeButton;
      ButtonStateView roomUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (roomUpgradeButton == null) {
        break missingId;
      }

      // The LinearLayout cast happens after both lookups, so a missing child is reported before a
      // wrong root class.
      return new BottomSheetTombstoneJoinBinding((LinearLayout) rootView, descriptionText, roomUpgradeButton);
    }
    // id names the lookup that returned null; getResourceName gives its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
