/*
 * Binds the account-created layout: a subtitle, three buttons and two ConstraintLayout Group
 * helpers under a ConstraintLayout root. Both inflate overloads inflate the tree, optionally
 * attach it and call bind. bind looks up all six views in a fixed order and constructs the
 * binding, or throws at the first id not found. The Groups are bound like any other child, so code
 * can toggle whole button sets through them.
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
import androidx.viewbinding.ViewBinding;

public final class FragmentFtueAccountCreatedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button accountCreatedPersonalize;

  @NonNull
  public final TextView accountCreatedSubtitle;

  @NonNull
  public final Button accountCreatedTakeMeHome;

  @NonNull
  public final Button accountCreatedTakeMeHomeCta;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to the views it references, so it
   * acts on a set of buttons rather than on one view.
   */
  @NonNull
  public final Group personalizeButtonGroup;

  /**
   * Another Group, looked up and required just like the buttons. A layout without it fails bind
   * even if all the buttons exist.
   */
  @NonNull
  public final Group takeMeHomeButtonGroup;

  /**
   * Assigns the references in parameter order. bind passes them in the same order, so the two must
   * change together.
   */
  public FragmentFtueAccountCreatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accountCreatedPersonalize, @NonNull TextView accountCreatedSubtitle,
      @NonNull Button accountCreatedTakeMeHome, @NonNull Button accountCreatedTakeMeHomeCta,
      @NonNull Group personalizeButtonGroup, @NonNull Group takeMeHomeButtonGroup) {
    this.rootView = rootView;
    this.accountCreatedPersonalize = accountCreatedPersonalize;
    this.accountCreatedSubtitle = accountCreatedSubtitle;
    this.accountCreatedTakeMeHome = accountCreatedTakeMeHome;
    this.accountCreatedTakeMeHomeCta = accountCreatedTakeMeHomeCta;
    this.personalizeButtonGroup = personalizeButtonGroup;
    this.takeMeHomeButtonGroup = takeMeHomeButtonGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueAccountCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueAccountCreatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so parent contributes layout params only.
    View root = inflater.inflate(R.layout.fragment_ftue_account_created, parent, false);
    // parent must be non-null if attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueAccountCreatedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every search, so after a break it identifies the first missing view. The
    // remaining lookups are skipped.
    missingId: {
      id = R.id.accountCreatedPersonalize;
      Button accountCreatedPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (accountCreatedPersonalize == null) {
        break missingId;
      }

      id = R.id.accountCreatedSubtitle;
      TextView accountCreatedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountCreatedSubtitle == null) {
        break missingId;
      }

      id = R.id.accountCreatedTakeMeHome;
      Button accountCreatedTakeMeHome = ViewBindings.findChildViewById(rootView, id);
      if (accountCreatedTakeMeHome == null) {
        break missingId;
      }

      id = R.id.accountCreatedTakeMeHomeCta;
      Button accountCreatedTakeMeHomeCta = ViewBindings.findChildViewById(rootView, id);
      if (accountCreatedTakeMeHomeCta == null) {
        break missingId;
      }

      id = R.id.personalizeButtonGroup;
      // The Group type is enforced at this assignment. A view of another class with this id throws
      // ClassCastException instead of taking the missing path.
      Group personalizeButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (personalizeButtonGroup == null) {
        break missingId;
      }

      id = R.id.takeMeHomeButtonGroup;
      Group takeMeHomeButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (takeMeHomeButtonGroup == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast requires a ConstraintLayout.
      return new FragmentFtueAccountCreatedBinding((ConstraintLayout) rootView, accountCreatedPersonalize, accountCreatedSubtitle, accountCreatedTakeMeHome, accountCreatedTakeMeHomeCta, personalizeButtonGroup, takeMeHomeButtonGroup);
    }
    // The message names the first id that failed, converted by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
