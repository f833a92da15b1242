/*
 * Inflates the wait-for-email layout and exposes its notice text along with the root FrameLayout.
 * inflate checks two ids in order and throws with the name of the first one missing. The binding
 * stores only the notice; the title has to be present but is not kept.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

public final class FragmentLoginWaitForEmailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loginWaitForEmailNotice;

  public FragmentLoginWaitForEmailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loginWaitForEmailNotice) {
    this.rootView = rootView;
    this.loginWaitForEmailNotice = loginWaitForEmailNotice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWaitForEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_login_wait_for_email, parent, false);
    // The root is cast before any lookup, so a layout whose top view is not a FrameLayout fails
    // here, before any id check runs.
    FrameLayout root = (FrameLayout) rootView;
    int id;
    missingId: {
      id = R.id.loginWaitForEmailNotice;
      TextView loginWaitForEmailNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginWaitForEmailNotice == null) {
        break missingId;
      }

      // This check affects only whether inflation succeeds; no field holds the title.
      id = R.id.loginWaitForEmailTitle;
      TextView loginWaitForEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginWaitForEmailTitle == null) {
        break missingId;
      }

      return new FragmentLoginWaitForEmailBinding(root, loginWaitForEmailNotice);
    }
    // When the title is missing, id is R.id.loginWaitForEmailTitle, because that is the last
    // assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
