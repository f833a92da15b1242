/*
 * Gives the Android services that take injection one component to inject through, with the
 * application's singleton component as its only state. The class implements the injector
 * interfaces of five services but adds no members of its own beyond that reference.
 */
package im.vector.app;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import im.vector.app.core.services.VectorSyncAndroidService_GeneratedInjector;
import im.vector.app.fdroid.service.GuardAndroidService_GeneratedInjector;
import im.vector.app.features.importer.ImporterService_GeneratedInjector;
import im.vector.app.features.location.live.tracking.LocationSharingAndroidService_GeneratedInjector;
import im.vector.app.features.start.StartAppAndroidService_GeneratedInjector;

public final class DaggerVectorApplication_HiltComponents_SingletonC$ServiceCImpl implements ServiceComponent, GeneratedComponent, VectorSyncAndroidService_GeneratedInjector, GuardAndroidService_GeneratedInjector, ImporterService_GeneratedInjector, LocationSharingAndroidService_GeneratedInjector, StartAppAndroidService_GeneratedInjector {
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Only stores the parent component; no providers or caches are created for the services here.
     */
    public DaggerVectorApplication_HiltComponents_SingletonC$ServiceCImpl(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }
}
