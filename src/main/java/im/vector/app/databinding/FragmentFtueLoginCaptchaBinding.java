/*
 * Gives typed access to the captcha screen's views. The layout is inflated, then a ProgressBar and
 * a ViewStub are looked up under the ConstraintLayout root, and all three are kept in final
 * fields. Both inflate overloads end in bind. bind fails with a NullPointerException naming the
 * first required id it cannot find.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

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

  // Refers to the stub itself. Once inflated, a ViewStub leaves the hierarchy, so the inflated
  // view must be taken from the stub's inflate result, not from this field.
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
    return rootView;
  }

  @NonNull
  public static FragmentFtueLoginCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueLoginCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view, so parent only supplies layout params. The view is
    // added by hand below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ftue_login_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueLoginCaptchaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.loginCaptchaProgress;
      ProgressBar loginCaptchaProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginCaptchaProgress == null) {
        // id still holds the missing view's id here. The code after the block turns it into a
        // resource name for the message.
        break missingId;
      }

      id = R.id.loginCaptchaWebViewStub;
      ViewStub loginCaptchaWebViewStub = ViewBindings.findChildViewById(rootView, id);
      if (loginCaptchaWebViewStub == null) {
        break missingId;
      }

      return new FragmentFtueLoginCaptchaBinding((ConstraintLayout) rootView, loginCaptchaProgress, loginCaptchaWebViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
