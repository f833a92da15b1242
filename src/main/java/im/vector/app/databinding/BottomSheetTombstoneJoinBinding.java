package im.vector.app.databinding;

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

  @NonNull
  public final ButtonStateView roomUpgradeButton;

  /**
   * Argument order matches the field order: the description text comes first, then the upgrade
   * button, each with a distinct type.
   */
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
}
