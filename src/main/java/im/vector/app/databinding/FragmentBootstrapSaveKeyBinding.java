/*
 * Binds the bootstrap save-key layout: two texts and three buttons, for copy, share and continue,
 * under a LinearLayout root. Both inflate overloads create the view without attaching it during
 * inflation and hand it to bind. bind finds all five children by id in field order. It either
 * returns a binding holding each of them or throws a NullPointerException naming the first view it
 * could not find.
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

public final class FragmentBootstrapSaveKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bootstrapSaveText;

  @NonNull
  public final TextView bootstrapRecoveryKeyText;

  @NonNull
  public final Button recoveryCopy;

  @NonNull
  public final Button recoveryShare;

  @NonNull
  public final Button recoveryContinue;

  private FragmentBootstrapSaveKeyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bootstrapSaveText,
      @NonNull TextView bootstrapRecoveryKeyText,
      @NonNull Button recoveryCopy,
      @NonNull Button recoveryShare,
      @NonNull Button recoveryContinue) {
    this.rootView = rootView;
    this.bootstrapSaveText = bootstrapSaveText;
    this.bootstrapRecoveryKeyText = bootstrapRecoveryKeyText;
    this.recoveryCopy = recoveryCopy;
    this.recoveryShare = recoveryShare;
    this.recoveryContinue = recoveryContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBootstrapSaveKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment mean the returned root has no container and no layout
    // parameters derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBootstrapSaveKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout root, which bind needs. addView runs
    // only when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bootstrap_save_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBootstrapSaveKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five lookups run in order: save text, recovery key text, copy, share, continue. If both
    // recoveryShare and recoveryContinue were absent, the break would happen at recoveryShare. id
    // would stay there, and the continue button would never be checked or reported.
    missingId: {
      id = R.id.bootstrapSaveText;
      TextView bootstrapSaveText = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapSaveText == null) {
        break missingId;
      }

      id = R.id.bootstrapRecoveryKeyText;
      TextView bootstrapRecoveryKeyText = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapRecoveryKeyText == null) {
        break missingId;
      }

      id = R.id.recoveryCopy;
      Button recoveryCopy = ViewBindings.findChildViewById(rootView, id);
      if (recoveryCopy == null) {
        break missingId;
      }

      id = R.id.recoveryShare;
      Button recoveryShare = ViewBindings.findChildViewById(rootView, id);
      if (recoveryShare == null) {
        break missingId;
      }

      id = R.id.recoveryContinue;
      Button recoveryContinue = ViewBindings.findChildViewById(rootView, id);
      if (recoveryContinue == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast to LinearLayout is unchecked and
      // throws ClassCastException for any other root type.
      return new FragmentBootstrapSaveKeyBinding((LinearLayout) rootView, bootstrapSaveText, bootstrapRecoveryKeyText, recoveryCopy, recoveryShare, recoveryContinue);
    }
    // getResourceName expands id to its full resource name so the exception message shows which of
    // the five views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
