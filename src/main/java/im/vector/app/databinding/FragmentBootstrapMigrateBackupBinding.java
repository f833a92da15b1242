/*
 * Binds the bootstrap migrate-backup layout: a description text, a TextInputEditText and a
 * continue button under a LinearLayout root. The one-argument inflate delegates to the
 * three-argument form, which inflates, optionally attaches and then calls bind. bind resolves the
 * children by id and either builds the binding with every view or throws. The root stays private
 * and is exposed only through getRoot.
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

public final class FragmentBootstrapMigrateBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bootstrapDescriptionText;

  @NonNull
  public final TextInputEditText bootstrapMigrateEditText;

  @NonNull
  public final Button bootstrapMigrateContinueButton;

  private FragmentBootstrapMigrateBackupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bootstrapDescriptionText,
      @NonNull TextInputEditText bootstrapMigrateEditText,
      @NonNull Button bootstrapMigrateContinueButton) {
    this.rootView = rootView;
    this.bootstrapDescriptionText = bootstrapDescriptionText;
    this.bootstrapMigrateEditText = bootstrapMigrateEditText;
    this.bootstrapMigrateContinueButton = bootstrapMigrateContinueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBootstrapMigrateBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating with null and false returns a root that is neither attached nor given layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBootstrapMigrateBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind always receives the layout root itself.
    // It is attached afterwards only when attachToParent is true, and that path requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_bootstrap_migrate_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBootstrapMigrateBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets a single throw serve all three checks: any failed lookup breaks out
    // with id still set to the view being sought. For example, a layout lacking
    // bootstrapMigrateContinueButton passes the first two checks and leaves id on that button.
    missingId: {
      id = R.id.bootstrapDescriptionText;
      TextView bootstrapDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapDescriptionText == null) {
        break missingId;
      }

      id = R.id.bootstrapMigrateEditText;
      TextInputEditText bootstrapMigrateEditText = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapMigrateEditText == null) {
        break missingId;
      }

      id = R.id.bootstrapMigrateContinueButton;
      Button bootstrapMigrateContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (bootstrapMigrateContinueButton == null) {
        break missingId;
      }

      // Reached only after all three views were found. The unchecked LinearLayout cast throws
      // ClassCastException if the tree's root is a different type.
      return new FragmentBootstrapMigrateBackupBinding((LinearLayout) rootView, bootstrapDescriptionText, bootstrapMigrateEditText, bootstrapMigrateContinueButton);
    }
    // getResourceName turns id into the full resource name so the message identifies which
    // required view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
