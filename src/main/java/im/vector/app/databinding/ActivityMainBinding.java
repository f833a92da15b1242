/*
 * Binds the main activity layout, whose root is a ConstraintLayout holding a ProgressBar and a
 * status TextView. bind casts the root first, then finds the two children by id. It throws a
 * NullPointerException naming the first one missing. The root is stored twice, as rootView and as
 * mainRoot.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned from the one cast of the root.
   */
  @NonNull public final ConstraintLayout mainRoot;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final TextView status;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainRoot,
      @NonNull ProgressBar progressBar, @NonNull TextView status) {
    this.rootView = rootView;
    this.mainRoot = mainRoot;
    this.progressBar = progressBar;
    this.status = status;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params only. Attaching happens separately, so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // even when both children exist.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;
      id = R.id.progressBar;
      // Returns null when no child has this id, which sends control to the throw below with id
      // naming the progress bar.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when both children are found.
      return new ActivityMainBinding((ConstraintLayout) rootView, mainRoot, progressBar, status);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
