/*
 * Binds the bootstrap bottom sheet, a title text and a frame container, to its root LinearLayout.
 * Both inflate calls end in bind, which finds the two children by id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.voyage.app.R;

public final class BottomSheetBootstrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bootstrapTitleText;

  @NonNull
  public final FrameLayout bottomSheetFragmentContainer;

  /**
   * Private: instances come only from bind, so both views have always been verified.
   */
  private BottomSheetBootstrapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bootstrapTitleText,
      @NonNull FrameLayout bottomSheetFragmentContainer) {
    this.rootView = rootView;
    this.bootstrapTitleText = bootstrapTitleText;
    this.bottomSheetFragmentContainer = bottomSheetFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBootstrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBootstrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters only; when attachToParent is true, parent must
    // be non-null for addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_bootstrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBootstrapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing title breaks out with its id before the container is searched, so only one missing
    // view is ever reported.
    missingId: {
      id = R.id.bootstrapTitleText;
      TextView bootstrapTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapTitleText == null) {
        break missingId;
      }

      id = R.id.bottomSheetFragmentContainer;
      FrameLayout bottomSheetFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFragmentContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, else this cast throws ClassCastException.
      return new BottomSheetBootstrapBinding((LinearLayout) rootView, bootstrapTitleText, bottomSheetFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
