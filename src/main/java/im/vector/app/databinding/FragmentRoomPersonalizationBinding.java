/*
 * Binds the two children of the fragment_room_personalization layout, a FrameLayout content area
 * and a toolbar, under a CoordinatorLayout root. Both inflate overloads pass the inflated root to
 * bind, which requires both ids and throws on the first one absent. Only then is the binding
 * built.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentRoomPersonalizationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A FrameLayout bound as a single container; bind requires it to exist.
   */
  @NonNull
  public final FrameLayout roomPersonalizationContent;

  @NonNull
  public final MaterialToolbar roomPersonalizationToolbar;

  public FragmentRoomPersonalizationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout roomPersonalizationContent,
      @NonNull MaterialToolbar roomPersonalizationToolbar) {
    this.rootView = rootView;
    this.roomPersonalizationContent = roomPersonalizationContent;
    this.roomPersonalizationToolbar = roomPersonalizationToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomPersonalizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPersonalizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_personalization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPersonalizationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If roomPersonalizationContent is missing, the block ends here and the error names it; if
      // only the toolbar is missing, the content lookup succeeds first.
      id = R.id.roomPersonalizationContent;
      FrameLayout roomPersonalizationContent = ViewBindings.findChildViewById(rootView, id);
      if (roomPersonalizationContent == null) {
        break missingId;
      }

      id = R.id.roomPersonalizationToolbar;
      MaterialToolbar roomPersonalizationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (roomPersonalizationToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new FragmentRoomPersonalizationBinding((CoordinatorLayout) rootView, roomPersonalizationContent, roomPersonalizationToolbar);
    }
    // Full resource name of the missing id, placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
