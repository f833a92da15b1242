/*
 * Binds the email verification waiting screen: five views are found below a ConstraintLayout root
 * and stored in final fields. They are a plain View, a Button, two TextViews and a ProgressBar.
 * The inflate overloads build the tree and defer to bind, which checks the five ids in order. The
 * first one that does not resolve stops the checks and raises a NullPointerException naming it, so
 * bind never returns a partly filled binding.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentFtueWaitForEmailVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // Declared as View, so only View methods are available without a cast.
  @NonNull
  public final View emailVerificationGradientContainer;

  @NonNull
  public final Button emailVerificationResendEmail;

  // Two TextViews share this screen, and title and subtitle are kept apart only by their ids.
  @NonNull
  public final TextView emailVerificationSubtitle;

  @NonNull
  public final TextView emailVerificationTitle;

  @NonNull
  public final ProgressBar emailVerificationWaiting;

  // Argument order is subtitle then title, mirroring the lookup order in bind. Passing them the
  // other way round would compile unnoticed.
  public FragmentFtueWaitForEmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emailVerificationGradientContainer,
      @NonNull Button emailVerificationResendEmail, @NonNull TextView emailVerificationSubtitle,
      @NonNull TextView emailVerificationTitle, @NonNull ProgressBar emailVerificationWaiting) {
    this.rootView = rootView;
    this.emailVerificationGradientContainer = emailVerificationGradientContainer;
    this.emailVerificationResendEmail = emailVerificationResendEmail;
    this.emailVerificationSubtitle = emailVerificationSubtitle;
    this.emailVerificationTitle = emailVerificationTitle;
    this.emailVerificationWaiting = emailVerificationWaiting;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueWaitForEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from its layout_
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueWaitForEmailVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Adding by hand after inflating keeps the return value the layout's root. With the flag set,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ftue_wait_for_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueWaitForEmailVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.emailVerificationGradientContainer;
      View emailVerificationGradientContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationGradientContainer == null) {
        break missingId;
      }

      id = R.id.emailVerificationResendEmail;
      Button emailVerificationResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationResendEmail == null) {
        break missingId;
      }

      id = R.id.emailVerificationSubtitle;
      TextView emailVerificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationSubtitle == null) {
        break missingId;
      }

      id = R.id.emailVerificationTitle;
      TextView emailVerificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationTitle == null) {
        break missingId;
      }

      // Checked last, so a missing progress bar is reported only when the other four views exist.
      id = R.id.emailVerificationWaiting;
      ProgressBar emailVerificationWaiting = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationWaiting == null) {
        break missingId;
      }

      return new FragmentFtueWaitForEmailVerificationBinding((ConstraintLayout) rootView, emailVerificationGradientContainer, emailVerificationResendEmail, emailVerificationSubtitle, emailVerificationTitle, emailVerificationWaiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
