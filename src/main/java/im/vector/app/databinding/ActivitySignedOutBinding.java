/*
 * Binds the signed-out layout, whose only required child is the submit button, to its root
 * LinearLayout; inflate builds the tree and bind looks the button up, failing with a
 * NullPointerException that names the resource when it is absent.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

public final class ActivitySignedOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signedOutSubmit;

  /**
   * Private, so bind is the only way to get an instance and the button has always been checked.
   */
  private ActivitySignedOutBinding(@NonNull LinearLayout rootView, @NonNull Button signedOutSubmit) {
    this.rootView = rootView;
    this.signedOutSubmit = signedOutSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignedOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignedOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signed_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignedOutBinding bind(@NonNull View rootView) {
    int id = R.id.signedOutSubmit;
    Button signedOutSubmit = ViewBindings.findChildViewById(rootView, id);
    if (signedOutSubmit == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout, so a layout with another root type fails here with a
    // ClassCastException.
    return new ActivitySignedOutBinding((LinearLayout) rootView, signedOutSubmit);
  }
}
