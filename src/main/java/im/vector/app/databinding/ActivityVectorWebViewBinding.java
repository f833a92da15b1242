/*
 * Binds the activity_vector_web_view layout to typed fields for a screen with a web view, a
 * progress bar and a toolbar. The inflate overloads inflate against an optional parent without
 * attaching, add the root to that parent when asked, and hand the tree to bind. bind treats the
 * root as mainRoot and then resolves the three children in a fixed order. The first one missing
 * raises a NullPointerException that carries its resource name.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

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

  @NonNull
  public static ActivityVectorWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVectorWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_vector_web_view, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVectorWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // mainRoot is the root itself, and this cast runs before any lookup, so a
      // non-ConstraintLayout root throws ClassCastException before any ID is checked.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;
      // The order of the checks is web view, loader, then toolbar; if both the loader and the
      // toolbar are missing, only the loader is reported.
      id = R.id.simpleWebview;
      WebView simpleWebview = ViewBindings.findChildViewById(rootView, id);
      if (simpleWebview == null) {
        break missingId;
      }

      id = R.id.simpleWebviewLoader;
      ProgressBar simpleWebviewLoader = ViewBindings.findChildViewById(rootView, id);
      if (simpleWebviewLoader == null) {
        break missingId;
      }

      id = R.id.webviewToolbar;
      MaterialToolbar webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }

      // rootView and mainRoot receive the same ConstraintLayout instance.
      return new ActivityVectorWebViewBinding((ConstraintLayout) rootView, mainRoot, simpleWebview, simpleWebviewLoader, webviewToolbar);
    }
    // id holds the ID whose lookup failed, turned into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
