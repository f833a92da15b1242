package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBootstrapErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bootstrapDescriptionText;

  @NonNull
  public final Button bootstrapRetryButton;

  /**
   * The retry button comes first and rootView last, unlike the field order, so positional callers
   * must follow this signature.
   */
  public FragmentBootstrapErrorBinding(@NonNull Button bootstrapRetryButton,
      @NonNull TextView bootstrapDescriptionText, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.bootstrapDescriptionText = bootstrapDescriptionText;
    this.bootstrapRetryButton = bootstrapRetryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
