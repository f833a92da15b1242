/*
 * Binds the activity_vpn_warning layout, whose root is a ConstraintLayout holding an exit button
 * and a proceed button. inflate inflates against an optional parent without attaching, adds the
 * root to that parent on request, and delegates to bind. bind finds both buttons by ID, exit
 * first. It then reuses the root as vpnWarningRoot, so rootView and vpnWarningRoot are one object.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static ActivityVpnWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached so it can be returned directly; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_vpn_warning, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnWarningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If both buttons are missing, the exit button is reported because it is looked up first.
      id = R.id.vpnWarningExit;
      Button vpnWarningExit = ViewBindings.findChildViewById(rootView, id);
      if (vpnWarningExit == null) {
        break missingId;
      }

      id = R.id.vpnWarningProceed;
      Button vpnWarningProceed = ViewBindings.findChildViewById(rootView, id);
      if (vpnWarningProceed == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a non-ConstraintLayout root with both buttons
      // present throws ClassCastException here.
      ConstraintLayout vpnWarningRoot = (ConstraintLayout) rootView;
      return new ActivityVpnWarningBinding((ConstraintLayout) rootView, vpnWarningExit, vpnWarningProceed, vpnWarningRoot);
    }
    // id names the button whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
