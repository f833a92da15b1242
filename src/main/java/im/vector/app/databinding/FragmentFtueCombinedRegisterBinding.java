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
 * getRoot returns the NestedScrollView. createAccountRoot is a separate ConstraintLayout field and
 * is not what a caller gets back from getRoot.
 */
public final class FragmentFtueCombinedRegisterBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView createAccountEntryFooter;

  @NonNull
  public final TextInputLayout createAccountInput;

  @NonNull
  public final TextInputLayout createAccountPasswordInput;

  @NonNull
  public final ConstraintLayout createAccountRoot;

  @NonNull
  public final Button createAccountSubmit;

  @NonNull
  public final Button editServerButton;

  @NonNull
  public final TextView selectedServerName;

  /**
   * Typed as a plain View, so only View methods such as visibility are reachable without a cast.
   */
  @NonNull
  public final View serverSelectionDivider;

  @NonNull
  public final SocialLoginButtonsView ssoButtons;

  /**
   * A ConstraintLayout Group, so its visibility is applied to every view it references.
   */
  @NonNull
  public final Group ssoGroup;

  /**
   * Eleven arguments share repeated types: two TextInputLayouts, two Buttons and two TextViews.
   * Only position tells them apart.
   */
  public FragmentFtueCombinedRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView createAccountEntryFooter, @NonNull TextInputLayout createAccountInput,
      @NonNull TextInputLayout createAccountPasswordInput,
      @NonNull ConstraintLayout createAccountRoot, @NonNull Button createAccountSubmit,
      @NonNull Button editServerButton, @NonNull TextView selectedServerName,
      @NonNull View serverSelectionDivider, @NonNull SocialLoginButtonsView ssoButtons,
      @NonNull Group ssoGroup) {
    this.rootView = rootView;
    this.createAccountEntryFooter = createAccountEntryFooter;
    this.createAccountInput = createAccountInput;
    this.createAccountPasswordInput = createAccountPasswordInput;
    this.createAccountRoot = createAccountRoot;
    this.createAccountSubmit = createAccountSubmit;
    this.editServerButton = editServerButton;
    this.selectedServerName = selectedServerName;
    this.serverSelectionDivider = serverSelectionDivider;
    this.ssoButtons = ssoButtons;
    this.ssoGroup = ssoGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
