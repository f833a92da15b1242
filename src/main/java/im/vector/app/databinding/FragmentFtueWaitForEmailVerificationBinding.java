package im.vector.app.databinding;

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

  // Typed as plain View; only View members are reachable without a cast.
  @NonNull
  public final View emailVerificationGradientContainer;

  @NonNull
  public final Button emailVerificationResendEmail;

  @NonNull
  public final TextView emailVerificationSubtitle;

  @NonNull
  public final TextView emailVerificationTitle;

  @NonNull
  public final ProgressBar emailVerificationWaiting;

  // Subtitle and title are both TextViews, so swapping those arguments compiles but puts each text
  // in the other view.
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
    // Returns the ConstraintLayout root given to the constructor.
    return rootView;
  }
}
