package im.vector.app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Typed references for the web view screen. rootView and mainRoot are separate parameters, and
 * nothing here ties them to the same view. The constructor does no null checks.
 */
public final class ActivityVectorWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final WebView simpleWebview;

  @NonNull
  public final ProgressBar simpleWebviewLoader;

  @NonNull
  public final MaterialToolbar webviewToolbar;

  public ActivityVectorWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainRoot, @NonNull WebView simpleWebview,
      @NonNull ProgressBar simpleWebviewLoader, @NonNull MaterialToolbar webviewToolbar) {
    this.rootView = rootView;
    this.mainRoot = mainRoot;
    this.simpleWebview = simpleWebview;
    this.simpleWebviewLoader = simpleWebviewLoader;
    this.webviewToolbar = webviewToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
