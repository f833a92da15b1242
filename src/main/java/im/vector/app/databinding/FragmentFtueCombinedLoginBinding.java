package im.vector.app.databinding;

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

/**
 * The root is the NestedScrollView, while loginRoot is a separate ConstraintLayout field. getRoot
 * returns the scroll view, not loginRoot.
 */
public final class FragmentFtueCombinedLoginBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button editServerButton;

  /**
   * loginEntryGroup and ssoGroup are ConstraintLayout Groups. Visibility set on either applies to
   * every view it references and can override visibility set on those views directly.
   */
  @NonNull
  public final Group loginEntryGroup;

  @NonNull
  public final Button loginForgotPassword;

  @NonNull
  public final TextInputLayout loginInput;

  @NonNull
  public final TextInputLayout loginPasswordInput;

  @NonNull
  public final ConstraintLayout loginRoot;

  @NonNull
  public final Button loginSubmit;

  @NonNull
  public final TextView selectedServerName;

  @NonNull
  public final SocialLoginButtonsView ssoButtons;

  @NonNull
  public final TextView ssoButtonsHeader;

  @NonNull
  public final Group ssoGroup;

  /**
   * Twelve arguments share repeated types: three Buttons, two TextInputLayouts, two Groups and two
   * TextViews. The compiler cannot catch swapped pairs, so keep to the declared order.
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
}
