package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The TextInputEditText and its TextInputLayout are separate references, so each can be reached
 * without deriving one from the other. The root is a FrameLayout.
 */
public final class FragmentFtueAuthAccessTokenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextInputEditText loginAccessTokenField;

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
}
