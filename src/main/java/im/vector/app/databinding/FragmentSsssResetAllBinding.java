package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the reset screen's cancel button, reset button and other-devices text. The constructor
 * accepts them without checks.
 */
public final class FragmentSsssResetAllBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button ssssResetButtonCancel;

  @NonNull
  public final Button ssssResetButtonReset;

  @NonNull
  public final TextView ssssResetOtherDevices;

  public FragmentSsssResetAllBinding(@NonNull ScrollView rootView,
      @NonNull Button ssssResetButtonCancel, @NonNull Button ssssResetButtonReset,
      @NonNull TextView ssssResetOtherDevices) {
    this.rootView = rootView;
    this.ssssResetButtonCancel = ssssResetButtonCancel;
    this.ssssResetButtonReset = ssssResetButtonReset;
    this.ssssResetOtherDevices = ssssResetOtherDevices;
  }

  /**
   * Returns the ScrollView root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
