/*
 * Holds typed references to a thread list screen: a ConstraintLayout root, a toolbar, a list, a
 * progress bar, an empty-state container with its notice text, and an ItemPollOptionBinding. The
 * class offers only its constructor and getRoot, so whoever creates it must supply every view and
 * that nested object.
 */
package im.vector.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Implements ViewBinding, so getRoot is what generic code relies on.
 */
public final class FragmentThreadListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds an ItemPollOptionBinding instance, not a View, taken as given by the constructor.
   */
  @NonNull
  public final ItemPollOptionBinding includeThreadListToolbar;

  @NonNull
  public final ConstraintLayout threadListEmptyConstraintLayout;

  @NonNull
  public final TextView threadListEmptyNoticeTextView;

  @NonNull
  public final ProgressBar threadListProgressBar;

  @NonNull
  public final RecyclerView threadListRecyclerView;

  @NonNull
  public final MaterialToolbar threadListToolbar;

  public FragmentThreadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPollOptionBinding includeThreadListToolbar,
      @NonNull ConstraintLayout threadListEmptyConstraintLayout,
      @NonNull TextView threadListEmptyNoticeTextView, @NonNull ProgressBar threadListProgressBar,
      @NonNull RecyclerView threadListRecyclerView, @NonNull MaterialToolbar threadListToolbar) {
    this.rootView = rootView;
    this.includeThreadListToolbar = includeThreadListToolbar;
    this.threadListEmptyConstraintLayout = threadListEmptyConstraintLayout;
    this.threadListEmptyNoticeTextView = threadListEmptyNoticeTextView;
    this.threadListProgressBar = threadListProgressBar;
    this.threadListRecyclerView = threadListRecyclerView;
    this.threadListToolbar = threadListToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout given to the constructor.
    return rootView;
  }
}
