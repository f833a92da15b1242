/*
 * Binds the fragment_ssss_access_from_key layout under a ScrollView root: a text input field and
 * its enclosing input layout, a reset action, submit and use-file buttons, and an explanatory
 * text. inflate hands the inflated root to bind. bind finds the six children by id in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.vector.app.core.ui.views.BottomSheetActionButton;

public final class FragmentSsssAccessFromKeyBinding implements ViewBinding {
  /**
   * Filled by casting the bound root to ScrollView after all lookups, so the layout's top element
   * must be a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * The edit text and its TextInputLayout are found by separate ids; bind does not check that one
   * contains the other.
   */
  @NonNull
  public final TextInputEditText ssssKeyEnterEdittext;

  @NonNull
  public final TextInputLayout ssssKeyEnterTil;

  /**
   * Typed as the app's BottomSheetActionButton, so the view at ssssKeyReset must be that class or
   * a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final BottomSheetActionButton ssssKeyReset;

  @NonNull
  public final Button ssssKeySubmit;

  @NonNull
  public final Button ssssKeyUseFile;

  @NonNull
  public final TextView ssssRestoreWithKeyText;

  /**
   * Assigns the six references unchecked; bind ensures each of them is non-null before calling
   * this.
   */
  public FragmentSsssAccessFromKeyBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText ssssKeyEnterEdittext,
      @NonNull TextInputLayout ssssKeyEnterTil, @NonNull BottomSheetActionButton ssssKeyReset,
      @NonNull Button ssssKeySubmit, @NonNull Button ssssKeyUseFile,
      @NonNull TextView ssssRestoreWithKeyText) {
    this.rootView = rootView;
    this.ssssKeyEnterEdittext = ssssKeyEnterEdittext;
    this.ssssKeyEnterTil = ssssKeyEnterTil;
    this.ssssKeyReset = ssssKeyReset;
    this.ssssKeySubmit = ssssKeySubmit;
    this.ssssKeyUseFile = ssssKeyUseFile;
    this.ssssRestoreWithKeyText = ssssRestoreWithKeyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsssAccessFromKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsssAccessFromKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the attach can be done by hand; passing parent still lets the root
    // take layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_ssss_access_from_key, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a root inflated anywhere, provided all six ids are present in its tree.
   */
  @NonNull
  public static FragmentSsssAccessFromKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break exits this block with id naming the failed lookup, and the throw after it runs only
    // in that case.
    missingId: {
      // The lookup order decides which id is reported. With both the submit button and the text
      // missing, only ssssKeySubmit is named.
      id = R.id.ssssKeyEnterEdittext;
      TextInputEditText ssssKeyEnterEdittext = ViewBindings.findChildViewById(rootView, id);
      if (ssssKeyEnterEdittext == null) {
        break missingId;
      }

      id = R.id.ssssKeyEnterTil;
      TextInputLayout ssssKeyEnterTil = ViewBindings.findChildViewById(rootView, id);
      if (ssssKeyEnterTil == null) {
        break missingId;
      }

      id = R.id.ssssKeyReset;
      BottomSheetActionButton ssssKeyReset = ViewBindings.findChildViewById(rootView, id);
      if (ssssKeyReset == null) {
        break missingId;
      }

      id = R.id.ssssKeySubmit;
      Button ssssKeySubmit = ViewBindings.findChildViewById(rootView, id);
      if (ssssKeySubmit == null) {
        break missingId;
      }

      id = R.id.ssssKeyUseFile;
      Button ssssKeyUseFile = ViewBindings.findChildViewById(rootView, id);
      if (ssssKeyUseFile == null) {
        break missingId;
      }

      id = R.id.ssssRestoreWithKeyText;
      TextView ssssRestoreWithKeyText = ViewBindings.findChildViewById(rootView, id);
      if (ssssRestoreWithKeyText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the ScrollView cast happens here.
      return new FragmentSsssAccessFromKeyBinding((ScrollView) rootView, ssssKeyEnterEdittext, ssssKeyEnterTil, ssssKeyReset, ssssKeySubmit, ssssKeyUseFile, ssssRestoreWithKeyText);
    }
    // The name comes back as package:type/entry, for example ending in id/ssssKeyUseFile when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
