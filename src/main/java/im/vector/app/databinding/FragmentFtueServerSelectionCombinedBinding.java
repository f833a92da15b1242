package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentFtueServerSelectionCombinedBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  // Typed as plain View, so only View methods are available without a cast.
  @NonNull
  public final View chooseServerEmsContainer;

  @NonNull
  public final Button chooseServerGetInTouch;

  @NonNull
  public final TextView chooseServerHeaderSubtitle;

  // Wrapper around the text field; read the entered value through getEditText().
  @NonNull
  public final TextInputLayout chooseServerInput;

  // A ConstraintLayout distinct from rootView; getRoot() returns the NestedScrollView, never this.
  @NonNull
  public final ConstraintLayout chooseServerRoot;

  @NonNull
  public final Button chooseServerSubmit;

  @NonNull
  public final MaterialToolbar chooseServerToolbar;

  // Get-in-touch and submit are both Buttons; swapping them in a call compiles but wires each to
  // the wrong control.
  public FragmentFtueServerSelectionCombinedBinding(@NonNull NestedScrollView rootView,
      @NonNull View chooseServerEmsContainer, @NonNull Button chooseServerGetInTouch,
      @NonNull TextView chooseServerHeaderSubtitle, @NonNull TextInputLayout chooseServerInput,
      @NonNull ConstraintLayout chooseServerRoot, @NonNull Button chooseServerSubmit,
      @NonNull MaterialToolbar chooseServerToolbar) {
    this.rootView = rootView;
    this.chooseServerEmsContainer = chooseServerEmsContainer;
    this.chooseServerGetInTouch = chooseServerGetInTouch;
    this.chooseServerHeaderSubtitle = chooseServerHeaderSubtitle;
    this.chooseServerInput = chooseServerInput;
    this.chooseServerRoot = chooseServerRoot;
    this.chooseServerSubmit = chooseServerSubmit;
    this.chooseServerToolbar = chooseServerToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
