/*
 * Binds the splash carousel screen: a TabLayout, two Buttons, a TextView and a ViewPager2 are
 * found below a ConstraintLayout root and held in final fields. bind is where every path ends. It
 * returns a binding only when all five ids resolve, otherwise throwing a NullPointerException with
 * the first missing id's name.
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

  // The TabLayout and the ViewPager2 are separate views here. Nothing in this class links their
  // selected positions, so any syncing is left to the caller.
  @NonNull
  public final TabLayout carouselIndicator;

  @NonNull
  public final Button loginSplashAlreadyHaveAccount;

  @NonNull
  public final Button loginSplashSubmit;

  @NonNull
  public final TextView loginSplashVersion;

  // A ViewPager2 shows no pages until an adapter is set; the binding only hands out the reference.
  @NonNull
  public final ViewPager2 splashCarousel;

  // All fields are final, so a binding cannot be repointed at another tree; a new one has to come
  // from bind.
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

  @NonNull
  public static FragmentFtueSplashCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueSplashCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater's attach argument is fixed at false, so the parent only lends layout params,
    // and inflate returns the layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_ftue_splash_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueSplashCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow declaration order. A layout without carouselIndicator fails immediately with
    // that id, even if later views are missing too.
    missingId: {
      id = R.id.carouselIndicator;
      TabLayout carouselIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carouselIndicator == null) {
        break missingId;
      }

      id = R.id.loginSplashAlreadyHaveAccount;
      Button loginSplashAlreadyHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginSplashAlreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.loginSplashSubmit;
      Button loginSplashSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginSplashSubmit == null) {
        break missingId;
      }

      id = R.id.loginSplashVersion;
      TextView loginSplashVersion = ViewBindings.findChildViewById(rootView, id);
      if (loginSplashVersion == null) {
        break missingId;
      }

      id = R.id.splashCarousel;
      ViewPager2 splashCarousel = ViewBindings.findChildViewById(rootView, id);
      if (splashCarousel == null) {
        break missingId;
      }

      // Requires the layout's top view to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new FragmentFtueSplashCarouselBinding((ConstraintLayout) rootView, carouselIndicator, loginSplashAlreadyHaveAccount, loginSplashSubmit, loginSplashVersion, splashCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
