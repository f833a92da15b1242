/*
 * Binds the fragment_ssss_access_from_passphrase layout under a ScrollView root: a text input
 * field and its input layout, a reset action, submit and use-key buttons, and a warning text.
 * inflate passes the inflated root to bind, which finds the six children by id in order. The first
 * missing id aborts with a NullPointerException that names it.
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

public final class FragmentSsssAccessFromPassphraseBinding implements ViewBinding {
  /**
   * The bound root is cast to ScrollView after every child is found, so the layout's top element
   * must be a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Looked up by the snake-case id ssss_passphrase_enter_edittext, while the field is camel case,
   * so a search of the layout by field name will not find this view.
   */
  @NonNull
  public final TextInputEditText ssssPassphraseEnterEdittext;

  /**
   * Also found by a snake-case id, ssss_passphrase_enter_til, and independently of the edit text,
   * so bind does not check that it contains the edit text.
   */
  @NonNull
  public final TextInputLayout ssssPassphraseEnterTil;

  /**
   * Typed as the app's BottomSheetActionButton, so the view at ssssPassphraseReset must be of that
   * class or a subclass.
   */
  @NonNull
  public final BottomSheetActionButton ssssPassphraseReset;

  @NonNull
  public final Button ssssPassphraseSubmit;

  @NonNull
  public final Button ssssPassphraseUseKey;

  @NonNull
  public final TextView ssssRestoreWithPassphraseWarningText;

  /**
   * Stores the six references without checks; bind guarantees each one is non-null.
   */
  public FragmentSsssAccessFromPassphraseBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText ssssPassphraseEnterEdittext,
      @NonNull TextInputLayout ssssPassphraseEnterTil,
      @NonNull BottomSheetActionButton ssssPassphraseReset,
      @NonNull Button ssssPassphraseSubmit, @NonNull Button ssssPassphraseUseKey,
      @NonNull TextView ssssRestoreWithPassphraseWarningText) {
    this.rootView = rootView;
    this.ssssPassphraseEnterEdittext = ssssPassphraseEnterEdittext;
    this.ssssPassphraseEnterTil = ssssPassphraseEnterTil;
    this.ssssPassphraseReset = ssssPassphraseReset;
    this.ssssPassphraseSubmit = ssssPassphraseSubmit;
    this.ssssPassphraseUseKey = ssssPassphraseUseKey;
    this.ssssRestoreWithPassphraseWarningText = ssssRestoreWithPassphraseWarningText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsssAccessFromPassphraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the attach to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsssAccessFromPassphraseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted; the parent only shapes the root's
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_ssss_access_from_passphrase, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose tree holds the six ids, whether it was inflated by this class or
   * elsewhere.
   */
  @NonNull
  public static FragmentSsssAccessFromPassphraseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out with id still holding the id being sought; success returns
    // from inside.
    missingId: {
      // The two snake-case ids are checked first, so if both they and a later child are missing,
      // the edit text's id is what gets reported.
      id = R.id.ssss_passphrase_enter_edittext;
      TextInputEditText ssssPassphraseEnterEdittext = ViewBindings.findChildViewById(rootView, id);
      if (ssssPassphraseEnterEdittext == null) {
        break missingId;
      }

      // For example, if only the input layout is absent, the message ends in
      // id/ssss_passphrase_enter_til.
      id = R.id.ssss_passphrase_enter_til;
      TextInputLayout ssssPassphraseEnterTil = ViewBindings.findChildViewById(rootView, id);
      if (ssssPassphraseEnterTil == null) {
        break missingId;
      }

      id = R.id.ssssPassphraseReset;
      BottomSheetActionButton ssssPassphraseReset = ViewBindings.findChildViewById(rootView, id);
      if (ssssPassphraseReset == null) {
        break missingId;
      }

      id = R.id.ssssPassphraseSubmit;
      Button ssssPassphraseSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ssssPassphraseSubmit == null) {
        break missingId;
      }

      id = R.id.ssssPassphraseUseKey;
      Button ssssPassphraseUseKey = ViewBindings.findChildViewById(rootView, id);
      if (ssssPassphraseUseKey == null) {
        break missingId;
      }

      id = R.id.ssssRestoreWithPassphraseWarningText;
      TextView ssssRestoreWithPassphraseWarningText = ViewBindings.findChildViewById(rootView, id);
      if (ssssRestoreWithPassphraseWarningText == null) {
        break missingId;
      }

      // Runs only when all six lookups succeed, and casts the root to ScrollView here.
      return new FragmentSsssAccessFromPassphraseBinding((ScrollView) rootView, ssssPassphraseEnterEdittext, ssssPassphraseEnterTil, ssssPassphraseReset, ssssPassphraseSubmit, ssssPassphraseUseKey, ssssRestoreWithPassphraseWarningText);
    }
    // The resource name of the failed id is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
