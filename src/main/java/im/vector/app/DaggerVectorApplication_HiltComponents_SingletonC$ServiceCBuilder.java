package im.vector.app;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the service-level component from the singleton parent. service() must be set with a
 * non-null service, or build() fails; the component is created from the singleton parent only.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$ServiceCBuilder implements ServiceComponentBuilder {
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public Service service;

  public DaggerVectorApplication_HiltComponents_SingletonC$ServiceCBuilder(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public DaggerVectorApplication_HiltComponents_SingletonC$ServiceCBuilder service(Service service) {
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new DaggerVectorApplication_HiltComponents_SingletonC$ServiceCImpl(singletonCImpl);
  }
}
