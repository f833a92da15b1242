package im.vector.app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentFtueLoginCaptchaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loginCaptchaProgress;

  // After inflate(), a ViewStub leaves the hierarchy, so this field still holds the stub, not the
  // view that replaced it.
  @NonNull
  public final ViewStub loginCaptchaWebViewStub;

  public FragmentFtueLoginCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loginCaptchaProgress, @NonNull ViewStub loginCaptchaWebViewStub) {
    this.rootView = rootView;
    this.loginCaptchaProgress = loginCaptchaProgress;
    this.loginCaptchaWebViewStub = loginCaptchaWebViewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the ConstraintLayout passed to the constructor; nothing is looked up here.
    return rootView;
  }
}
