/*
 * Inflates the sign-up/sign-in selection layout and gathers its required child views into one
 * object whose final fields give callers direct access to them. inflate inflates the layout
 * without attaching it and looks up each id in a fixed order. If every view is found, it passes
 * them to the constructor; at the first absent id it throws instead. getRoot returns the
 * FrameLayout at the top of the inflated tree, which the caller must attach or return as content
 * itself.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import im.vector.app.features.login.SocialLoginButtonsView;
import im.voyage.app.R;

public final class FragmentLoginSignupSigninSelectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView loginSignupSigninServerIcon;

  @NonNull
  public final Button loginSignupSigninSignIn;

  @NonNull
  public final LinearLayout loginSignupSigninSignInSocialLoginContainer;

  @NonNull
  public final SocialLoginButtonsView loginSignupSigninSocialLoginButtons;

  @NonNull
  public final Button loginSignupSigninSubmit;

  @NonNull
  public final TextView loginSignupSigninText;

  @NonNull
  public final TextView loginSignupSigninTitle;

  @NonNull
  public final Button loginSignupSigninToken;

  public FragmentLoginSignupSigninSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loginSignupSigninServerIcon, @NonNull Button loginSignupSigninSignIn,
      @NonNull LinearLayout loginSignupSigninSignInSocialLoginContainer,
      @NonNull SocialLoginButtonsView loginSignupSigninSocialLoginButtons,
      @NonNull Button loginSignupSigninSubmit, @NonNull TextView loginSignupSigninText,
      @NonNull TextView loginSignupSigninTitle, @NonNull Button loginSignupSigninToken) {
    this.rootView = rootView;
    this.loginSignupSigninServerIcon = loginSignupSigninServerIcon;
    this.loginSignupSigninSignIn = loginSignupSigninSignIn;
    this.loginSignupSigninSignInSocialLoginContainer = loginSignupSigninSignInSocialLoginContainer;
    this.loginSignupSigninSocialLoginButtons = loginSignupSigninSocialLoginButtons;
    this.loginSignupSigninSubmit = loginSignupSigninSubmit;
    this.loginSignupSigninText = loginSignupSigninText;
    this.loginSignupSigninTitle = loginSignupSigninTitle;
    this.loginSignupSigninToken = loginSignupSigninToken;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The same top-level view that inflate cast to FrameLayout, so a host that shows this binding
    // shows this object.
    return rootView;
  }

  @NonNull
  public static FragmentLoginSignupSigninSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is used only to build layout params for the root, and the false flag keeps the root
    // detached. With a null parent, the root gets no parent-derived layout params.
    View rootView = inflater.inflate(R.layout.fragment_login_signup_signin_selection, parent, false);
    // id is reassigned before every lookup. When a break leaves the labeled block, id still holds
    // the id of the view that was missing. Reaching the return means no id was missing.
    int id;
    missingId: {
      id = R.id.loginSignupSigninServerIcon;
      // If a view has this id but a different type, the cast throws ClassCastException here rather
      // than taking the missing-id path.
      ImageView loginSignupSigninServerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginSignupSigninServerIcon == null) {
        break missingId;
      }

      id = R.id.loginSignupSigninSignIn;
      Button loginSignupSigninSignIn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginSignupSigninSignIn == null) {
        break missingId;
      }

      id = R.id.loginSignupSigninSignInSocialLoginContainer;
      LinearLayout loginSignupSigninSignInSocialLoginContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginSignupSigninSignInSocialLoginContainer == null) {
        break missingId;
      }

      id = R.id.loginSignupSigninSocialLoginButtons;
      SocialLoginButtonsView loginSignupSigninSocialLoginButtons = (SocialLoginButtonsView) ViewBindings.findChildViewById(rootView, id);
      if (loginSignupSigninSocialLoginButtons == null) {
        break missingId;
      }

      // This header must exist for inflation to succeed, even though the binding keeps no field
      // for it.
      id = R.id.loginSignupSigninSocialLoginHeader;
      TextView loginSignupSigninSocialLoginHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginSignupSigninSocialLoginHeader == null) {
        break missingId;
      }

      id = R.id.loginSignupSigninSubmit;
      Button loginSignupSigninSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginSignupSigninSubmit == null) {
        break missingId;
      }

      id = R.id.loginSignupSigninText;
      TextView loginSignupSigninText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginSignupSigninText == null) {
        break missingId;
      }

      id = R.id.loginSignupSigninTitle;
      TextView loginSignupSigninTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginSignupSigninTitle == null) {
        break missingId;
      }

      id = R.id.loginSignupSigninToken;
      Button loginSignupSigninToken = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginSignupSigninToken == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view. The cast fails if the layout's top
      // element is not a FrameLayout.
      return new FragmentLoginSignupSigninSelectionBinding((FrameLayout) rootView,
          loginSignupSigninServerIcon, loginSignupSigninSignIn,
          loginSignupSigninSignInSocialLoginContainer, loginSignupSigninSocialLoginButtons,
          loginSignupSigninSubmit, loginSignupSigninText, loginSignupSigninTitle,
          loginSignupSigninToken);
    }
    // Example: if loginSignupSigninSubmit is absent, id still equals R.id.loginSignupSigninSubmit.
    // getResourceName turns it into its package:type/entry name, and the exception message becomes
    // the prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
