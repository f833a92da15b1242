/*
 * Binds the fragment_space_list layout to a list, an empty-state button and its container, and a
 * second StateView reference, under a root that is the app's StateView. inflate passes the
 * inflated root to bind. bind looks up four ids in order and throws a NullPointerException naming
 * the first one that is missing.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.platform.StateView;

public final class FragmentSpaceListBinding implements ViewBinding {
  /**
   * The root is typed as StateView; bind casts the given view to it only after the four lookups
   * succeed.
   */
  @NonNull
  public final StateView rootView;

  @NonNull
  public final RecyclerView groupListView;

  @NonNull
  public final Button spacesEmptyButton;

  @NonNull
  public final LinearLayout spacesEmptyGroup;

  /**
   * Filled from its own lookup of R.id.stateView, separate from rootView, so the tree must hold a
   * view with that id that the child lookup can reach.
   */
  @NonNull
  public final StateView stateView;

  /**
   * Stores the five references without checks; bind is where each is ensured to be non-null.
   */
  public FragmentSpaceListBinding(@NonNull StateView rootView, @NonNull RecyclerView groupListView,
      @NonNull Button spacesEmptyButton, @NonNull LinearLayout spacesEmptyGroup,
      @NonNull StateView stateView) {
    this.rootView = rootView;
    this.groupListView = groupListView;
    this.spacesEmptyButton = spacesEmptyButton;
    this.spacesEmptyGroup = spacesEmptyGroup;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the parent only sizes the root's layout params; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_space_list, parent, false);
    // A true attachToParent needs a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the four ids, whether or not this class inflated it.
   */
  @NonNull
  public static FragmentSpaceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each miss breaks here with id set to the child sought; the return inside handles the success
    // case.
    missingId: {
      id = R.id.groupListView;
      RecyclerView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.spacesEmptyButton;
      Button spacesEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (spacesEmptyButton == null) {
        break missingId;
      }

      id = R.id.spacesEmptyGroup;
      LinearLayout spacesEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (spacesEmptyGroup == null) {
        break missingId;
      }

      // Last of the four lookups, so a missing stateView is reported only if the other three were
      // found.
      id = R.id.stateView;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The root cast to StateView happens only after every child lookup succeeds.
      return new FragmentSpaceListBinding((StateView) rootView, groupListView, spacesEmptyButton, spacesEmptyGroup, stateView);
    }
    // For example, a missing spacesEmptyButton gives a name ending in id/spacesEmptyButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
