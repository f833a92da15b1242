/*
 * Binds the combined login layout: server selection, username and password inputs, submit and
 * forgot-password buttons, SSO buttons with their header, and two Groups. An inner
 * ConstraintLayout sits beneath a NestedScrollView root. Both inflate overloads inflate the tree,
 * optionally attach it and call bind. bind looks up eleven views in a fixed order and constructs
 * the binding, or throws at the first missing id. The Groups let code show or hide the SSO part
 * and the credential-entry part as units.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import im.vector.app.features.login.SocialLoginButtonsView;

public final class FragmentFtueCombinedLoginBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button editServerButton;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to every view it references, not
   * just to one widget.
   */
  @NonNull
  public final Group loginEntryGroup;

  @NonNull
  public final Button loginForgotPassword;

  /**
   * A TextInputLayout, not the edit field. Code reaches the typed text through this wrapper,
   * because the inner field is not bound.
   */
  @NonNull
  public final TextInputLayout loginInput;

  @NonNull
  public final TextInputLayout loginPasswordInput;

  /**
   * The inner ConstraintLayout under the scroll root. It is distinct from rootView, which is the
   * NestedScrollView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout loginRoot;

  @NonNull
  public final Button loginSubmit;

  @NonNull
  public final TextView selectedServerName;

  /**
   * A custom SocialLoginButtonsView. bind requires the view with this id to be of that class, or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final SocialLoginButtonsView ssoButtons;

  @NonNull
  public final TextView ssoButtonsHeader;

  /**
   * A second Group covering the SSO section. Like loginEntryGroup, it is required, and a layout
   * without it fails bind.
   */
  @NonNull
  public final Group ssoGroup;

  /**
   * Takes eleven views plus the root in this exact order. bind passes them identically, and
   * several share a type, so a reordered call may still compile with views swapped.
   */
  public FragmentFtueCombinedLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull Button editServerButton, @NonNull Group loginEntryGroup,
      @NonNull Button loginForgotPassword, @NonNull TextInputLayout loginInput,
      @NonNull TextInputLayout loginPasswordInput, @NonNull ConstraintLayout loginRoot,
      @NonNull Button loginSubmit, @NonNull TextView selectedServerName,
      @NonNull SocialLoginButtonsView ssoButtons, @NonNull TextView ssoButtonsHeader,
      @NonNull Group ssoGroup) {
    this.rootView = rootView;
    this.editServerButton = editServerButton;
    this.loginEntryGroup = loginEntryGroup;
    this.loginForgotPassword = loginForgotPassword;
    this.loginInput = loginInput;
    this.loginPasswordInput = loginPasswordInput;
    this.loginRoot = loginRoot;
    this.loginSubmit = loginSubmit;
    this.selectedServerName = selectedServerName;
    this.ssoButtons = ssoButtons;
    this.ssoButtonsHeader = ssoButtonsHeader;
    this.ssoGroup = ssoGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueCombinedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueCombinedLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the NestedScrollView itself is returned and parent serves only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_ftue_combined_login, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueCombinedLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id currently being searched. A break leaves it at the first view that was not
    // found and skips all later lookups.
    missingId: {
      id = R.id.editServerButton;
      Button editServerButton = ViewBindings.findChildViewById(rootView, id);
      if (editServerButton == null) {
        break missingId;
      }

      id = R.id.loginEntryGroup;
      Group loginEntryGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginEntryGroup == null) {
        break missingId;
      }

      id = R.id.loginForgotPassword;
      Button loginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPassword == null) {
        break missingId;
      }

      id = R.id.loginInput;
      TextInputLayout loginInput = ViewBindings.findChildViewById(rootView, id);
      if (loginInput == null) {
        break missingId;
      }

      id = R.id.loginPasswordInput;
      TextInputLayout loginPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.loginRoot;
      // Looked up by id like any other child, so this inner layout must carry that id, separate
      // from the root.
      ConstraintLayout loginRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginRoot == null) {
        break missingId;
      }

      id = R.id.loginSubmit;
      Button loginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.selectedServerName;
      TextView selectedServerName = ViewBindings.findChildViewById(rootView, id);
      if (selectedServerName == null) {
        break missingId;
      }

      id = R.id.ssoButtons;
      SocialLoginButtonsView ssoButtons = ViewBindings.findChildViewById(rootView, id);
      if (ssoButtons == null) {
        break missingId;
      }

      id = R.id.ssoButtonsHeader;
      TextView ssoButtonsHeader = ViewBindings.findChildViewById(rootView, id);
      if (ssoButtonsHeader == null) {
        break missingId;
      }

      id = R.id.ssoGroup;
      Group ssoGroup = ViewBindings.findChildViewById(rootView, id);
      if (ssoGroup == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root must be a NestedScrollView.
      return new FragmentFtueCombinedLoginBinding((NestedScrollView) rootView, editServerButton, loginEntryGroup, loginForgotPassword, loginInput, loginPasswordInput, loginRoot, loginSubmit, selectedServerName, ssoButtons, ssoButtonsHeader, ssoGroup);
    }
    // Converts the first failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
