/*
 * Inflates the terms layout and keeps two of its views, the policy list and the submit button.
 * Four ids are checked in order, and the first absent one raises an exception naming it. getRoot
 * returns the FrameLayout that inflate produced, and the caller decides where to attach it.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

public final class FragmentLoginTermsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView loginTermsPolicyList;

  @NonNull
  public final Button loginTermsSubmit;

  public FragmentLoginTermsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView loginTermsPolicyList, @NonNull Button loginTermsSubmit) {
    this.rootView = rootView;
    this.loginTermsPolicyList = loginTermsPolicyList;
    this.loginTermsSubmit = loginTermsSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is created detached; parent, which may be null, only shapes its layout params.
    View rootView = inflater.inflate(R.layout.fragment_login_terms, parent, false);
    int id;
    missingId: {
      // The notice and, further down, the title are checked only for presence. Either one missing
      // still fails inflation, though neither is stored.
      id = R.id.loginTermsNotice;
      TextView loginTermsNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTermsNotice == null) {
        break missingId;
      }

      id = R.id.loginTermsPolicyList;
      RecyclerView loginTermsPolicyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (loginTermsPolicyList == null) {
        break missingId;
      }

      id = R.id.loginTermsSubmit;
      Button loginTermsSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginTermsSubmit == null) {
        break missingId;
      }

      id = R.id.loginTermsTitle;
      TextView loginTermsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTermsTitle == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The cast fails if the layout's top view is not
      // a FrameLayout.
      return new FragmentLoginTermsBinding((FrameLayout) rootView, loginTermsPolicyList,
          loginTermsSubmit);
    }
    // id holds the last id assigned before the break. For example, a missing title reports
    // R.id.loginTermsTitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
