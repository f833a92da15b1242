/*
 * Binds the bootstrap error layout, exposing a description text and a retry button next to its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up the two views and
 * throws if either is absent.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBootstrapErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bootstrapDescriptionText;

  @NonNull
  public final Button bootstrapRetryButton;

  /**
   * The parameter order differs from the field order: the button comes first, the text second and
   * the root last. bind passes its arguments in this same order, so both sides must change
   * together.
   */
  public FragmentBootstrapErrorBinding(@NonNull Button bootstrapRetryButton,
      @NonNull TextView bootstrapDescriptionText, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.bootstrapDescriptionText = bootstrapDescriptionText;
    this.bootstrapRetryButton = bootstrapRetryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBootstrapErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBootstrapErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so parent only contributes layout params. Attaching is a
    // separate step, and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_bootstrap_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBootstrapErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the first lookup fails, id still holds that view's id, so the exception names the
    // description text rather than the button.
    missingId: {
      id = R.id.bootstrapDescriptionText;
      TextView bootstrapDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapDescriptionText == null) {
        break missingId;
      }

      id = R.id.bootstrapRetryButton;
      Button bootstrapRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapRetryButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentBootstrapErrorBinding(bootstrapRetryButton, bootstrapDescriptionText, (ConstraintLayout) rootView);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
