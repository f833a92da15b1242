/*
 * Binds the bootstrap conclusion layout: a text and a continue button under a LinearLayout root.
 * Callers either use inflate, which creates the view and passes it to bind, or call bind directly
 * on an existing tree. bind returns a binding only when both children are found; otherwise it
 * throws naming the missing one.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.voyage.app.R;

public final class FragmentBootstrapConclusionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bootstrapConclusionText;

  @NonNull
  public final Button bootstrapConclusionContinue;

  private FragmentBootstrapConclusionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bootstrapConclusionText,
      @NonNull Button bootstrapConclusionContinue) {
    this.rootView = rootView;
    this.bootstrapConclusionText = bootstrapConclusionText;
    this.bootstrapConclusionContinue = bootstrapConclusionContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBootstrapConclusionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBootstrapConclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the new root rather than parent. The root is then
    // attached only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bootstrap_conclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBootstrapConclusionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only two lookups there are three outcomes. Both views found yields a binding. A missing
    // text breaks with id on bootstrapConclusionText, and only a missing continue button leaves id
    // on bootstrapConclusionContinue.
    missingId: {
      id = R.id.bootstrapConclusionText;
      TextView bootstrapConclusionText = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapConclusionText == null) {
        break missingId;
      }

      id = R.id.bootstrapConclusionContinue;
      Button bootstrapConclusionContinue = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapConclusionContinue == null) {
        break missingId;
      }

      // The unchecked cast to LinearLayout means a tree whose root is another view type fails here
      // with a ClassCastException rather than the missing-view exception.
      return new FragmentBootstrapConclusionBinding((LinearLayout) rootView, bootstrapConclusionText, bootstrapConclusionContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
