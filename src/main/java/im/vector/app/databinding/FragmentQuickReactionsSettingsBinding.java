package im.vector.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Holder for the quick reactions settings views: an empty-state text, the Epoxy list and a
 * FrameLayout for spinner views. rootView and quickReactionsSpinnerViews are both FrameLayout, so
 * argument order must match.
 */
public final class FragmentQuickReactionsSettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView quickReactionsEmptyPlaceholder;

  @NonNull
  public final EpoxyRecyclerView quickReactionsRecycler;

  @NonNull
  public final FrameLayout quickReactionsSpinnerViews;

  public FragmentQuickReactionsSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView quickReactionsEmptyPlaceholder,
      @NonNull EpoxyRecyclerView quickReactionsRecycler,
      @NonNull FrameLayout quickReactionsSpinnerViews) {
    this.rootView = rootView;
    this.quickReactionsEmptyPlaceholder = quickReactionsEmptyPlaceholder;
    this.quickReactionsRecycler = quickReactionsRecycler;
    this.quickReactionsSpinnerViews = quickReactionsSpinnerViews;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
