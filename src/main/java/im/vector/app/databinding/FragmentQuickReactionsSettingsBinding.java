/*
 * Binds the three views of the fragment_quick_reactions_settings layout, a placeholder TextView,
 * an Epoxy recycler and a FrameLayout, under a FrameLayout root. Both inflate overloads hand the
 * inflated root to bind. bind checks that each required id is present and throws on the first
 * absent one, so a returned binding has every field set.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class FragmentQuickReactionsSettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView quickReactionsEmptyPlaceholder;

  @NonNull
  public final EpoxyRecyclerView quickReactionsRecycler;

  @NonNull
  public final FrameLayout quickReactionsSpinnerViews;

  /**
   * Stores the references unchecked; presence is checked by bind.
   */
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

  @NonNull
  public static FragmentQuickReactionsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickReactionsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the root detached; it is added to parent below only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_quick_reactions_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickReactionsSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If only quickReactionsSpinnerViews is missing, the first two lookups succeed and the error
      // names quickReactionsSpinnerViews.
      id = R.id.quickReactionsEmptyPlaceholder;
      TextView quickReactionsEmptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (quickReactionsEmptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.quickReactionsRecycler;
      // EpoxyRecyclerView comes from the Epoxy library; the layout must declare that class, or a
      // subclass, for the cast to hold.
      EpoxyRecyclerView quickReactionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (quickReactionsRecycler == null) {
        break missingId;
      }

      id = R.id.quickReactionsSpinnerViews;
      FrameLayout quickReactionsSpinnerViews = ViewBindings.findChildViewById(rootView, id);
      if (quickReactionsSpinnerViews == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentQuickReactionsSettingsBinding((FrameLayout) rootView, quickReactionsEmptyPlaceholder, quickReactionsRecycler, quickReactionsSpinnerViews);
    }
    // The name of the id that was not found, placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
