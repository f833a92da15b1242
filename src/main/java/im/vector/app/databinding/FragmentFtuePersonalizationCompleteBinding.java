package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentFtuePersonalizationCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button personalizationCompleteCta;

  // Holds references only; nothing is looked up or checked here, and @NonNull is not enforced at
  // runtime.
  public FragmentFtuePersonalizationCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button personalizationCompleteCta) {
    this.rootView = rootView;
    this.personalizationCompleteCta = personalizationCompleteCta;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the ConstraintLayout given to the constructor.
    return rootView;
  }
}
