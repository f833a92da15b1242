/*
 * Binds the poll creation layout to typed fields: either inflate call builds the view tree and
 * hands its root to bind, which looks up the button, the two text fields and the check box by id
 * and wraps them with the root. The lookups run in a fixed order, and the first view not found
 * stops the binding with a NullPointerException that names its resource.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.voyage.app.R;

public final class ActivityCreatePollBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button createPollButton;

  @NonNull
  public final EditText createPollOptions;

  @NonNull
  public final EditText createPollQuestion;

  @NonNull
  public final CheckBox createPollUndisclosed;

  /**
   * Public, so a caller holding the views can build a binding directly, skipping the id checks in
   * bind.
   */
  public ActivityCreatePollBinding(@NonNull LinearLayout rootView, @NonNull Button createPollButton,
      @NonNull EditText createPollOptions, @NonNull EditText createPollQuestion,
      @NonNull CheckBox createPollUndisclosed) {
    this.rootView = rootView;
    this.createPollButton = createPollButton;
    this.createPollOptions = createPollOptions;
    this.createPollQuestion = createPollQuestion;
    this.createPollUndisclosed = createPollUndisclosed;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated against the parent but not attached by the inflater, so it gets the
    // parent's layout parameters; attaching, when asked, is done next by addView.
    View root = inflater.inflate(R.layout.activity_create_poll, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument inflate passes false, so
      // its null parent is never used here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePollBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the lines after the block turn into the message.
    missingId: {
      id = R.id.createPollButton;
      Button createPollButton = ViewBindings.findChildViewById(rootView, id);
      if (createPollButton == null) {
        break missingId;
      }

      id = R.id.createPollOptions;
      EditText createPollOptions = ViewBindings.findChildViewById(rootView, id);
      if (createPollOptions == null) {
        break missingId;
      }

      id = R.id.createPollQuestion;
      EditText createPollQuestion = ViewBindings.findChildViewById(rootView, id);
      if (createPollQuestion == null) {
        break missingId;
      }

      id = R.id.createPollUndisclosed;
      CheckBox createPollUndisclosed = ViewBindings.findChildViewById(rootView, id);
      if (createPollUndisclosed == null) {
        break missingId;
      }

      return new ActivityCreatePollBinding((LinearLayout) rootView, createPollButton,
          createPollOptions, createPollQuestion, createPollUndisclosed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
