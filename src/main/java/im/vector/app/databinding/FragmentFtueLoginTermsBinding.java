/*
 * Binds the terms screen. inflate builds the view tree, and bind looks up five required views
 * below the NestedScrollView root in a fixed order, keeping them with the root in final fields. A
 * missing view stops the lookups at the first gap and raises a NullPointerException whose message
 * carries that view's resource name. A root of another type fails the cast with a
 * ClassCastException.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentFtueLoginTermsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final RecyclerView loginTermsPolicyList;

  // A Guideline is a ConstraintLayout helper that draws nothing; other views in the layout can be
  // constrained to it.
  @NonNull
  public final Guideline termsGutterStart;

  @NonNull
  public final TextView termsHeaderSubtitle;

  @NonNull
  public final Button termsSubmit;

  public FragmentFtueLoginTermsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull RecyclerView loginTermsPolicyList,
      @NonNull Guideline termsGutterStart, @NonNull TextView termsHeaderSubtitle,
      @NonNull Button termsSubmit) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.loginTermsPolicyList = loginTermsPolicyList;
    this.termsGutterStart = termsGutterStart;
    this.termsHeaderSubtitle = termsHeaderSubtitle;
    this.termsSubmit = termsSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueLoginTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueLoginTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ftue_login_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueLoginTermsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order, so the error reports the first missing view. With
    // contentRoot and loginTermsPolicyList present but termsGutterStart absent, the message ends
    // in id/termsGutterStart.
    missingId: {
      id = R.id.contentRoot;
      // findChildViewById returns a generic type, so this assignment casts. A view of another
      // class under this id throws ClassCastException rather than reaching the missing-id path.
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.loginTermsPolicyList;
      RecyclerView loginTermsPolicyList = ViewBindings.findChildViewById(rootView, id);
      if (loginTermsPolicyList == null) {
        break missingId;
      }

      id = R.id.termsGutterStart;
      Guideline termsGutterStart = ViewBindings.findChildViewById(rootView, id);
      if (termsGutterStart == null) {
        break missingId;
      }

      id = R.id.termsHeaderSubtitle;
      TextView termsHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (termsHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.termsSubmit;
      Button termsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (termsSubmit == null) {
        break missingId;
      }

      return new FragmentFtueLoginTermsBinding((NestedScrollView) rootView, contentRoot, loginTermsPolicyList, termsGutterStart, termsHeaderSubtitle, termsSubmit);
    }
    // getResourceName yields the full name in the form package:type/entry, so the message shows
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
