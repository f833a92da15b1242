/*
 * Inflates the web login layout and exposes its toolbar and WebView through a LinearLayout root.
 * inflate checks three ids in order, starting with the app bar, and throws naming the first absent
 * one. The app bar must be present but is not stored, so callers reach the toolbar only through
 * its own field.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import im.voyage.app.R;

public final class FragmentLoginWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar loginWebToolbar;

  @NonNull
  public final WebView loginWebWebView;

  public FragmentLoginWebBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar loginWebToolbar, @NonNull WebView loginWebWebView) {
    this.rootView = rootView;
    this.loginWebToolbar = loginWebToolbar;
    this.loginWebWebView = loginWebWebView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_login_web, parent, false);
    int id;
    missingId: {
      // Looked up only to require that it exists; a missing app bar aborts inflation before the
      // toolbar is checked.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.loginWebToolbar;
      MaterialToolbar loginWebToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (loginWebToolbar == null) {
        break missingId;
      }

      id = R.id.loginWebWebView;
      // The WebView is returned exactly as inflated; this binding applies no settings to it.
      WebView loginWebWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (loginWebWebView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new FragmentLoginWebBinding((LinearLayout) rootView, loginWebToolbar, loginWebWebView);
    }
    // For example, if both the toolbar and the WebView are absent, the message names only the
    // toolbar, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
