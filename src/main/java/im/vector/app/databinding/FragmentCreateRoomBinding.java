package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;


public final class FragmentCreateRoomBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView createRoomForm;

  @NonNull
  public final MaterialToolbar createRoomToolbar;

  @NonNull
  public final WaitingViewBinding waitingView;

  public FragmentCreateRoomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView createRoomForm, @NonNull MaterialToolbar createRoomToolbar,
      @NonNull WaitingViewBinding waitingView) {
    this.rootView = rootView;
    this.createRoomForm = createRoomForm;
    this.createRoomToolbar = createRoomToolbar;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
