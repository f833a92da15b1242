package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the VPN warning screen's exit and proceed buttons and its root. vpnWarningRoot is passed
 * separately from rootView and is not checked against it. No argument is null-checked.
 */
public final class ActivityVpnWarningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button vpnWarningExit;

  @NonNull
  public final Button vpnWarningProceed;

  @NonNull
  public final ConstraintLayout vpnWarningRoot;

  public ActivityVpnWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button vpnWarningExit, @NonNull Button vpnWarningProceed,
      @NonNull ConstraintLayout vpnWarningRoot) {
    this.rootView = rootView;
    this.vpnWarningExit = vpnWarningExit;
    this.vpnWarningProceed = vpnWarningProceed;
    this.vpnWarningRoot = vpnWarningRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
