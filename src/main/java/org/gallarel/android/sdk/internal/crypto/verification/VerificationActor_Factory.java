package org.gallarel.android.sdk.internal.crypto.verification;

import kotlin.jvm.functions.Function1;

import org.gallarel.android.sdk.internal.crypto.SecretShareManager;

/**
 * The assisted factory of the verification actor: the providers of the user id, the secret share
 * manager, the verification transport and the trust backend that each actor is built on.
 */
public final class VerificationActor_Factory {
    public final javax.inject.Provider userIdProvider;
    public final javax.inject.Provider secretShareManagerProvider;
    public final javax.inject.Provider transportLayerProvider;
    public final javax.inject.Provider trustBackendProvider;

    public VerificationActor_Factory(
            javax.inject.Provider userIdProvider,
            javax.inject.Provider secretShareManagerProvider,
            javax.inject.Provider transportLayerProvider,
            javax.inject.Provider trustBackendProvider) {
        this.userIdProvider = userIdProvider;
        this.secretShareManagerProvider = secretShareManagerProvider;
        this.transportLayerProvider = transportLayerProvider;
        this.trustBackendProvider = trustBackendProvider;
    }

    public VerificationActor get(Function1 onUpdate) {
        return new VerificationActor(onUpdate, (String) userIdProvider.get(), (SecretShareManager) secretShareManagerProvider.get(),
                (VerificationTransportLayer) transportLayerProvider.get(), (VerificationTrustBackend) trustBackendProvider.get());
    }
}
