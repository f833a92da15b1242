/*
 * Builds the activity-retained component from the singleton parent given at construction.
 * savedStateHandleHolder() must be called before build(), which fails without it. The holder is
 * then not among the arguments the component is created from: only the singleton parent is passed
 * on.
 */
package im.vector.app;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

public final class DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public SavedStateHandleHolder savedStateHandleHolder;

  public DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    // A null holder fails here, when it is set.
    this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonCImpl);
  }
}
