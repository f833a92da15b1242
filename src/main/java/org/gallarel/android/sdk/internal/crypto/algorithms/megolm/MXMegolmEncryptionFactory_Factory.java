/*
 * Builds one of two unrelated objects from a single set of stored dependency providers, chosen by
 * a fixed classId. Each constructor records which object the instance will build and stores twelve
 * providers in the same fields. When get() is called, it reads classId, pulls a value from each
 * provider, casts it to the type the target constructor expects and passes it along with a new
 * DefaultClock. The field names fit the Megolm encryption factory, while for the other target the
 * same fields carry the capability-task inputs.
 */
package org.gallarel.android.sdk.internal.crypto.algorithms.megolm;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.di.DelegatingProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager;
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice;
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction;
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter;
import org.gallarel.android.sdk.internal.crypto.keysbackup.DefaultKeysBackupService;
import org.gallarel.android.sdk.internal.crypto.repository.WarnOnUnknownDeviceRepository;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.homeserver.AuthMetadataAPI;
import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask;
import org.gallarel.android.sdk.internal.session.media.AuthenticatedMediaAPI;
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported;
import org.gallarel.android.sdk.internal.session.media.UnauthenticatedMediaAPI;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask;

public final class MXMegolmEncryptionFactory_Factory implements Provider {
   // Selects which object get() builds: 0 = MXMegolmEncryptionFactory, otherwise DefaultGetHomeServerCapabilitiesTask
   public final int classId;
   /**
    * The fields are named for their role when classId is 0. With classId 1 they are reused in the
    * same order for other inputs, so this one yields a CapabilitiesAPI there. The cast in get() is
    * the only check that a provider supplies the expected type.
    */
   public final javax.inject.Provider olmDeviceProvider;
   public final javax.inject.Provider defaultKeysBackupServiceProvider;
   public final javax.inject.Provider cryptoStoreProvider;
   public final javax.inject.Provider deviceListManagerProvider;
   public final javax.inject.Provider ensureOlmSessionsForDevicesActionProvider;
   /**
    * Supplies a String user ID for classId 0 but a SessionStores for classId 1.
    */
   public final javax.inject.Provider userIdProvider;
   /**
    * Supplies a String device ID for classId 0 and a GlobalErrorHandler for classId 1.
    */
   public final javax.inject.Provider deviceIdProvider;
   public final javax.inject.Provider sendToDeviceTaskProvider;
   /**
    * For classId 1 this slot supplies a HomeServerConnectionConfig, not a message encrypter.
    */
   public final javax.inject.Provider messageEncrypterProvider;
   /**
    * Declared with the dagger Provider type rather than javax.inject.Provider, and both
    * constructors accept that type here. For classId 1 it supplies a
    * DefaultIsAuthenticatedMediaSupported.
    */
   public final Provider warnOnUnknownDevicesRepositoryProvider;
   public final javax.inject.Provider coroutineDispatchersProvider;
   public final javax.inject.Provider cryptoCoroutineScopeProvider;

   /**
    * Sets classId 0. Three parameters have narrower declared types (a DelegateFactory, a
    * DelegatingProvider and a DecryptRoomEventUseCase_Factory), but they are stored as plain
    * providers, so get() treats them like the rest.
    */
   public MXMegolmEncryptionFactory_Factory(javax.inject.Provider olmDeviceProvider, DelegateFactory defaultKeysBackupServiceProvider, javax.inject.Provider cryptoStoreProvider, javax.inject.Provider deviceListManagerProvider, javax.inject.Provider ensureOlmSessionsForDevicesActionProvider, javax.inject.Provider userIdProvider, DelegatingProvider deviceIdProvider, javax.inject.Provider sendToDeviceTaskProvider, DecryptRoomEventUseCase_Factory messageEncrypterProvider, Provider warnOnUnknownDevicesRepositoryProvider, javax.inject.Provider coroutineDispatchersProvider, javax.inject.Provider cryptoCoroutineScopeProvider) {
      this.classId = 0;
      this.olmDeviceProvider = olmDeviceProvider;
      this.defaultKeysBackupServiceProvider = defaultKeysBackupServiceProvider;
      this.cryptoStoreProvider = cryptoStoreProvider;
      this.deviceListManagerProvider = deviceListManagerProvider;
      this.ensureOlmSessionsForDevicesActionProvider = ensureOlmSessionsForDevicesActionProvider;
      this.userIdProvider = userIdProvider;
      this.deviceIdProvider = deviceIdProvider;
      this.sendToDeviceTaskProvider = sendToDeviceTaskProvider;
      this.messageEncrypterProvider = messageEncrypterProvider;
      this.warnOnUnknownDevicesRepositoryProvider = warnOnUnknownDevicesRepositoryProvider;
      this.coroutineDispatchersProvider = coroutineDispatchersProvider;
      this.cryptoCoroutineScopeProvider = cryptoCoroutineScopeProvider;
   }

   /**
    * Sets classId 1. Its parameter order differs from the other constructor: the two coroutine
    * providers come before the warning-repository slot, which is last. Callers must pass arguments
    * in this order even though the fields end up in the same slots.
    */
   public MXMegolmEncryptionFactory_Factory(javax.inject.Provider olmDeviceProvider, javax.inject.Provider defaultKeysBackupServiceProvider, javax.inject.Provider cryptoStoreProvider, javax.inject.Provider deviceListManagerProvider, javax.inject.Provider ensureOlmSessionsForDevicesActionProvider, javax.inject.Provider userIdProvider, javax.inject.Provider deviceIdProvider, javax.inject.Provider sendToDeviceTaskProvider, DelegatingProvider messageEncrypterProvider, javax.inject.Provider coroutineDispatchersProvider, javax.inject.Provider cryptoCoroutineScopeProvider, Provider warnOnUnknownDevicesRepositoryProvider) {
      this.classId = 1;
      this.olmDeviceProvider = olmDeviceProvider;
      this.defaultKeysBackupServiceProvider = defaultKeysBackupServiceProvider;
      this.cryptoStoreProvider = cryptoStoreProvider;
      this.deviceListManagerProvider = deviceListManagerProvider;
      this.ensureOlmSessionsForDevicesActionProvider = ensureOlmSessionsForDevicesActionProvider;
      this.userIdProvider = userIdProvider;
      this.deviceIdProvider = deviceIdProvider;
      this.sendToDeviceTaskProvider = sendToDeviceTaskProvider;
      this.messageEncrypterProvider = messageEncrypterProvider;
      this.coroutineDispatchersProvider = coroutineDispatchersProvider;
      this.cryptoCoroutineScopeProvider = cryptoCoroutineScopeProvider;
      this.warnOnUnknownDevicesRepositoryProvider = warnOnUnknownDevicesRepositoryProvider;
   }

   @Override
   public final Object get() {
      switch (this.classId) {
         case 0:
            // Arguments follow field order, with the DefaultClock appended as the thirteenth and
            // last argument.
            return new MXMegolmEncryptionFactory((MXOlmDevice) this.olmDeviceProvider.get(), (DefaultKeysBackupService) this.defaultKeysBackupServiceProvider.get(), (IMXCryptoStore) this.cryptoStoreProvider.get(), (DeviceListManager) this.deviceListManagerProvider.get(), (EnsureOlmSessionsForDevicesAction) this.ensureOlmSessionsForDevicesActionProvider.get(), (String) this.userIdProvider.get(), (String) this.deviceIdProvider.get(), (DefaultSendToDeviceTask) this.sendToDeviceTaskProvider.get(), (MessageEncrypter) this.messageEncrypterProvider.get(), (WarnOnUnknownDeviceRepository) this.warnOnUnknownDevicesRepositoryProvider.get(), (MatrixCoroutineDispatchers) this.coroutineDispatchersProvider.get(), (CoroutineScope) this.cryptoCoroutineScopeProvider.get(), new DefaultClock());
         case 1:
            // Here the DefaultClock sits ninth, between the well-known task and the server
            // configuration, so field order and argument order diverge from that point on.
            return new DefaultGetHomeServerCapabilitiesTask((CapabilitiesAPI) this.olmDeviceProvider.get(), (UnauthenticatedMediaAPI) this.defaultKeysBackupServiceProvider.get(), (AuthenticatedMediaAPI) this.cryptoStoreProvider.get(), (SessionSqlDatabaseImpl) this.deviceListManagerProvider.get(), (CoroutineDispatcher) this.ensureOlmSessionsForDevicesActionProvider.get(), (SessionStores) this.userIdProvider.get(), (GlobalErrorHandler) this.deviceIdProvider.get(), (DefaultGetWellknownTask) this.sendToDeviceTaskProvider.get(), new DefaultClock(), (HomeServerConnectionConfig) this.messageEncrypterProvider.get(), (String) this.coroutineDispatchersProvider.get(), (AuthMetadataAPI) this.cryptoCoroutineScopeProvider.get(), (DefaultIsAuthenticatedMediaSupported) this.warnOnUnknownDevicesRepositoryProvider.get());
         default:
            // Reached for any classId other than 0 or 1. The two constructors shown set only those
            // values, and the field is final.
            throw new IllegalStateException("MXMegolmEncryptionFactory_Factory has no binding " + this.classId);
      }
   }
}
