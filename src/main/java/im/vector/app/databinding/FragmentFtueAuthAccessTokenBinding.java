/*
 * Binds the access-token login layout: a text field, the TextInputLayout around it, a server label
 * and a submit button, all under a FrameLayout root. inflate creates the tree, optionally attaches
 * it and calls bind. bind finds the four views in order and builds the binding, or throws at the
 * first id missing.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentFtueAuthAccessTokenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextInputEditText loginAccessTokenField;

  /**
   * The TextInputLayout is bound separately from the field itself, so code can reach both the
   * wrapper and the editable text.
   */
  @NonNull
  public final TextInputLayout loginAccessTokenFieldTil;

  @NonNull
  public final TextView loginAccessTokenServer;

  @NonNull
  public final Button loginAccessTokenSubmit;

  public FragmentFtueAuthAccessTokenBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText loginAccessTokenField,
      @NonNull TextInputLayout loginAccessTokenFieldTil, @NonNull TextView loginAccessTokenServer,
      @NonNull Button loginAccessTokenSubmit) {
    this.rootView = rootView;
    this.loginAccessTokenField = loginAccessTokenField;
    this.loginAccessTokenFieldTil = loginAccessTokenFieldTil;
    this.loginAccessTokenServer = loginAccessTokenServer;
    this.loginAccessTokenSubmit = loginAccessTokenSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueAuthAccessTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueAuthAccessTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root and uses parent only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_ftue_auth_access_token, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueAuthAccessTokenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id first, so a break leaves id at the view not found.
    missingId: {
      id = R.id.loginAccessTokenField;
      TextInputEditText loginAccessTokenField = ViewBindings.findChildViewById(rootView, id);
      if (loginAccessTokenField == null) {
        break missingId;
      }

      id = R.id.loginAccessTokenFieldTil;
      TextInputLayout loginAccessTokenFieldTil = ViewBindings.findChildViewById(rootView, id);
      if (loginAccessTokenFieldTil == null) {
        break missingId;
      }

      id = R.id.loginAccessTokenServer;
      TextView loginAccessTokenServer = ViewBindings.findChildViewById(rootView, id);
      if (loginAccessTokenServer == null) {
        break missingId;
      }

      id = R.id.loginAccessTokenSubmit;
      Button loginAccessTokenSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginAccessTokenSubmit == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentFtueAuthAccessTokenBinding((FrameLayout) rootView, loginAccessTokenField, loginAccessTokenFieldTil, loginAccessTokenServer, loginAccessTokenSubmit);
    }
    // Builds the exception message from the first missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
