package im.vector.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityVectorSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialToolbar settingsToolbar;

  @NonNull
  public final FrameLayout vectorSettingsPage;

  public ActivityVectorSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MaterialToolbar settingsToolbar,
      @NonNull FrameLayout vectorSettingsPage) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.settingsToolbar = settingsToolbar;
    this.vectorSettingsPage = vectorSettingsPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
