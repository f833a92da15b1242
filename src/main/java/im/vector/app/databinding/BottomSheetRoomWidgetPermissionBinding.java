/*
 * Holds typed references to the views of layout bottom_sheet_room_widget_permission: two Buttons,
 * an ImageView and three TextViews under a LinearLayout root. Callers get an instance from one of
 * the two inflate methods or from bind on a view they already inflated. Both inflate paths end in
 * bind, which looks up each child by id, stops at the first one it cannot find and throws, and
 * otherwise builds the binding. The fields are final and set once in the constructor, so a binding
 * keeps pointing at the views found when bind ran.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
   * Stores the given references without any lookup or check, so the arguments must all come from
   * one inflated layout, the way bind supplies them.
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

  @NonNull
  public static BottomSheetRoomWidgetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a container and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRoomWidgetPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root equal to the
    // layout's own root rather than the parent, which bind needs; a non-null parent still supplies
    // layout parameters. With attachToParent true, parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_room_widget_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRoomWidgetPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block id still holds the
    // identifier that was not found; for example, a layout lacking widgetPermissionDecline passes
    // the first check and breaks at the second with id equal to R.id.widgetPermissionDecline.
    missingId: {
      id = R.id.widgetPermissionContinue;
      Button widgetPermissionContinue = ViewBindings.findChildViewById(rootView, id);
      if (widgetPermissionContinue == null) {
        break missingId;
      }

      id = R.id.widgetPermissionDecline;
      Button widgetPermissionDecline = ViewBindings.findChildViewById(rootView, id);
      if (widgetPermissionDecline == null) {
        break missingId;
      }

      id = R.id.widgetPermissionOwnerAvatar;
      ImageView widgetPermissionOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (widgetPermissionOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.widgetPermissionOwnerDisplayName;
      TextView widgetPermissionOwnerDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (widgetPermissionOwnerDisplayName == null) {
        break missingId;
      }

      id = R.id.widgetPermissionOwnerId;
      TextView widgetPermissionOwnerId = ViewBindings.findChildViewById(rootView, id);
      if (widgetPermissionOwnerId == null) {
        break missingId;
      }

      id = R.id.widgetPermissionSharedInfo;
      TextView widgetPermissionSharedInfo = ViewBindings.findChildViewById(rootView, id);
      if (widgetPermissionSharedInfo == null) {
        break missingId;
      }

      // The root is cast only after all six children were found, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new BottomSheetRoomWidgetPermissionBinding((LinearLayout) rootView, widgetPermissionContinue, widgetPermissionDecline, widgetPermissionOwnerAvatar, widgetPermissionOwnerDisplayName, widgetPermissionOwnerId, widgetPermissionSharedInfo);
    }
    // getResourceName turns the saved id into its package:type/entry name, so the message reads
    // like Missing required view with ID: package:id/widgetPermissionDecline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
