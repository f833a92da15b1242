package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Has no inflate of its own, so instances come only from direct construction.
 */
public final class FragmentLoginSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button loginSplashSubmit;

  @NonNull
  public final TextView loginSplashVersion;

  /**
   * Unlike the other bindings here, the root is the last parameter, so positional calls must pass
   * it last.
   */
  public FragmentLoginSplashBinding(@NonNull Button loginSplashSubmit,
      @NonNull TextView loginSplashVersion, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.loginSplashSubmit = loginSplashSubmit;
    this.loginSplashVersion = loginSplashVersion;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
