/*
 * Binds the use-case selection layout: three option texts, a skip text, a connect button and a
 * Group around it, under a NestedScrollView root. Both inflate overloads inflate the tree,
 * optionally attach it and call bind. bind looks up the six views and builds the binding, or
 * throws naming the first missing id. Nothing links the option views to one another here. They are
 * separate references for the caller to wire up.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentFtueAuthUseCaseBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button useCaseConnectToServer;

  /**
   * A ConstraintLayout Group. Its visibility applies to the views it references, so the
   * connect-to-server section can be shown or hidden as one unit.
   */
  @NonNull
  public final Group useCaseConnectToServerGroup;

  @NonNull
  public final TextView useCaseOptionOne;

  @NonNull
  public final TextView useCaseOptionThree;

  @NonNull
  public final TextView useCaseOptionTwo;

  @NonNull
  public final TextView useCaseSkip;

  /**
   * Parameter order follows the fields: One, Three, Two. A caller passing options in numeric order
   * would swap Three and Two, and it would still compile because both are TextView.
   */
  public FragmentFtueAuthUseCaseBinding(@NonNull NestedScrollView rootView,
      @NonNull Button useCaseConnectToServer, @NonNull Group useCaseConnectToServerGroup,
      @NonNull TextView useCaseOptionOne, @NonNull TextView useCaseOptionThree,
      @NonNull TextView useCaseOptionTwo, @NonNull TextView useCaseSkip) {
    this.rootView = rootView;
    this.useCaseConnectToServer = useCaseConnectToServer;
    this.useCaseConnectToServerGroup = useCaseConnectToServerGroup;
    this.useCaseOptionOne = useCaseOptionOne;
    this.useCaseOptionThree = useCaseOptionThree;
    this.useCaseOptionTwo = useCaseOptionTwo;
    this.useCaseSkip = useCaseSkip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueAuthUseCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueAuthUseCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_ftue_auth_use_case, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueAuthUseCaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order listed, which is alphabetical by id. When several views are
    // missing, the exception names the first in that sequence.
    missingId: {
      id = R.id.useCaseConnectToServer;
      Button useCaseConnectToServer = ViewBindings.findChildViewById(rootView, id);
      if (useCaseConnectToServer == null) {
        break missingId;
      }

      id = R.id.useCaseConnectToServerGroup;
      Group useCaseConnectToServerGroup = ViewBindings.findChildViewById(rootView, id);
      if (useCaseConnectToServerGroup == null) {
        break missingId;
      }

      id = R.id.useCaseOptionOne;
      TextView useCaseOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (useCaseOptionOne == null) {
        break missingId;
      }

      // useCaseOptionThree is looked up before useCaseOptionTwo. This only matters for which id is
      // reported when both are missing.
      id = R.id.useCaseOptionThree;
      TextView useCaseOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (useCaseOptionThree == null) {
        break missingId;
      }

      id = R.id.useCaseOptionTwo;
      TextView useCaseOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (useCaseOptionTwo == null) {
        break missingId;
      }

      id = R.id.useCaseSkip;
      TextView useCaseSkip = ViewBindings.findChildViewById(rootView, id);
      if (useCaseSkip == null) {
        break missingId;
      }

      // Passes the views in constructor order. The root must be a NestedScrollView for the cast to
      // succeed.
      return new FragmentFtueAuthUseCaseBinding((NestedScrollView) rootView, useCaseConnectToServer, useCaseConnectToServerGroup, useCaseOptionOne, useCaseOptionThree, useCaseOptionTwo, useCaseSkip);
    }
    // The message carries the resource name of the id that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
