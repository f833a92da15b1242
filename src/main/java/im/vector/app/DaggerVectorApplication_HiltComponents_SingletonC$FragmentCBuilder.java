/*
 * Builds the fragment-level component under three parents, passed to the constructor in the order
 * singleton, activity-retained, activity. fragment() must be called first, because build() checks
 * it; the component itself is then created from the three parents alone.
 */
package im.vector.app;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class DaggerVectorApplication_HiltComponents_SingletonC$FragmentCBuilder implements FragmentComponentBuilder {
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  public Fragment fragment;

  public DaggerVectorApplication_HiltComponents_SingletonC$FragmentCBuilder(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public DaggerVectorApplication_HiltComponents_SingletonC$FragmentCBuilder fragment(Fragment fragment) {
    // checkNotNull fails on a null fragment when it is set.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Fails when fragment() was never called before build().
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }
}
