/*
 * Creates a BiometricHelper for a given LockScreenConfiguration. create reaches the singleton
 * component through owner and takes the application context from
 * applicationContextModule.buildMeta and the LockScreenKeyRepository from its provider. It then
 * builds an ApplicationContextHolder, a BiometricsAvailabilityCheck over it and a RoomOpenTrace,
 * and hands all of them with the configuration to BiometricHelper. The two branches are identical
 * apart from the SwitchingProvider class owner is cast to. The fragment-level SwitchingProvider
 * creates this factory with classId 0 for its id 8.
 */
package im.vector.app;

import android.content.Context;

import im.vector.app.core.di.BiometricsAvailabilityCheck;

import dagger.internal.Provider;

import im.vector.app.core.di.ApplicationContextHolder;
import im.vector.app.features.pin.lockscreen.biometrics.BiometricHelper;
import im.vector.app.features.pin.lockscreen.biometrics.BiometricHelper$BiometricHelperFactory;
import im.vector.app.features.pin.lockscreen.configuration.LockScreenConfiguration;
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeyRepository;

import org.gallarel.android.sdk.api.util.RoomOpenTrace;

public final class DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$6
        implements BiometricHelper$BiometricHelperFactory {
    // Selects which of the merged factory variants this instance stands for.
    public final int classId;
    /**
     * Cast to a fragment-level SwitchingProvider when classId is 0 and to an activity-level one
     * otherwise; a mismatch throws ClassCastException inside create.
     */
    public final Provider owner;

    public DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$6(Provider owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final BiometricHelper create(LockScreenConfiguration lockScreenConfiguration) {
        switch (this.classId) {
            case 0: {
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider) this.owner).singletonCImpl;
                // The application context is read from applicationContextModule.buildMeta. It goes
                // both to BiometricHelper and to the ApplicationContextHolder below.
                Context context = (Context) singletonCImpl.applicationContextModule.buildMeta;
                // The repository is the only dependency obtained through a provider, so whether it
                // is shared between helpers depends on lockScreenKeyRepositoryProvider.
                LockScreenKeyRepository repository = (LockScreenKeyRepository) singletonCImpl.lockScreenKeyRepositoryProvider.get();
                // Reads the same field again, so this is the same object as context above.
                Context managerContext = (Context) singletonCImpl.applicationContextModule.buildMeta;
                // Every create call makes a new ApplicationContextHolder,
                // BiometricsAvailabilityCheck and RoomOpenTrace. Only the key repository is fetched
                // from a singleton-component provider.
                ApplicationContextHolder manager = new ApplicationContextHolder(managerContext, (byte) 1);
                BiometricsAvailabilityCheck biometricsCheck = new BiometricsAvailabilityCheck(manager);
                RoomOpenTrace trace = new RoomOpenTrace();
                // The configuration passed to create is forwarded unchanged as the first argument.
                return new BiometricHelper(lockScreenConfiguration, context, repository, biometricsCheck, trace);
            }
            default: {
                // Any classId other than 0 lands here and expects an activity-level
                // SwitchingProvider.
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider) this.owner).singletonCImpl;
                Context context = (Context) singletonCImpl.applicationContextModule.buildMeta;
                LockScreenKeyRepository repository = (LockScreenKeyRepository) singletonCImpl.lockScreenKeyRepositoryProvider.get();
                Context managerContext = (Context) singletonCImpl.applicationContextModule.buildMeta;
                ApplicationContextHolder manager = new ApplicationContextHolder(managerContext, (byte) 1);
                BiometricsAvailabilityCheck biometricsCheck = new BiometricsAvailabilityCheck(manager);
                RoomOpenTrace trace = new RoomOpenTrace();
                return new BiometricHelper(lockScreenConfiguration, context, repository, biometricsCheck, trace);
            }
        }
    }
}
