package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class FragmentFtueSplashCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // Nothing here links this TabLayout to splashCarousel; the indicator only follows the pages once
  // the two are attached, for instance with TabLayoutMediator.
  @NonNull
  public final TabLayout carouselIndicator;

  @NonNull
  public final Button loginSplashAlreadyHaveAccount;

  @NonNull
  public final Button loginSplashSubmit;

  @NonNull
  public final TextView loginSplashVersion;

  @NonNull
  public final ViewPager2 splashCarousel;

  // The two Buttons share a type, so swapping them compiles but binds each field to the other's
  // view.
  public FragmentFtueSplashCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout carouselIndicator, @NonNull Button loginSplashAlreadyHaveAccount,
      @NonNull Button loginSplashSubmit, @NonNull TextView loginSplashVersion,
      @NonNull ViewPager2 splashCarousel) {
    this.rootView = rootView;
    this.carouselIndicator = carouselIndicator;
    this.loginSplashAlreadyHaveAccount = loginSplashAlreadyHaveAccount;
    this.loginSplashSubmit = loginSplashSubmit;
    this.loginSplashVersion = loginSplashVersion;
    this.splashCarousel = splashCarousel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
