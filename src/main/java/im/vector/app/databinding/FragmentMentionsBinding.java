package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holder for the mentions screen views. It has no bind or inflate of its own, so whoever builds it
 * supplies the views.
 */
public final class FragmentMentionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator mentionsLoading;

  @NonNull
  public final RecyclerView mentionsRecyclerView;

  @NonNull
  public final RecyclerView mentionsSuggestions;

  @NonNull
  public final View mentionsSuggestionsDivider;

  @NonNull
  public final MaterialToolbar mentionsToolbar;

  /**
   * Stores each view unchecked. mentionsSuggestionsDivider is typed only as View, so no
   * widget-specific behavior can be assumed on it.
   */
  public FragmentMentionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator mentionsLoading,
      @NonNull RecyclerView mentionsRecyclerView, @NonNull RecyclerView mentionsSuggestions,
      @NonNull View mentionsSuggestionsDivider, @NonNull MaterialToolbar mentionsToolbar) {
    this.rootView = rootView;
    this.mentionsLoading = mentionsLoading;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.mentionsSuggestions = mentionsSuggestions;
    this.mentionsSuggestionsDivider = mentionsSuggestionsDivider;
    this.mentionsToolbar = mentionsToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
