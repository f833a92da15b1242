package im.vector.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with a progress bar and a status text. rootView and mainRoot are both
 * ConstraintLayouts and are stored exactly as passed.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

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
}
