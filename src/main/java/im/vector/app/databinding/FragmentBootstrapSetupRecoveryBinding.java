/*
 * Binds the bootstrap recovery-setup layout: a text and two buttons under a LinearLayout root. The
 * one-argument inflate delegates to the three-argument form, which inflates, optionally attaches
 * and calls bind. bind resolves the three children by id and either returns a binding with every
 * view or throws naming the first one missing. The root is private and reached through getRoot.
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

public final class FragmentBootstrapSetupRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bootstrapSetupSecureText;

  @NonNull
  public final Button bootstrapSetupSecureUsePassphrase;

  @NonNull
  public final Button bootstrapSetupSecureUseSecurityKey;

  private FragmentBootstrapSetupRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bootstrapSetupSecureText,
      @NonNull Button bootstrapSetupSecureUsePassphrase,
      @NonNull Button bootstrapSetupSecureUseSecurityKey) {
    this.rootView = rootView;
    this.bootstrapSetupSecureText = bootstrapSetupSecureText;
    this.bootstrapSetupSecureUsePassphrase = bootstrapSetupSecureUsePassphrase;
    this.bootstrapSetupSecureUseSecurityKey = bootstrapSetupSecureUseSecurityKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBootstrapSetupRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBootstrapSetupRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the call returns the new root, and parent, if given, only
    // supplies layout parameters. The root is attached only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bootstrap_setup_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBootstrapSetupRecoveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the view that failed. The two
    // buttons are distinct ids: a layout with bootstrapSetupSecureUsePassphrase but no
    // bootstrapSetupSecureUseSecurityKey breaks at the third check with id on the latter.
    missingId: {
      id = R.id.bootstrapSetupSecureText;
      TextView bootstrapSetupSecureText = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapSetupSecureText == null) {
        break missingId;
      }

      id = R.id.bootstrapSetupSecureUsePassphrase;
      Button bootstrapSetupSecureUsePassphrase = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapSetupSecureUsePassphrase == null) {
        break missingId;
      }

      id = R.id.bootstrapSetupSecureUseSecurityKey;
      Button bootstrapSetupSecureUseSecurityKey = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapSetupSecureUseSecurityKey == null) {
        break missingId;
      }

      // All three children are non-null here. The unchecked cast to LinearLayout throws
      // ClassCastException if the tree's root is another view type.
      return new FragmentBootstrapSetupRecoveryBinding((LinearLayout) rootView, bootstrapSetupSecureText, bootstrapSetupSecureUsePassphrase, bootstrapSetupSecureUseSecurityKey);
    }
    // getResourceName converts id into its full resource name for the message, or throws
    // Resources.NotFoundException if these resources do not define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
