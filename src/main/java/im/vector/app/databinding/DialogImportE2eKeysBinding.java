/*
 * Binds layout dialog_import_e2e_keys. bind requires a TextInputEditText, a Button and a TextView
 * under a LinearLayout root, and the binding exposes the root and the TextInputEditText. Both
 * inflate methods funnel into bind, so a missing child or a wrong root class fails as soon as the
 * layout is inflated.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class DialogImportE2eKeysBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the child with id dialogE2eKeysPassphraseEditText; the generic lookup casts it to
   * TextInputEditText.
   */
  @NonNull
  public final TextInputEditText dialogE2eKeysPassphraseEditText;

  public DialogImportE2eKeysBinding(@NonNull LinearLayout rootView,
      @NonNull Button importButton, @NonNull TextInputEditText dialogE2eKeysPassphraseEditText,
      @NonNull TextView instructionTextView) {
    this.rootView = rootView;
    this.dialogE2eKeysPassphraseEditText = dialogE2eKeysPassphraseEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportE2eKeysBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching, so the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportE2eKeysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_import_e2e_keys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportE2eKeysBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All three children must be found for bind to succeed, looked up in the order passphrase
    // field, import button, instruction text; a layout lacking only the instruction text fails on
    // the third lookup.
    missingId: {
      id = R.id.dialogE2eKeysPassphraseEditText;
      TextInputEditText dialogE2eKeysPassphraseEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogE2eKeysPassphraseEditText == null) {
        break missingId;
      }

      id = R.id.importButton;
      Button importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.instructionTextView;
      TextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
        break missingId;
      }

      // The constructor takes importButton first, unlike the lookup order, so arguments must
      // follow its parameter list; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      return new DialogImportE2eKeysBinding((LinearLayout) rootView, importButton, dialogE2eKeysPassphraseEditText, instructionTextView);
    }
    // Reached only by a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
