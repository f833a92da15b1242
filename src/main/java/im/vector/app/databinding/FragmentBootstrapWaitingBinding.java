/*
 * Wraps the fragment_bootstrap_waiting layout, a LinearLayout root holding one status TextView,
 * and exposes that TextView as a final field. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks the child up and either returns a binding or throws an exception
 * that names the missing id.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.voyage.app.R;

public final class FragmentBootstrapWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bootstrapLoadingStatusText;

  private FragmentBootstrapWaitingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bootstrapLoadingStatusText) {
    this.rootView = rootView;
    this.bootstrapLoadingStatusText = bootstrapLoadingStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBootstrapWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBootstrapWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build the root's layout params from it. Attaching
    // happens below, and parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_bootstrap_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBootstrapWaitingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below without
    // nesting.
    missingId: {
      id = R.id.bootstrapLoadingStatusText;
      TextView bootstrapLoadingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapLoadingStatusText == null) {
        break missingId;
      }

      return new FragmentBootstrapWaitingBinding((LinearLayout) rootView, bootstrapLoadingStatusText);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view, in the package:type/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
