/*
 * Binds layout bottom_sheet_space_invite_chooser, whose LinearLayout root holds two
 * WizardButtonView children. Both inflate methods create the root detached, attach it to a parent
 * if asked, and pass it to bind, which must find both children or throw a NullPointerException
 * naming the missing id.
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
import androidx.viewbinding.ViewBinding;

import im.vector.app.features.spaces.create.WizardButtonView;

public final class BottomSheetSpaceInviteChooserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WizardButtonView inviteToRoomOnly;

  @NonNull
  public final WizardButtonView inviteToSpaceButton;

  public BottomSheetSpaceInviteChooserBinding(@NonNull LinearLayout rootView,
      @NonNull WizardButtonView inviteToRoomOnly,
      @NonNull WizardButtonView inviteToSpaceButton) {
    this.rootView = rootView;
    this.inviteToRoomOnly = inviteToRoomOnly;
    this.inviteToSpaceButton = inviteToSpaceButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSpaceInviteChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and no parent layout
    // parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpaceInviteChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching after inflation keeps root equal to the layout root for bind; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_space_invite_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpaceInviteChooserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order with inviteToRoomOnly first, so when both children are
    // absent the error names inviteToRoomOnly.
    missingId: {
      id = R.id.inviteToRoomOnly;
      WizardButtonView inviteToRoomOnly = ViewBindings.findChildViewById(rootView, id);
      if (inviteToRoomOnly == null) {
        break missingId;
      }

      id = R.id.inviteToSpaceButton;
      WizardButtonView inviteToSpaceButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteToSpaceButton == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails this cast with ClassCastException, and
      // only after both lookups succeeded.
      return new BottomSheetSpaceInviteChooserBinding((LinearLayout) rootView, inviteToRoomOnly, inviteToSpaceButton);
    }
    // id still holds the identifier of the lookup that returned null, and its resource name
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
