package im.vector.app;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the view-level component from the singleton parent. build() needs a non-null view from
 * view() first, or it fails; only the singleton parent is passed on.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$ViewCBuilder implements ViewComponentBuilder {
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public View view;

  public DaggerVectorApplication_HiltComponents_SingletonC$ViewCBuilder(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public DaggerVectorApplication_HiltComponents_SingletonC$ViewCBuilder view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewComponent build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    return new DaggerVectorApplication_HiltComponents_SingletonC$ViewCImpl(singletonCImpl);
  }
}
