/*
 * Binds the views of the fragment_mentions layout: a loading indicator, two RecyclerViews, a
 * divider View and a toolbar, under a ConstraintLayout root. The one-argument inflate delegates to
 * the three-argument form with no parent. That form inflates, optionally attaches, and passes the
 * root to bind. bind looks up all five required children and throws on the first one absent, so a
 * returned binding never holds a null field.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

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
   * Only stores the references; all presence checks happen in bind before this runs.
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

  @NonNull
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is inflated detached and without parent-based
    // layout parameters; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so layout parameters come from it, while false keeps the inflater from
    // attaching; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMentionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first missing view breaks out with id still set to its id; for example, if
    // mentionsSuggestions is absent, the two lookups before it succeed and the error names
    // mentionsSuggestions.
    missingId: {
      id = R.id.mentionsLoading;
      // findChildViewById is generic, so the result type is taken from the variable; a view of
      // another type under this id fails with ClassCastException here.
      CircularProgressIndicator mentionsLoading = ViewBindings.findChildViewById(rootView, id);
      if (mentionsLoading == null) {
        break missingId;
      }

      id = R.id.mentionsRecyclerView;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.mentionsSuggestions;
      RecyclerView mentionsSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (mentionsSuggestions == null) {
        break missingId;
      }

      id = R.id.mentionsSuggestionsDivider;
      // The divider is held as a plain View, so any widget type under this id is accepted.
      View mentionsSuggestionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (mentionsSuggestionsDivider == null) {
        break missingId;
      }

      id = R.id.mentionsToolbar;
      MaterialToolbar mentionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mentionsToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentMentionsBinding((ConstraintLayout) rootView, mentionsLoading, mentionsRecyclerView, mentionsSuggestions, mentionsSuggestionsDivider, mentionsToolbar);
    }
    // The full resource name of the id that was not found, used to identify it in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
