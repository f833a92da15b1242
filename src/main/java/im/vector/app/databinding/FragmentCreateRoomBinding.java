/*
 * Binds the create-room layout: a form list, a toolbar and an included waiting view, the last held
 * as a nested WaitingViewBinding rather than a plain view. inflate creates the tree, optionally
 * attaches it and calls bind. bind finds the three children and wraps the waiting view before
 * constructing the binding. There is no one-argument inflate, so callers always pass a parent,
 * which may be null, and a flag.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import im.voyage.app.R;


public final class FragmentCreateRoomBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView createRoomForm;

  @NonNull
  public final MaterialToolbar createRoomToolbar;

  /**
   * Holds a nested binding instead of a view. Its views are reached through that object, which
   * bind builds from the view found under waiting_view.
   */
  @NonNull
  public final WaitingViewBinding waitingView;

  public FragmentCreateRoomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView createRoomForm, @NonNull MaterialToolbar createRoomToolbar,
      @NonNull WaitingViewBinding waitingView) {
    this.rootView = rootView;
    this.createRoomForm = createRoomForm;
    this.createRoomToolbar = createRoomToolbar;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses attachToRoot false, so the inflater returns the layout root and parent serves only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_create_room, parent, false);
    // When the flag is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so a break leaves id at the view that was not found.
    missingId: {
      id = R.id.createRoomForm;
      RecyclerView createRoomForm = ViewBindings.findChildViewById(rootView, id);
      if (createRoomForm == null) {
        break missingId;
      }

      id = R.id.createRoomToolbar;
      MaterialToolbar createRoomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (createRoomToolbar == null) {
        break missingId;
      }

      id = R.id.waiting_view;
      // Looked up as a plain View because its contents are bound separately by
      // WaitingViewBinding.bind just below.
      View waitingView = ViewBindings.findChildViewById(rootView, id);
      if (waitingView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind receives a view that was actually
      // found.
      WaitingViewBinding binding_waitingView = WaitingViewBinding.bind(waitingView);

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentCreateRoomBinding((CoordinatorLayout) rootView, createRoomForm, createRoomToolbar,
          binding_waitingView);
    }
    // Builds the exception message from the resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
