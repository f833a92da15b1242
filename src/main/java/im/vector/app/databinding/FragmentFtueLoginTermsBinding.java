package im.vector.app.databinding;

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
  // The root is the scroll container; contentRoot is a separate ConstraintLayout, not the root.
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final RecyclerView loginTermsPolicyList;

  // A Guideline draws nothing; other views are only positioned against it, so changing its
  // visibility shows nothing.
  @NonNull
  public final Guideline termsGutterStart;

  @NonNull
  public final TextView termsHeaderSubtitle;

  @NonNull
  public final Button termsSubmit;

  // References are stored as passed; @NonNull is an annotation and is not checked at runtime.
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
    // Returns the NestedScrollView, not contentRoot.
    return rootView;
  }
}
