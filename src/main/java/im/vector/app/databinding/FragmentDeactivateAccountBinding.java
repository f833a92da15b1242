package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The root is a NestedScrollView, so getRoot returns the scrolling container rather than the
 * switch or the submit button. The three views are stored as passed, rootView first.
 */
public final class FragmentDeactivateAccountBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final SwitchMaterial deactivateAccountEraseCheckbox;

  @NonNull
  public final Button deactivateAccountSubmit;

  public FragmentDeactivateAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchMaterial deactivateAccountEraseCheckbox,
      @NonNull Button deactivateAccountSubmit) {
    this.rootView = rootView;
    this.deactivateAccountEraseCheckbox = deactivateAccountEraseCheckbox;
    this.deactivateAccountSubmit = deactivateAccountSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
