package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.RawCopyEditText;

/**
 * Pairs the NestedScrollView root with the single RawCopyEditText it exposes; both are stored
 * exactly as passed.
 */
public final class FragmentDevtoolsEditorBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RawCopyEditText editText;

  public FragmentDevtoolsEditorBinding(@NonNull NestedScrollView rootView,
      @NonNull RawCopyEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
