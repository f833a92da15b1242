/*
 * Inflates the room-upgrade sheet layout and gathers its description text, header text and upgrade
 * button into one object whose public fields give direct access to those views. inflate does the
 * inflation and the id lookups itself. If any required view is absent it fails with a
 * NullPointerException naming the first one not found.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

/**
 * Binding for the room upgrade sheet: its header, description and upgrade button.
 */
public final class BottomSheetRoomUpgradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button upgradeButton;

  public BottomSheetRoomUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView headerText,
      @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRoomUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the new view detached, and parent only supplies its layout parameters.
    // Nothing in this method adds the view to parent, so the caller must attach getRoot() itself.
    View rootView = inflater.inflate(R.layout.bottom_sheet_room_upgrade, parent, false);
    int id;
    // Each step stores id before the lookup, so a break leaves id holding the view that was
    // missing. For example, a layout without headerText passes the first check and exits at the
    // second with id equal to R.id.headerText.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      Button upgradeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a LinearLayout
      // fails here with a ClassCastException.
      return new BottomSheetRoomUpgradeBinding((LinearLayout) rootView, descriptionText,
          headerText, upgradeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
