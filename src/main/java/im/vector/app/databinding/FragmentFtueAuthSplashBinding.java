package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentFtueAuthSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button loginSplashAlreadyHaveAccount;

  @NonNull
  public final Button loginSplashSubmit;

  @NonNull
  public final TextView loginSplashVersion;

  /**
   * rootView is the last parameter here, after the two buttons and the version text, though it is
   * assigned first. Positional callers must follow this signature, not the field order.
   */
  public FragmentFtueAuthSplashBinding(@NonNull Button loginSplashAlreadyHaveAccount,
      @NonNull Button loginSplashSubmit, @NonNull TextView loginSplashVersion,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.loginSplashAlreadyHaveAccount = loginSplashAlreadyHaveAccount;
    this.loginSplashSubmit = loginSplashSubmit;
    this.loginSplashVersion = loginSplashVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
