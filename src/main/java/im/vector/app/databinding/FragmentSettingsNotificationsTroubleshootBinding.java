/*
 * Binds four children of the fragment_settings_notifications_troubleshoot layout under a
 * ConstraintLayout root: a description text, a bottom container, a run button and a list. inflate
 * produces the tree and passes it to bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first id that is missing.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettingsNotificationsTroubleshootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name matches the layout id exactly, so the two must change together for the lookup
   * in bind to keep working.
   */
  @NonNull
  public final TextView toubleshootSummDescription;

  @NonNull
  public final LinearLayout troubleshootBottomView;

  @NonNull
  public final Button troubleshootRunButton;

  @NonNull
  public final RecyclerView troubleshootTestRecyclerView;

  /**
   * Stores the four references without checks; bind is the path that guarantees none of them is
   * null.
   */
  public FragmentSettingsNotificationsTroubleshootBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView toubleshootSummDescription,
      @NonNull LinearLayout troubleshootBottomView, @NonNull Button troubleshootRunButton,
      @NonNull RecyclerView troubleshootTestRecyclerView) {
    this.rootView = rootView;
    this.toubleshootSummDescription = toubleshootSummDescription;
    this.troubleshootBottomView = troubleshootBottomView;
    this.troubleshootRunButton = troubleshootRunButton;
    this.troubleshootTestRecyclerView = troubleshootTestRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNotificationsTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNotificationsTroubleshootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the attach happens by hand below. Passing parent still
    // gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_settings_notifications_troubleshoot, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the four ids, so it also works on a root inflated outside
   * this class.
   */
  @NonNull
  public static FragmentSettingsNotificationsTroubleshootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every miss breaks here with id naming the child sought; success returns from inside the
    // block.
    missingId: {
      // The lookups run in a fixed order, and that order decides which id is reported when more
      // than one is missing.
      id = R.id.toubleshootSummDescription;
      TextView toubleshootSummDescription = ViewBindings.findChildViewById(rootView, id);
      if (toubleshootSummDescription == null) {
        break missingId;
      }

      id = R.id.troubleshootBottomView;
      LinearLayout troubleshootBottomView = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootBottomView == null) {
        break missingId;
      }

      id = R.id.troubleshootRunButton;
      Button troubleshootRunButton = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootRunButton == null) {
        break missingId;
      }

      id = R.id.troubleshootTestRecyclerView;
      RecyclerView troubleshootTestRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootTestRecyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new FragmentSettingsNotificationsTroubleshootBinding((ConstraintLayout) rootView, toubleshootSummDescription, troubleshootBottomView, troubleshootRunButton, troubleshootTestRecyclerView);
    }
    // For example, with both the run button and the list missing, the message names only
    // troubleshootRunButton, because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
