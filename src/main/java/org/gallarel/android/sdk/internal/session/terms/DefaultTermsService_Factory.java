/*
 * Dagger provider that builds one of two objects, chosen by classId, which each constructor fixes:
 * 0 gives a DefaultTermsService and 1 gives a VerificationTrustBackend. The six provider fields
 * are shared by both cases, and their names describe the classId 0 use. In case 1 they carry other
 * dependencies, as get shows. Each get call constructs a new instance from the current values of
 * the providers it holds.
 */
package org.gallarel.android.sdk.internal.session.terms;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.di.DelegatingProvider;

import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomEncryptorsStore_Factory;
import org.gallarel.android.sdk.internal.crypto.actions.SetDeviceVerificationAction;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationTrustBackend;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRegisterTask;
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultDeleteUserAccountDataTask_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource;

public final class DefaultTermsService_Factory implements Provider {
    /**
     * Chooses the branch taken in get. The first constructor sets 1 and the second sets 0; any
     * other value would take the default branch.
     */
    public final int classId;
    public final Provider termsAPIProvider;
    public final javax.inject.Provider unauthenticatedOkHttpClientProvider;
    public final javax.inject.Provider accountDataDataSourceProvider;
    public final javax.inject.Provider retrofitFactoryProvider;
    public final javax.inject.Provider getOpenIdTokenTaskProvider;
    public final javax.inject.Provider updateUserAccountDataTaskProvider;

    /**
     * Wires the classId 1 inputs. The first argument later becomes a lazy handle, and the second
     * supplies the device verification action. The third becomes a lazy handle, the fourth
     * supplies the crypto store, and the last two supply strings.
     */
    public DefaultTermsService_Factory(Provider termsAPIProvider,
            DecryptRoomEventUseCase_Factory setDeviceVerificationActionProvider,
            DelegateFactory accountDataDataSourceProvider,
            javax.inject.Provider cryptoStoreProvider,
            javax.inject.Provider getOpenIdTokenTaskProvider,
            DelegatingProvider updateUserAccountDataTaskProvider
    ) {
        this.classId = 1;
        this.termsAPIProvider = termsAPIProvider;
        this.unauthenticatedOkHttpClientProvider = setDeviceVerificationActionProvider;
        this.accountDataDataSourceProvider = accountDataDataSourceProvider;
        this.retrofitFactoryProvider = cryptoStoreProvider;
        this.getOpenIdTokenTaskProvider = getOpenIdTokenTaskProvider;
        this.updateUserAccountDataTaskProvider = updateUserAccountDataTaskProvider;
    }

    /**
     * Wires the classId 0 inputs; each parameter is stored in the field of the same name.
     */
    public DefaultTermsService_Factory(javax.inject.Provider unauthenticatedOkHttpClientProvider,
            RealmUserStore_Factory accountDataDataSourceProvider,
            Provider termsAPIProvider,
            DelegatingProvider retrofitFactoryProvider,
            RoomEncryptorsStore_Factory getOpenIdTokenTaskProvider,
            DefaultDeleteUserAccountDataTask_Factory updateUserAccountDataTaskProvider
    ) {
        this.classId = 0;
        this.unauthenticatedOkHttpClientProvider = unauthenticatedOkHttpClientProvider;
        this.accountDataDataSourceProvider = accountDataDataSourceProvider;
        this.termsAPIProvider = termsAPIProvider;
        this.retrofitFactoryProvider = retrofitFactoryProvider;
        this.getOpenIdTokenTaskProvider = getOpenIdTokenTaskProvider;
        this.updateUserAccountDataTaskProvider = updateUserAccountDataTaskProvider;
    }

    public final Object get() {
        switch (classId) {
            case 0:
                // The HTTP client provider is wrapped in a DoubleCheck Lazy, so it is asked only
                // on first use and its result is then cached. The identity register task is
                // created fresh for every service instead of coming from a provider.
                return new DefaultTermsService(
                        DoubleCheck.lazy(unauthenticatedOkHttpClientProvider),
                        (UserAccountDataDataSource) accountDataDataSourceProvider.get(),
                        (TermsAPI) termsAPIProvider.get(),
                        (RetrofitFactory) retrofitFactoryProvider.get(),
                        (DefaultGetOpenIdTokenTask) getOpenIdTokenTaskProvider.get(),
                        new DefaultIdentityRegisterTask(),
                        (DefaultUpdateUserAccountDataTask) updateUserAccountDataTaskProvider.get()
                );

            default:
                // termsAPIProvider is cast to javax.inject.Provider so that DoubleCheck.lazy
                // accepts it. The two providers wrapped lazily are not called here, while the
                // other four are called now and their values cast to the types the backend takes.
                return new VerificationTrustBackend(
                        DoubleCheck.lazy((javax.inject.Provider) termsAPIProvider),
                        (SetDeviceVerificationAction) unauthenticatedOkHttpClientProvider.get(),
                        DoubleCheck.lazy(accountDataDataSourceProvider),
                        (IMXCryptoStore) retrofitFactoryProvider.get(),
                        (String) getOpenIdTokenTaskProvider.get(),
                        (String) updateUserAccountDataTaskProvider.get()
                );
        }
    }
}
