/*
 * Binds the devtools editor layout, a NestedScrollView root wrapping a single RawCopyEditText.
 * inflate optionally attaches the root and then calls bind. bind looks up that one view and
 * constructs the binding, or throws naming its id.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.RawCopyEditText;

public final class FragmentDevtoolsEditorBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RawCopyEditText editText;

  /**
   * Stores the root and the editor view. bind supplies them only after the lookup succeeded.
   */
  public FragmentDevtoolsEditorBinding(@NonNull NestedScrollView rootView,
      @NonNull RawCopyEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevtoolsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevtoolsEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout root is returned rather than parent because attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_devtools_editor, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevtoolsEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one lookup, a break here means editText is missing, and id already holds its id.
    missingId: {
      id = R.id.editText;
      RawCopyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new FragmentDevtoolsEditorBinding((NestedScrollView) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
