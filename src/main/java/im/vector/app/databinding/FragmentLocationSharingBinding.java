/*
 * Gives typed access to the coordinates TextView and the share Button of
 * fragment_location_sharing. inflate builds the tree detached from parent and passes the root to
 * bind. bind resolves both children in order and returns a binding over the LinearLayout root, or
 * throws with the resource name of the first id it could not find.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

public final class FragmentLocationSharingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView locationSharingCoordinates;

  @NonNull
  public final Button locationSharingShareButton;

  public FragmentLocationSharingBinding(@NonNull LinearLayout rootView, @NonNull TextView locationSharingCoordinates,
      @NonNull Button locationSharingShareButton) {
    this.rootView = rootView;
    this.locationSharingCoordinates = locationSharingCoordinates;
    this.locationSharingShareButton = locationSharingShareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // parent only supplies layout params here. Nothing attaches the root, so adding getRoot() to a
    // container is left to the caller.
    View root = inflater.inflate(R.layout.fragment_location_sharing, parent, false);
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSharingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error: with both views absent, the message names
      // locationSharingCoordinates.
      id = R.id.locationSharingCoordinates;
      TextView locationSharingCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (locationSharingCoordinates == null) {
        break missingId;
      }

      id = R.id.locationSharingShareButton;
      Button locationSharingShareButton = ViewBindings.findChildViewById(rootView, id);
      if (locationSharingShareButton == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException after
      // both lookups have succeeded.
      return new FragmentLocationSharingBinding((LinearLayout) rootView, locationSharingCoordinates, locationSharingShareButton);
    }
    // Only reached through a break, so id is always the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
