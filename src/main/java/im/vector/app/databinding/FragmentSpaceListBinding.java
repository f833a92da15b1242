package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.platform.StateView;

/**
 * rootView and stateView are both StateView. The constructor takes them separately and does not
 * require them to be the same instance or different ones.
 */
public final class FragmentSpaceListBinding implements ViewBinding {
  @NonNull
  public final StateView rootView;

  @NonNull
  public final RecyclerView groupListView;

  @NonNull
  public final Button spacesEmptyButton;

  @NonNull
  public final LinearLayout spacesEmptyGroup;

  @NonNull
  public final StateView stateView;

  public FragmentSpaceListBinding(@NonNull StateView rootView, @NonNull RecyclerView groupListView,
      @NonNull Button spacesEmptyButton, @NonNull LinearLayout spacesEmptyGroup,
      @NonNull StateView stateView) {
    this.rootView = rootView;
    this.groupListView = groupListView;
    this.spacesEmptyButton = spacesEmptyButton;
    this.spacesEmptyGroup = spacesEmptyGroup;
    this.stateView = stateView;
  }

  /**
   * Returns the StateView given as rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
