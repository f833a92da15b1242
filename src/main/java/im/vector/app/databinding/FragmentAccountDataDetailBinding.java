package im.vector.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.RawCopyEditText;

public final class FragmentAccountDataDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RawCopyEditText editText;

  @NonNull
  public final NestedScrollView editorScrollView;

  @NonNull
  public final FrameLayout jsonViewerContainer;

  /**
   * The root and jsonViewerContainer are both FrameLayout, so swapping those two arguments still
   * compiles. Keep them in parameter order.
   */
  public FragmentAccountDataDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RawCopyEditText editText, @NonNull NestedScrollView editorScrollView,
      @NonNull FrameLayout jsonViewerContainer) {
    this.rootView = rootView;
    this.editText = editText;
    this.editorScrollView = editorScrollView;
    this.jsonViewerContainer = jsonViewerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
