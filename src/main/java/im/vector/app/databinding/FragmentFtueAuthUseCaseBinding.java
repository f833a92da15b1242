package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The option fields are declared one, three, two, in alphabetical order, and the constructor takes
 * them the same way. Passing them in numeric order would bind option two to useCaseOptionThree.
 */
public final class FragmentFtueAuthUseCaseBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button useCaseConnectToServer;

  @NonNull
  public final Group useCaseConnectToServerGroup;

  @NonNull
  public final TextView useCaseOptionOne;

  @NonNull
  public final TextView useCaseOptionThree;

  @NonNull
  public final TextView useCaseOptionTwo;

  @NonNull
  public final TextView useCaseSkip;

  /**
   * useCaseConnectToServerGroup is a ConstraintLayout Group, so its visibility applies to every
   * view it references.
   */
  public FragmentFtueAuthUseCaseBinding(@NonNull NestedScrollView rootView,
      @NonNull Button useCaseConnectToServer, @NonNull Group useCaseConnectToServerGroup,
      @NonNull TextView useCaseOptionOne, @NonNull TextView useCaseOptionThree,
      @NonNull TextView useCaseOptionTwo, @NonNull TextView useCaseSkip) {
    this.rootView = rootView;
    this.useCaseConnectToServer = useCaseConnectToServer;
    this.useCaseConnectToServerGroup = useCaseConnectToServerGroup;
    this.useCaseOptionOne = useCaseOptionOne;
    this.useCaseOptionThree = useCaseOptionThree;
    this.useCaseOptionTwo = useCaseOptionTwo;
    this.useCaseSkip = useCaseSkip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
