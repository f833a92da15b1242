package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the widget permission sheet. Every field is final and set once, so a binding
 * never points at a different view after it is constructed.
 */
public final class BottomSheetRoomWidgetPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button widgetPermissionContinue;

  @NonNull
  public final Button widgetPermissionDecline;

  @NonNull
  public final ImageView widgetPermissionOwnerAvatar;

  @NonNull
  public final TextView widgetPermissionOwnerDisplayName;

  @NonNull
  public final TextView widgetPermissionOwnerId;

  @NonNull
  public final TextView widgetPermissionSharedInfo;

  /**
   * The two Buttons sit next to each other in the parameter list, and so do the three TextViews.
   * Swapping either pair still compiles, so keep the call order matching the field names.
   */
  public BottomSheetRoomWidgetPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button widgetPermissionContinue, @NonNull Button widgetPermissionDecline,
      @NonNull ImageView widgetPermissionOwnerAvatar,
      @NonNull TextView widgetPermissionOwnerDisplayName, @NonNull TextView widgetPermissionOwnerId,
      @NonNull TextView widgetPermissionSharedInfo) {
    this.rootView = rootView;
    this.widgetPermissionContinue = widgetPermissionContinue;
    this.widgetPermissionDecline = widgetPermissionDecline;
    this.widgetPermissionOwnerAvatar = widgetPermissionOwnerAvatar;
    this.widgetPermissionOwnerDisplayName = widgetPermissionOwnerDisplayName;
    this.widgetPermissionOwnerId = widgetPermissionOwnerId;
    this.widgetPermissionSharedInfo = widgetPermissionSharedInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
