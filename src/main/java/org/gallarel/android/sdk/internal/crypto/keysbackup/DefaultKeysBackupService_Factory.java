/*
 * Builds DefaultKeysBackupService for dependency injection. It keeps one javax.inject.Provider for
 * each of the service's 21 constructor parameters, set once in its constructor and never changed.
 * Each get asks every provider for its value, casts it to the matching parameter type and passes
 * the values in constructor order. Nothing is cached here, so whether two calls share a service
 * depends on how the binding and its providers are scoped.
 */
package org.gallarel.android.sdk.internal.crypto.keysbackup;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.internal.crypto.InboundGroupSessionStore;
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice;
import org.gallarel.android.sdk.internal.crypto.MegolmSessionDataImporter;
import org.gallarel.android.sdk.internal.crypto.ObjectSigner;
import org.gallarel.android.sdk.internal.crypto.crosssigning.CrossSigningOlm;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultCreateKeysBackupVersionTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultDeleteBackupTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetKeysBackupLastVersionTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetKeysBackupVersionTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetRoomSessionDataTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetRoomSessionsDataTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetSessionsDataTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultStoreSessionsDataTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultUpdateKeysBackupVersionTask;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.task.TaskExecutor;

/**
 * Implements the raw Provider type, so get returns Object and whoever asks for the service casts
 * it.
 */
public final class DefaultKeysBackupService_Factory implements Provider {
    /**
     * Supplies the user id, the only String argument; isTrusted and prepareKeysBackupVersion use
     * it to pick this user's signatures.
     */
    public final javax.inject.Provider userIdProvider;
    /**
     * Field order follows the service's constructor parameters, which is the order get passes the
     * values in.
     */
    public final javax.inject.Provider credentialsProvider;
    /**
     * Supplies the crypto store that holds the backup version, its markers and the saved recovery
     * key.
     */
    public final javax.inject.Provider cryptoStoreProvider;
    public final javax.inject.Provider olmDeviceProvider;
    public final javax.inject.Provider objectSignerProvider;
    public final javax.inject.Provider crossSigningOlmProvider;
    public final javax.inject.Provider megolmSessionDataImporterProvider;
    public final javax.inject.Provider createKeysBackupVersionTaskProvider;
    public final javax.inject.Provider deleteBackupTaskProvider;
    public final javax.inject.Provider getKeysBackupLastVersionTaskProvider;
    public final javax.inject.Provider getKeysBackupVersionTaskProvider;
    public final javax.inject.Provider getRoomSessionDataTaskProvider;
    public final javax.inject.Provider getRoomSessionsDataTaskProvider;
    public final javax.inject.Provider getSessionsDataTaskProvider;
    public final javax.inject.Provider storeSessionDataTaskProvider;
    public final javax.inject.Provider updateKeysBackupVersionTaskProvider;
    public final javax.inject.Provider taskExecutorProvider;
    public final javax.inject.Provider matrixConfigurationProvider;
    public final javax.inject.Provider inboundGroupSessionStoreProvider;
    /**
     * Supplies the dispatchers whose crypto dispatcher the service runs key preparation, uploads
     * and restores on.
     */
    public final javax.inject.Provider coroutineDispatchersProvider;
    /**
     * Supplies the scope maybeBackupKeys launches background upload passes in.
     */
    public final javax.inject.Provider cryptoCoroutineScopeProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is created before get
     * runs.
     */
    public DefaultKeysBackupService_Factory(javax.inject.Provider userIdProvider, javax.inject.Provider credentialsProvider, javax.inject.Provider cryptoStoreProvider, javax.inject.Provider olmDeviceProvider, javax.inject.Provider objectSignerProvider, javax.inject.Provider crossSigningOlmProvider, javax.inject.Provider megolmSessionDataImporterProvider, javax.inject.Provider createKeysBackupVersionTaskProvider, javax.inject.Provider deleteBackupTaskProvider, javax.inject.Provider getKeysBackupLastVersionTaskProvider, javax.inject.Provider getKeysBackupVersionTaskProvider, javax.inject.Provider getRoomSessionDataTaskProvider, javax.inject.Provider getRoomSessionsDataTaskProvider, javax.inject.Provider getSessionsDataTaskProvider, javax.inject.Provider storeSessionDataTaskProvider, javax.inject.Provider updateKeysBackupVersionTaskProvider, javax.inject.Provider taskExecutorProvider, javax.inject.Provider matrixConfigurationProvider, javax.inject.Provider inboundGroupSessionStoreProvider, javax.inject.Provider coroutineDispatchersProvider, javax.inject.Provider cryptoCoroutineScopeProvider) {
        this.userIdProvider = userIdProvider;
        this.credentialsProvider = credentialsProvider;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.olmDeviceProvider = olmDeviceProvider;
        this.objectSignerProvider = objectSignerProvider;
        this.crossSigningOlmProvider = crossSigningOlmProvider;
        this.megolmSessionDataImporterProvider = megolmSessionDataImporterProvider;
        this.createKeysBackupVersionTaskProvider = createKeysBackupVersionTaskProvider;
        this.deleteBackupTaskProvider = deleteBackupTaskProvider;
        this.getKeysBackupLastVersionTaskProvider = getKeysBackupLastVersionTaskProvider;
        this.getKeysBackupVersionTaskProvider = getKeysBackupVersionTaskProvider;
        this.getRoomSessionDataTaskProvider = getRoomSessionDataTaskProvider;
        this.getRoomSessionsDataTaskProvider = getRoomSessionsDataTaskProvider;
        this.getSessionsDataTaskProvider = getSessionsDataTaskProvider;
        this.storeSessionDataTaskProvider = storeSessionDataTaskProvider;
        this.updateKeysBackupVersionTaskProvider = updateKeysBackupVersionTaskProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.matrixConfigurationProvider = matrixConfigurationProvider;
        this.inboundGroupSessionStoreProvider = inboundGroupSessionStoreProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        // After this line every field is set; the constructor does no other work.
        this.cryptoCoroutineScopeProvider = cryptoCoroutineScopeProvider;
    }

    /**
     * Overrides the Provider method that the injector calls each time it needs the service.
     */
    @Override
    public final Object get() {
        // Each call builds a new service and calls every provider once. The arguments are
        // positional and the casts are unchecked at compile time, so a provider placed in the
        // wrong slot shows up only as a ClassCastException when get runs.
        return new DefaultKeysBackupService((String) this.userIdProvider.get(), (Credentials) this.credentialsProvider.get(),
                (IMXCryptoStore) this.cryptoStoreProvider.get(), (MXOlmDevice) this.olmDeviceProvider.get(),
                (ObjectSigner) this.objectSignerProvider.get(), (CrossSigningOlm) this.crossSigningOlmProvider.get(),
                (MegolmSessionDataImporter) this.megolmSessionDataImporterProvider.get(),
                (DefaultCreateKeysBackupVersionTask) this.createKeysBackupVersionTaskProvider.get(),
                (DefaultDeleteBackupTask) this.deleteBackupTaskProvider.get(),
                (DefaultGetKeysBackupLastVersionTask) this.getKeysBackupLastVersionTaskProvider.get(),
                (DefaultGetKeysBackupVersionTask) this.getKeysBackupVersionTaskProvider.get(),
                (DefaultGetRoomSessionDataTask) this.getRoomSessionDataTaskProvider.get(),
                (DefaultGetRoomSessionsDataTask) this.getRoomSessionsDataTaskProvider.get(),
                (DefaultGetSessionsDataTask) this.getSessionsDataTaskProvider.get(),
                (DefaultStoreSessionsDataTask) this.storeSessionDataTaskProvider.get(),
                (DefaultUpdateKeysBackupVersionTask) this.updateKeysBackupVersionTaskProvider.get(),
                (TaskExecutor) this.taskExecutorProvider.get(), (MatrixConfiguration) this.matrixConfigurationProvider.get(),
                (InboundGroupSessionStore) this.inboundGroupSessionStoreProvider.get(),
                (MatrixCoroutineDispatchers) this.coroutineDispatchersProvider.get(), (CoroutineScope) this.cryptoCoroutineScopeProvider.get());
    }
}
