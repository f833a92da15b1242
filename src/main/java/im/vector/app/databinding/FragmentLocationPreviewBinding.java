/*
 * Gives typed access to the coordinates TextView and the open-in-maps Button inside
 * fragment_location_preview. inflate builds the tree without attaching it and hands the root to
 * bind. bind checks the two ids in a fixed order and either returns a binding over the
 * LinearLayout root or throws, naming the first id it could not find.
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

public final class FragmentLocationPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView locationPreviewCoordinates;

  @NonNull
  public final Button locationPreviewOpenInMaps;

  public FragmentLocationPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView locationPreviewCoordinates,
      @NonNull Button locationPreviewOpenInMaps) {
    this.rootView = rootView;
    this.locationPreviewCoordinates = locationPreviewCoordinates;
    this.locationPreviewOpenInMaps = locationPreviewOpenInMaps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false and this overload has no attach flag, so the result is never added to
    // parent. The caller must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.fragment_location_preview, parent, false);
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Coordinates are checked before the button, so if both views are absent the error names the
      // coordinates id.
      id = R.id.locationPreviewCoordinates;
      TextView locationPreviewCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (locationPreviewCoordinates == null) {
        break missingId;
      }

      id = R.id.locationPreviewOpenInMaps;
      Button locationPreviewOpenInMaps = ViewBindings.findChildViewById(rootView, id);
      if (locationPreviewOpenInMaps == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when both children were found.
      return new FragmentLocationPreviewBinding((LinearLayout) rootView, locationPreviewCoordinates, locationPreviewOpenInMaps);
    }
    // id was reassigned before each lookup, so a failure at the button reports
    // locationPreviewOpenInMaps, not the earlier id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
