/*
 * Builds, on each get(), one of eight objects of the session graph from up to four injected
 * providers, with the case fixed by classId. The same four fields serve every case, so a slot's
 * type depends on the case: provider1 yields a String in cases 4 and 5, an MXOlmDevice in case 1
 * and a Context in case 2. Case 2 reads only provider1. Nothing is cached here, so each call asks
 * the providers again and builds afresh, and any sharing of instances has to come from the
 * providers passed in.
 */
package org.gallarel.android.sdk.internal.crypto;

import dagger.internal.Provider;

import org.gallarel.android.sdk.internal.crypto.crosssigning.CrossSigningOlm;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.account.AccountAPI;
import org.gallarel.android.sdk.internal.session.account.DefaultDeactivateAccountTask;
import org.gallarel.android.sdk.internal.session.cleanup.CleanupSession;
import org.gallarel.android.sdk.internal.session.identity.IdentityDisconnectTask;

/**
 * One factory class for several bindings of the session graph, each from four providers;
 * classId picks what get() builds, and the slots mean what that case reads in them.
 */
public final class MXOlmDevice_Factory implements Provider {
    /**
     * Fixed at construction and used to pick the case in get(); a value outside zero to seven is
     * only detected when get() runs.
     */
    public final int classId;
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;

    /**
     * Stores the four slots as given without checking them, so a null provider only fails, with a
     * NullPointerException, when a case calls get() on it.
     */
    public MXOlmDevice_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    /**
     * Builds the same object as the other constructor with the case id given first; it only
     * reorders the arguments.
     */
    public MXOlmDevice_Factory(int classId, javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this(provider1, provider2, provider3, provider4, classId);
    }

    @Override
    public final Object get() {
        // Each argument is resolved by calling its provider and casting the result. Java evaluates
        // them left to right, so provider1 is asked first, and a provider wired to the wrong type
        // surfaces here as a ClassCastException.
        switch (this.classId) {
            case 0:
                return new MXOlmDevice((IMXCryptoStore) this.provider1.get(), (OlmSessionStore) this.provider2.get(),
                        (InboundGroupSessionStore) this.provider3.get(), (CrossSigningOlm) this.provider4.get());
            case 1:
                return new MegolmSessionDataImporter((MXOlmDevice) this.provider1.get(), (RoomDecryptorProvider) this.provider2.get(),
                        (OutgoingKeyRequestManager) this.provider3.get(), (IMXCryptoStore) this.provider4.get());
            case 2:
                // WorkManager.getInstance returns the process-wide instance for the given Context,
                // unlike the other cases, which construct a new object.
                return androidx.work.WorkManager.getInstance((android.content.Context) this.provider1.get());
            case 3:
                return new DefaultDeactivateAccountTask((AccountAPI) this.provider1.get(), (IdentityDisconnectTask) this.provider2.get(),
                        (GlobalErrorHandler) this.provider3.get(), (CleanupSession) this.provider4.get());
            case 4:
                return new org.gallarel.android.sdk.internal.session.filter.DefaultSaveFilterTask((String) this.provider1.get(),
                        (org.gallarel.android.sdk.internal.session.filter.FilterApi) this.provider2.get(),
                        (org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository) this.provider3.get(),
                        (GlobalErrorHandler) this.provider4.get());
            case 5:
                return new org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerUrlsService((String) this.provider1.get(),
                        (org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore) this.provider2.get(),
                        (org.gallarel.android.sdk.internal.network.HomeServerFallbackTracker) this.provider3.get(),
                        (org.gallarel.android.sdk.internal.network.HomeServerMirrorProbe) this.provider4.get());
            case 6:
                return new org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter((org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl) this.provider1.get(),
                        (org.gallarel.android.sdk.internal.database.sql.store.SessionStores) this.provider2.get(),
                        (org.gallarel.android.sdk.internal.session.room.DefaultRoomFactory) this.provider3.get(), (org.gallarel.android.sdk.internal.session.room.peeking.PeekedRoomManager) this.provider4.get());
            case 7:
                return new org.gallarel.android.sdk.internal.session.signout.DefaultSignInAgainTask((org.gallarel.android.sdk.internal.session.signout.SignOutAPI) this.provider1.get(),
                        (org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore) this.provider2.get(),
                        (org.gallarel.android.sdk.api.auth.data.SessionParams) this.provider3.get(), (GlobalErrorHandler) this.provider4.get());
            default:
                // Reached for any unknown classId; the message carries the id so the bad wiring
                // can be found.
                throw new IllegalStateException("MXOlmDevice_Factory has no binding " + this.classId);
        }
    }
}
