package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.BottomSheetActionButton;

/**
 * Unlike most bindings here, the root is a ConstraintLayout. getRoot still returns it as a plain
 * View.
 */
public final class BottomSheetThreadListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetActionButton threadListModalAllThreads;

  @NonNull
  public final BottomSheetActionButton threadListModalMyThreads;

  /**
   * Both action buttons share one type, so swapped arguments compile without complaint.
   */
  public BottomSheetThreadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetActionButton threadListModalAllThreads,
      @NonNull BottomSheetActionButton threadListModalMyThreads) {
    this.rootView = rootView;
    this.threadListModalAllThreads = threadListModalAllThreads;
    this.threadListModalMyThreads = threadListModalMyThreads;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
