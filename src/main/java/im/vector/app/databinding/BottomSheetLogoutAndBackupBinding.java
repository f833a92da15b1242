/*
 * Binds the sign-out sheet's layout in one step: its single inflate builds the tree under the
 * given parent and at once looks up the backup status text, the setup backup button, the sign-out
 * button and the title by id. There is no bind method taking an existing view, and the root is
 * never attached here, so the caller adds it to a container itself.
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
 * Binding for the sign-out sheet: its title, the key backup status and the two buttons.
 */
public final class BottomSheetLogoutAndBackupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomSheetSignoutBackupStatus;

  @NonNull
  public final Button bottomSheetSignoutSetupBackup;

  @NonNull
  public final Button bottomSheetSignoutSignout;

  @NonNull
  public final TextView bottomSheetSignoutTitle;

  /**
   * Public, so the views can be wrapped directly without the id checks that inflate makes.
   */
  public BottomSheetLogoutAndBackupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomSheetSignoutBackupStatus, @NonNull Button bottomSheetSignoutSetupBackup,
      @NonNull Button bottomSheetSignoutSignout, @NonNull TextView bottomSheetSignoutTitle) {
    this.rootView = rootView;
    this.bottomSheetSignoutBackupStatus = bottomSheetSignoutBackupStatus;
    this.bottomSheetSignoutSetupBackup = bottomSheetSignoutSetupBackup;
    this.bottomSheetSignoutSignout = bottomSheetSignoutSignout;
    this.bottomSheetSignoutTitle = bottomSheetSignoutTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLogoutAndBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout parameters; with false the inflater does not attach the root,
    // and a null parent yields a root without them.
    View rootView = inflater.inflate(R.layout.bottom_sheet_logout_and_backup, parent, false);
    int id;
    // The four lookups run in field order; the first missing view breaks out with its id, and the
    // ones after it are not searched.
    missingId: {
      id = R.id.bottomSheetSignoutBackupStatus;
      TextView bottomSheetSignoutBackupStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSignoutBackupStatus == null) {
        break missingId;
      }

      id = R.id.bottomSheetSignoutSetupBackup;
      Button bottomSheetSignoutSetupBackup = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSignoutSetupBackup == null) {
        break missingId;
      }

      id = R.id.bottomSheetSignoutSignout;
      Button bottomSheetSignoutSignout = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSignoutSignout == null) {
        break missingId;
      }

      id = R.id.bottomSheetSignoutTitle;
      TextView bottomSheetSignoutTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSignoutTitle == null) {
        break missingId;
      }

      // Built only after all four views were found; the root is cast to LinearLayout.
      return new BottomSheetLogoutAndBackupBinding((LinearLayout) rootView,
          bottomSheetSignoutBackupStatus, bottomSheetSignoutSetupBackup, bottomSheetSignoutSignout,
          bottomSheetSignoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
