/*
 * Binds the combined registration layout: server selection with a divider, username and password
 * inputs, a submit button, a footer text, SSO buttons and an SSO Group. An inner ConstraintLayout
 * sits under a NestedScrollView root. Both inflate overloads inflate the tree, optionally attach
 * it and call bind. bind looks up ten views in order and either constructs the binding or throws
 * naming the first missing id. The fields share nothing and hold references only.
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

public final class FragmentFtueCombinedRegisterBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView createAccountEntryFooter;

  /**
   * A TextInputLayout wrapper. The editable field inside it is not bound separately, so its text
   * is reached through this object.
   */
  @NonNull
  public final TextInputLayout createAccountInput;

  @NonNull
  public final TextInputLayout createAccountPasswordInput;

  /**
   * The inner ConstraintLayout, distinct from rootView. getRoot returns the outer
   * NestedScrollView, not this.
   */
  @NonNull
  public final ConstraintLayout createAccountRoot;

  @NonNull
  public final Button createAccountSubmit;

  @NonNull
  public final Button editServerButton;

  @NonNull
  public final TextView selectedServerName;

  /**
   * Bound as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View serverSelectionDivider;

  @NonNull
  public final SocialLoginButtonsView ssoButtons;

  /**
   * A ConstraintLayout Group. Its visibility applies to the SSO views it references, so the
   * section toggles as a unit.
   */
  @NonNull
  public final Group ssoGroup;

  /**
   * Parameter order matches bind's call. Several parameters share TextView, TextInputLayout or
   * Button types, so a reorder can compile and silently swap views.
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

  @NonNull
  public static FragmentFtueCombinedRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueCombinedRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the layout's NestedScrollView root is returned and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ftue_combined_register, parent, false);
    // parent must be non-null if attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueCombinedRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the missing view, and the
    // later lookups do not run.
    missingId: {
      id = R.id.createAccountEntryFooter;
      TextView createAccountEntryFooter = ViewBindings.findChildViewById(rootView, id);
      if (createAccountEntryFooter == null) {
        break missingId;
      }

      id = R.id.createAccountInput;
      TextInputLayout createAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (createAccountInput == null) {
        break missingId;
      }

      id = R.id.createAccountPasswordInput;
      TextInputLayout createAccountPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (createAccountPasswordInput == null) {
        break missingId;
      }

      id = R.id.createAccountRoot;
      // This inner layout is required by id, so the layout must give it one apart from the root.
      ConstraintLayout createAccountRoot = ViewBindings.findChildViewById(rootView, id);
      if (createAccountRoot == null) {
        break missingId;
      }

      id = R.id.createAccountSubmit;
      Button createAccountSubmit = ViewBindings.findChildViewById(rootView, id);
      if (createAccountSubmit == null) {
        break missingId;
      }

      id = R.id.editServerButton;
      Button editServerButton = ViewBindings.findChildViewById(rootView, id);
      if (editServerButton == null) {
        break missingId;
      }

      id = R.id.selectedServerName;
      TextView selectedServerName = ViewBindings.findChildViewById(rootView, id);
      if (selectedServerName == null) {
        break missingId;
      }

      id = R.id.serverSelectionDivider;
      View serverSelectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (serverSelectionDivider == null) {
        break missingId;
      }

      id = R.id.ssoButtons;
      SocialLoginButtonsView ssoButtons = ViewBindings.findChildViewById(rootView, id);
      if (ssoButtons == null) {
        break missingId;
      }

      id = R.id.ssoGroup;
      Group ssoGroup = ViewBindings.findChildViewById(rootView, id);
      if (ssoGroup == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast requires a NestedScrollView.
      return new FragmentFtueCombinedRegisterBinding((NestedScrollView) rootView, createAccountEntryFooter, createAccountInput, createAccountPasswordInput, createAccountRoot, createAccountSubmit, editServerButton, selectedServerName, serverSelectionDivider, ssoButtons, ssoGroup);
    }
    // The message reports the first missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
