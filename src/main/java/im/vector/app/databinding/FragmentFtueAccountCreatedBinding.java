package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes two Group fields alongside the buttons. A ConstraintLayout Group applies its visibility
 * to every view it references, so toggling a group can override visibility set on a button inside
 * it.
 */
public final class FragmentFtueAccountCreatedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button accountCreatedPersonalize;

  @NonNull
  public final TextView accountCreatedSubtitle;

  @NonNull
  public final Button accountCreatedTakeMeHome;

  @NonNull
  public final Button accountCreatedTakeMeHomeCta;

  @NonNull
  public final Group personalizeButtonGroup;

  @NonNull
  public final Group takeMeHomeButtonGroup;

  /**
   * Three Button arguments sit side by side and are told apart only by position. Personalize,
   * take-me-home and the CTA variant must be passed in that order.
   */
  public FragmentFtueAccountCreatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accountCreatedPersonalize, @NonNull TextView accountCreatedSubtitle,
      @NonNull Button accountCreatedTakeMeHome, @NonNull Button accountCreatedTakeMeHomeCta,
      @NonNull Group personalizeButtonGroup, @NonNull Group takeMeHomeButtonGroup) {
    this.rootView = rootView;
    this.accountCreatedPersonalize = accountCreatedPersonalize;
    this.accountCreatedSubtitle = accountCreatedSubtitle;
    this.accountCreatedTakeMeHome = accountCreatedTakeMeHome;
    this.accountCreatedTakeMeHomeCta = accountCreatedTakeMeHomeCta;
    this.personalizeButtonGroup = personalizeButtonGroup;
    this.takeMeHomeButtonGroup = takeMeHomeButtonGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
