/*
 * Builds the activity-level component. The singleton and activity-retained parents come in through
 * the constructor and the activity through activity(). build() checks that the activity was set,
 * then creates the component from all three.
 */
package im.vector.app;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class DaggerVectorApplication_HiltComponents_SingletonC$ActivityCBuilder implements ActivityComponentBuilder {
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public Activity activity;

  public DaggerVectorApplication_HiltComponents_SingletonC$ActivityCBuilder(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public DaggerVectorApplication_HiltComponents_SingletonC$ActivityCBuilder activity(Activity activity) {
    // checkNotNull fails on a null activity here, at the moment it is set, rather than later.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Fails when activity() was never called.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
  }
}
