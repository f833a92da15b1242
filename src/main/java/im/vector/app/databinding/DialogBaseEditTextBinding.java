/*
 * Wraps an already inflated view whose LinearLayout root contains an EditText with id editText;
 * with no inflate method, callers inflate the layout themselves and pass its root to bind.
 */
package im.vector.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

public final class DialogBaseEditTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  public DialogBaseEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      // The explicit cast throws ClassCastException if the view under this id is not an EditText.
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root is cast only after the EditText was found, so a missing EditText is reported
      // before a wrong root class.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new DialogBaseEditTextBinding(linearLayout, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
