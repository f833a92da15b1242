package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Plain holder for the notification troubleshoot screen's views.
 */
public final class FragmentSettingsNotificationsTroubleshootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView toubleshootSummDescription;

  @NonNull
  public final LinearLayout troubleshootBottomView;

  @NonNull
  public final Button troubleshootRunButton;

  @NonNull
  public final RecyclerView troubleshootTestRecyclerView;

  /**
   * Construction takes views that are already resolved and checks none of them for null.
   */
  public FragmentSettingsNotificationsTroubleshootBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView toubleshootSummDescription,
      @NonNull LinearLayout troubleshootBottomView, @NonNull Button troubleshootRunButton,
      @NonNull RecyclerView troubleshootTestRecyclerView) {
    this.rootView = rootView;
    this.toubleshootSummDescription = toubleshootSummDescription;
    this.troubleshootBottomView = troubleshootBottomView;
    this.troubleshootRunButton = troubleshootRunButton;
    this.troubleshootTestRecyclerView = troubleshootTestRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
