/*
 * Builds the crypto service on demand from forty injected providers. The constructor only stores
 * the providers and calls none of them. Each call to get() asks every provider for one value,
 * casts it to the type of the matching DefaultCryptoService constructor argument, and passes them
 * all by position to a new DefaultCryptoService. So every get() returns a new service object.
 * Whether that service's dependencies are fresh or shared with earlier ones depends on what each
 * provider returns.
 */
package org.gallarel.android.sdk.internal.crypto;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig;
import org.gallarel.android.sdk.internal.crypto.actions.SetDeviceVerificationAction;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.MXMegolmEncryptionFactory;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager;
import org.gallarel.android.sdk.internal.crypto.algorithms.olm.MXOlmEncryptionFactory;
import org.gallarel.android.sdk.internal.crypto.crosssigning.DefaultCrossSigningService;
import org.gallarel.android.sdk.internal.crypto.dehydration.DefaultDehydratedDeviceService;
import org.gallarel.android.sdk.internal.crypto.keysbackup.DefaultKeysBackupService;
import org.gallarel.android.sdk.internal.crypto.repository.WarnOnUnknownDeviceRepository;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDeleteDeviceTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDeviceInfoTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDevicesTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSetDeviceNameTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadKeysTask;
import org.gallarel.android.sdk.internal.crypto.verification.DefaultVerificationService;
import org.gallarel.android.sdk.internal.crypto.verification.SelfVerificationListener;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationMessageProcessor;
import org.gallarel.android.sdk.internal.session.StreamEventsManager;
import org.gallarel.android.sdk.internal.session.room.membership.LoadRoomMembersTask;
import org.gallarel.olm.OlmManager;

/** The session graph's factory of the crypto service, from the forty providers of what it is built on. */
public final class DefaultCryptoService_Factory implements Provider {
    /**
     * Each field holds a raw javax.inject.Provider, so the compiler does not check what it yields.
     * A value of the wrong type shows up only as a ClassCastException inside get(). The fields are
     * final and are set once by the constructor.
     */
    private final javax.inject.Provider olmManagerProvider;
    /**
     * The user ID and device ID providers both yield a String, so only their position in get()
     * tells them apart. Swapping the two would still compile and would pass the device ID where
     * the user ID is expected.
     */
    private final javax.inject.Provider userIdProvider;
    private final javax.inject.Provider deviceIdProvider;
    private final javax.inject.Provider myDeviceInfoHolderProvider;
    /**
     * Cast to the IMXCryptoStore interface in get(), so any implementation is accepted. The keys
     * backup, dehydrated device, verification, cross-signing and Default task providers are cast
     * to those concrete classes, and anything else fails the cast.
     */
    private final javax.inject.Provider cryptoStoreProvider;
    private final javax.inject.Provider roomEncryptorsStoreProvider;
    private final javax.inject.Provider olmDeviceProvider;
    private final javax.inject.Provider mxCryptoConfigProvider;
    /**
     * Yields the DeviceListManager that keeps tracking statuses and downloads device keys.
     * EventDecryptor also takes a DeviceListManager in its own constructor. Whether both get the
     * same object depends on the provider behind each.
     */
    private final javax.inject.Provider deviceListManagerProvider;
    private final javax.inject.Provider keysBackupServiceProvider;
    private final javax.inject.Provider dehydratedDeviceServiceProvider;
    private final javax.inject.Provider objectSignerProvider;
    private final javax.inject.Provider oneTimeKeysUploaderProvider;
    /**
     * Yields the RoomDecryptorProvider object itself, cast as such in get().
     * cryptoSessionInfoProviderProvider likewise yields a CryptoSessionInfoProvider.
     */
    private final javax.inject.Provider roomDecryptorProviderProvider;
    private final javax.inject.Provider verificationServiceProvider;
    private final javax.inject.Provider crossSigningServiceProvider;
    private final javax.inject.Provider incomingKeyRequestManagerProvider;
    private final javax.inject.Provider secretShareManagerProvider;
    private final javax.inject.Provider outgoingKeyRequestManagerProvider;
    private final javax.inject.Provider roomKeyBundleSenderProvider;
    private final javax.inject.Provider roomKeyBundleReceiverProvider;
    private final javax.inject.Provider setDeviceVerificationActionProvider;
    private final javax.inject.Provider megolmSessionDataImporterProvider;
    private final javax.inject.Provider warnOnUnknownDevicesRepositoryProvider;
    private final javax.inject.Provider megolmEncryptionFactoryProvider;
    private final javax.inject.Provider olmEncryptionFactoryProvider;
    /**
     * The delete, list, info, rename and upload key task providers must yield exactly the Default
     * task classes named in the casts of get(). A provider that yields any other class makes get()
     * throw.
     */
    private final javax.inject.Provider deleteDeviceTaskProvider;
    private final javax.inject.Provider getDevicesTaskProvider;
    private final javax.inject.Provider getDeviceInfoTaskProvider;
    private final javax.inject.Provider setDeviceNameTaskProvider;
    private final javax.inject.Provider uploadKeysTaskProvider;
    private final javax.inject.Provider loadRoomMembersTaskProvider;
    private final javax.inject.Provider cryptoSessionInfoProviderProvider;
    /**
     * Yields the MatrixCoroutineDispatchers. EventDecryptor and DeviceListManager take the same
     * type, and EventDecryptor uses its crypto dispatcher to run decryption.
     */
    private final javax.inject.Provider coroutineDispatchersProvider;
    /**
     * Cast to a kotlinx CoroutineScope and handed to the service as is. DeviceListManager and
     * EventDecryptor also take a crypto coroutine scope in their constructors, where
     * EventDecryptor launches its session replacement jobs.
     */
    private final javax.inject.Provider cryptoCoroutineScopeProvider;
    /**
     * Yields the EventDecryptor that decrypts events and replaces wedged olm sessions. The service
     * receives it ready-built.
     */
    private final javax.inject.Provider eventDecryptorProvider;
    private final javax.inject.Provider verificationMessageProcessorProvider;
    private final javax.inject.Provider streamEventsManagerProvider;
    private final javax.inject.Provider unrequestedForwardManagerProvider;
    private final javax.inject.Provider selfVerificationListenerProvider;

    /**
     * Takes the providers in the same order as the fields and as the arguments in get(). None is
     * called here, so building this factory builds no crypto object. The work, and any exception a
     * provider throws, happens later in get().
     */
    public DefaultCryptoService_Factory(javax.inject.Provider olmManagerProvider, javax.inject.Provider userIdProvider, javax.inject.Provider deviceIdProvider, javax.inject.Provider myDeviceInfoHolderProvider, javax.inject.Provider cryptoStoreProvider, javax.inject.Provider roomEncryptorsStoreProvider, javax.inject.Provider olmDeviceProvider, javax.inject.Provider mxCryptoConfigProvider, javax.inject.Provider deviceListManagerProvider, javax.inject.Provider keysBackupServiceProvider, javax.inject.Provider dehydratedDeviceServiceProvider, javax.inject.Provider objectSignerProvider, javax.inject.Provider oneTimeKeysUploaderProvider, javax.inject.Provider roomDecryptorProviderProvider, javax.inject.Provider verificationServiceProvider, javax.inject.Provider crossSigningServiceProvider, javax.inject.Provider incomingKeyRequestManagerProvider, javax.inject.Provider secretShareManagerProvider, javax.inject.Provider outgoingKeyRequestManagerProvider, javax.inject.Provider roomKeyBundleSenderProvider, javax.inject.Provider roomKeyBundleReceiverProvider, javax.inject.Provider setDeviceVerificationActionProvider, javax.inject.Provider megolmSessionDataImporterProvider, javax.inject.Provider warnOnUnknownDevicesRepositoryProvider, javax.inject.Provider megolmEncryptionFactoryProvider, javax.inject.Provider olmEncryptionFactoryProvider, javax.inject.Provider deleteDeviceTaskProvider, javax.inject.Provider getDevicesTaskProvider, javax.inject.Provider getDeviceInfoTaskProvider, javax.inject.Provider setDeviceNameTaskProvider, javax.inject.Provider uploadKeysTaskProvider, javax.inject.Provider loadRoomMembersTaskProvider, javax.inject.Provider cryptoSessionInfoProviderProvider, javax.inject.Provider coroutineDispatchersProvider, javax.inject.Provider cryptoCoroutineScopeProvider, javax.inject.Provider eventDecryptorProvider, javax.inject.Provider verificationMessageProcessorProvider, javax.inject.Provider streamEventsManagerProvider, javax.inject.Provider unrequestedForwardManagerProvider, javax.inject.Provider selfVerificationListenerProvider) {
        // Providers are stored without a null check. A null one makes get() throw a
        // NullPointerException when it reaches that argument.
        this.olmManagerProvider = olmManagerProvider;
        this.userIdProvider = userIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.myDeviceInfoHolderProvider = myDeviceInfoHolderProvider;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.roomEncryptorsStoreProvider = roomEncryptorsStoreProvider;
        this.olmDeviceProvider = olmDeviceProvider;
        this.mxCryptoConfigProvider = mxCryptoConfigProvider;
        this.deviceListManagerProvider = deviceListManagerProvider;
        this.keysBackupServiceProvider = keysBackupServiceProvider;
        this.dehydratedDeviceServiceProvider = dehydratedDeviceServiceProvider;
        this.objectSignerProvider = objectSignerProvider;
        this.oneTimeKeysUploaderProvider = oneTimeKeysUploaderProvider;
        this.roomDecryptorProviderProvider = roomDecryptorProviderProvider;
        this.verificationServiceProvider = verificationServiceProvider;
        this.crossSigningServiceProvider = crossSigningServiceProvider;
        this.incomingKeyRequestManagerProvider = incomingKeyRequestManagerProvider;
        this.secretShareManagerProvider = secretShareManagerProvider;
        this.outgoingKeyRequestManagerProvider = outgoingKeyRequestManagerProvider;
        this.roomKeyBundleSenderProvider = roomKeyBundleSenderProvider;
        this.roomKeyBundleReceiverProvider = roomKeyBundleReceiverProvider;
        this.setDeviceVerificationActionProvider = setDeviceVerificationActionProvider;
        this.megolmSessionDataImporterProvider = megolmSessionDataImporterProvider;
        this.warnOnUnknownDevicesRepositoryProvider = warnOnUnknownDevicesRepositoryProvider;
        this.megolmEncryptionFactoryProvider = megolmEncryptionFactoryProvider;
        this.olmEncryptionFactoryProvider = olmEncryptionFactoryProvider;
        this.deleteDeviceTaskProvider = deleteDeviceTaskProvider;
        this.getDevicesTaskProvider = getDevicesTaskProvider;
        this.getDeviceInfoTaskProvider = getDeviceInfoTaskProvider;
        this.setDeviceNameTaskProvider = setDeviceNameTaskProvider;
        this.uploadKeysTaskProvider = uploadKeysTaskProvider;
        this.loadRoomMembersTaskProvider = loadRoomMembersTaskProvider;
        this.cryptoSessionInfoProviderProvider = cryptoSessionInfoProviderProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.cryptoCoroutineScopeProvider = cryptoCoroutineScopeProvider;
        this.eventDecryptorProvider = eventDecryptorProvider;
        this.verificationMessageProcessorProvider = verificationMessageProcessorProvider;
        this.streamEventsManagerProvider = streamEventsManagerProvider;
        this.unrequestedForwardManagerProvider = unrequestedForwardManagerProvider;
        this.selfVerificationListenerProvider = selfVerificationListenerProvider;
    }

    /**
     * The class implements dagger.internal.Provider as a raw type, so this method narrows the
     * Object return type to DefaultCryptoService.
     */
    @Override
    public DefaultCryptoService get() {
        // Java evaluates arguments left to right, so the providers are asked in field order, from
        // olmManagerProvider to selfVerificationListenerProvider. If one throws, the ones after it
        // are not called and no service is built. The order must match DefaultCryptoService's
        // constructor, because arguments bind by position.
        return new DefaultCryptoService((OlmManager) olmManagerProvider.get(),
                (String) userIdProvider.get(),
                (String) deviceIdProvider.get(),
                (MyDeviceInfoHolder) myDeviceInfoHolderProvider.get(),
                (IMXCryptoStore) cryptoStoreProvider.get(),
                (RoomEncryptorsStore) roomEncryptorsStoreProvider.get(),
                (MXOlmDevice) olmDeviceProvider.get(),
                (MXCryptoConfig) mxCryptoConfigProvider.get(),
                (DeviceListManager) deviceListManagerProvider.get(),
                (DefaultKeysBackupService) keysBackupServiceProvider.get(),
                (DefaultDehydratedDeviceService) dehydratedDeviceServiceProvider.get(),
                (ObjectSigner) objectSignerProvider.get(),
                (OneTimeKeysUploader) oneTimeKeysUploaderProvider.get(),
                (RoomDecryptorProvider) roomDecryptorProviderProvider.get(),
                (DefaultVerificationService) verificationServiceProvider.get(),
                (DefaultCrossSigningService) crossSigningServiceProvider.get(),
                (IncomingKeyRequestManager) incomingKeyRequestManagerProvider.get(),
                (SecretShareManager) secretShareManagerProvider.get(),
                (OutgoingKeyRequestManager) outgoingKeyRequestManagerProvider.get(),
                (RoomKeyBundleSender) roomKeyBundleSenderProvider.get(),
                (RoomKeyBundleReceiver) roomKeyBundleReceiverProvider.get(),
                (SetDeviceVerificationAction) setDeviceVerificationActionProvider.get(),
                (MegolmSessionDataImporter) megolmSessionDataImporterProvider.get(),
                (WarnOnUnknownDeviceRepository) warnOnUnknownDevicesRepositoryProvider.get(),
                (MXMegolmEncryptionFactory) megolmEncryptionFactoryProvider.get(),
                (MXOlmEncryptionFactory) olmEncryptionFactoryProvider.get(),
                (DefaultDeleteDeviceTask) deleteDeviceTaskProvider.get(),
                (DefaultGetDevicesTask) getDevicesTaskProvider.get(),
                (DefaultGetDeviceInfoTask) getDeviceInfoTaskProvider.get(),
                (DefaultSetDeviceNameTask) setDeviceNameTaskProvider.get(),
                (DefaultUploadKeysTask) uploadKeysTaskProvider.get(),
                (LoadRoomMembersTask) loadRoomMembersTaskProvider.get(),
                (CryptoSessionInfoProvider) cryptoSessionInfoProviderProvider.get(),
                (MatrixCoroutineDispatchers) coroutineDispatchersProvider.get(),
                (CoroutineScope) cryptoCoroutineScopeProvider.get(),
                (EventDecryptor) eventDecryptorProvider.get(),
                (VerificationMessageProcessor) verificationMessageProcessorProvider.get(),
                (StreamEventsManager) streamEventsManagerProvider.get(),
                (UnRequestedForwardManager) unrequestedForwardManagerProvider.get(),
                (SelfVerificationListener) selfVerificationListenerProvider.get());
    }
}
