package im.vector.app.databinding;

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

  /**
   * Both buttons are WizardButtonView, so passing them in the wrong order still compiles. The
   * second argument fills inviteToRoomOnly and the third fills inviteToSpaceButton.
   */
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
}
