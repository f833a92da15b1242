/*
 * Inflates the login server-selection layout and exposes three views: two ConstraintLayout choice
 * containers and a settings ImageButton. inflate checks nine IDs in a fixed order, so the layout
 * must also hold the title and text views for each choice and the screen's own title and text. The
 * binding keeps no references to those six. The first missing ID aborts inflation with an
 * exception naming it; otherwise the FrameLayout root and the three kept views go to the
 * constructor.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

public final class FragmentLoginServerSelectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout loginServerChoiceMatrixId;

  @NonNull
  public final ConstraintLayout loginServerChoiceOther;

  @NonNull
  public final ImageButton loginServerPreLoginSettings;

  /**
   * Stores only the three kept views plus the root; none of the presence-only views can be passed
   * in here.
   */
  public FragmentLoginServerSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout loginServerChoiceMatrixId,
      @NonNull ConstraintLayout loginServerChoiceOther,
      @NonNull ImageButton loginServerPreLoginSettings) {
    this.rootView = rootView;
    this.loginServerChoiceMatrixId = loginServerChoiceMatrixId;
    this.loginServerChoiceOther = loginServerChoiceOther;
    this.loginServerPreLoginSettings = loginServerPreLoginSettings;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginServerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so a non-null parent supplies layout parameters only and the root is
    // not added to it.
    View rootView = inflater.inflate(R.layout.fragment_login_server_selection, parent, false);
    int id;
    // Breaking out of this block skips the constructor and reaches the throw, with id left at the
    // failed lookup.
    missingId: {
      id = R.id.loginServerChoiceMatrixId;
      ConstraintLayout loginServerChoiceMatrixId = ViewBindings.findChildViewById(rootView, id);
      if (loginServerChoiceMatrixId == null) {
        break missingId;
      }

      // Checked for presence only, like the other title and text lookups here; a missing one still
      // aborts inflation even though the binding never exposes it.
      id = R.id.loginServerChoiceMatrixIdText;
      TextView loginServerChoiceMatrixIdText = ViewBindings.findChildViewById(rootView, id);
      if (loginServerChoiceMatrixIdText == null) {
        break missingId;
      }

      id = R.id.loginServerChoiceMatrixIdTitle;
      TextView loginServerChoiceMatrixIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginServerChoiceMatrixIdTitle == null) {
        break missingId;
      }

      id = R.id.loginServerChoiceOther;
      ConstraintLayout loginServerChoiceOther = ViewBindings.findChildViewById(rootView, id);
      if (loginServerChoiceOther == null) {
        break missingId;
      }

      id = R.id.loginServerChoiceOtherText;
      TextView loginServerChoiceOtherText = ViewBindings.findChildViewById(rootView, id);
      if (loginServerChoiceOtherText == null) {
        break missingId;
      }

      id = R.id.loginServerChoiceOtherTitle;
      TextView loginServerChoiceOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginServerChoiceOtherTitle == null) {
        break missingId;
      }

      id = R.id.loginServerPreLoginSettings;
      // Assigned without a type check, so a non-ImageButton view under this ID throws
      // ClassCastException.
      ImageButton loginServerPreLoginSettings = ViewBindings.findChildViewById(rootView, id);
      if (loginServerPreLoginSettings == null) {
        break missingId;
      }

      id = R.id.loginServerText;
      TextView loginServerText = ViewBindings.findChildViewById(rootView, id);
      if (loginServerText == null) {
        break missingId;
      }

      id = R.id.loginServerTitle;
      TextView loginServerTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginServerTitle == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed; of them, only the two containers and the settings
      // button are handed on.
      return new FragmentLoginServerSelectionBinding((FrameLayout) rootView, loginServerChoiceMatrixId, loginServerChoiceOther, loginServerPreLoginSettings);
    }
    // Because lookups stop at the first null, only one missing ID is reported, e.g. the matrix-ID
    // container if it and the others are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
