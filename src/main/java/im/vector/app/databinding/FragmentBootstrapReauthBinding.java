/*
 * Binds the bootstrap re-authentication layout: a failure text, a password TextInputEditText, and
 * a retry button and a cancel button, all under a LinearLayout root. inflate creates the view and
 * passes it to bind, and bind can also wrap an existing tree. bind looks up the four children by
 * id in field order and either returns a binding holding all of them or throws, naming the first
 * absent one.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.voyage.app.R;

public final class FragmentBootstrapReauthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reAuthFailureText;

  @NonNull
  public final TextInputEditText reAuthPasswordEditText;

  @NonNull
  public final Button bootstrapRetryButton;

  @NonNull
  public final Button bootstrapCancelButton;

  private FragmentBootstrapReauthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reAuthFailureText,
      @NonNull TextInputEditText reAuthPasswordEditText,
      @NonNull Button bootstrapRetryButton,
      @NonNull Button bootstrapCancelButton) {
    this.rootView = rootView;
    this.reAuthFailureText = reAuthFailureText;
    this.reAuthPasswordEditText = reAuthPasswordEditText;
    this.bootstrapRetryButton = bootstrapRetryButton;
    this.bootstrapCancelButton = bootstrapCancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBootstrapReauthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBootstrapReauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation is done with false, inflate returns the new root rather than parent.
    // addView attaches it only when attachToParent is true, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.fragment_bootstrap_reauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBootstrapReauthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup reassigns id first, so a break leaves it on the failed view. The two buttons are
    // separate Button lookups with their own ids: a layout with the retry button but no
    // bootstrapCancelButton passes three checks and breaks at the fourth.
    missingId: {
      id = R.id.reAuthFailureText;
      TextView reAuthFailureText = ViewBindings.findChildViewById(rootView, id);
      if (reAuthFailureText == null) {
        break missingId;
      }

      id = R.id.reAuthPasswordEditText;
      TextInputEditText reAuthPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (reAuthPasswordEditText == null) {
        break missingId;
      }

      id = R.id.bootstrapRetryButton;
      Button bootstrapRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapRetryButton == null) {
        break missingId;
      }

      id = R.id.bootstrapCancelButton;
      Button bootstrapCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapCancelButton == null) {
        break missingId;
      }

      // All four views are non-null here. The root is cast to LinearLayout unchecked, so a
      // different root type fails with ClassCastException.
      return new FragmentBootstrapReauthBinding((LinearLayout) rootView, reAuthFailureText, reAuthPasswordEditText, bootstrapRetryButton, bootstrapCancelButton);
    }
    // getResourceName maps id to its package, type and entry name for the message; an id unknown
    // to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
