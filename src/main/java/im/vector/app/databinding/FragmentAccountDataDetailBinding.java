/*
 * Binds layout fragment_account_data_detail: a FrameLayout root holding a RawCopyEditText, a
 * NestedScrollView and another FrameLayout. inflate creates the root detached, optionally attaches
 * it, and calls bind, which finds the three children in turn and builds the binding, or throws a
 * NullPointerException naming the first id not found.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.RawCopyEditText;

public final class FragmentAccountDataDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RawCopyEditText editText;

  @NonNull
  public final NestedScrollView editorScrollView;

  /**
   * A FrameLayout child distinct from the FrameLayout root; both share the type, so the
   * constructor relies on argument order to keep them apart.
   */
  @NonNull
  public final FrameLayout jsonViewerContainer;

  public FragmentAccountDataDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RawCopyEditText editText, @NonNull NestedScrollView editorScrollView,
      @NonNull FrameLayout jsonViewerContainer) {
    this.rootView = rootView;
    this.editText = editText;
    this.editorScrollView = editorScrollView;
    this.jsonViewerContainer = jsonViewerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDataDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps root equal to the layout root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_data_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDataDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run editText, editorScrollView, jsonViewerContainer; if only the container is
    // missing, the first two succeed and the message names jsonViewerContainer.
    missingId: {
      id = R.id.editText;
      RawCopyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editorScrollView;
      NestedScrollView editorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (editorScrollView == null) {
        break missingId;
      }

      id = R.id.jsonViewerContainer;
      FrameLayout jsonViewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (jsonViewerContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after all three lookups succeed; another root class throws
      // ClassCastException here.
      return new FragmentAccountDataDetailBinding((FrameLayout) rootView, editText, editorScrollView, jsonViewerContainer);
    }
    // id holds the identifier whose lookup returned null, and getResourceName turns it into the
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
