/*
 * Binds the splash layout's submit button and version text. There are two ways in: inflate builds
 * a new view tree and then calls bind, while bind accepts a tree that already exists. Both paths
 * end in bind, which looks up the two ids in order and throws on the first one that is absent.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentLoginSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button loginSplashSubmit;

  @NonNull
  public final TextView loginSplashVersion;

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

  @NonNull
  public static FragmentLoginSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation that has no parent at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached, even when attachToParent is true. Attaching happens
    // afterwards through addView, so the root keeps whatever layout params this call produced from
    // parent.
    View root = inflater.inflate(R.layout.fragment_login_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.loginSplashSubmit;
      // The generic return type is inferred from this assignment, so a view of another type with
      // this id throws ClassCastException at this line.
      Button loginSplashSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginSplashSubmit == null) {
        break missingId;
      }

      id = R.id.loginSplashVersion;
      TextView loginSplashVersion = ViewBindings.findChildViewById(rootView, id);
      if (loginSplashVersion == null) {
        break missingId;
      }

      // This constructor takes rootView last, unlike its field order. The cast requires the bound
      // tree's top view to be a ConstraintLayout.
      return new FragmentLoginSplashBinding(loginSplashSubmit, loginSplashVersion, (ConstraintLayout) rootView);
    }
    // Example: if the version text is missing, id still holds R.id.loginSplashVersion, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
