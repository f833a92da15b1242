/*
 * Builds the SDK's top-level services from one dependency-injection component created with the
 * application context and the configuration. The init block wires a lazily created OkHttp client,
 * the session stores and the session manager into the authentication service. One global database
 * is shared between the raw-data service and the homeserver-history service. Secure storage and
 * the worker factory are made on request from the same component.
 */
package org.gallarel.android.sdk.api

import android.content.Context
import androidx.work.WorkerFactory
import dagger.internal.DoubleCheck
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import java.security.KeyStore
import org.gallarel.android.sdk.api.auth.HomeServerHistoryService
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.securestorage.SecretStoringUtils
import org.gallarel.android.sdk.api.util.RoomOpenTrace
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.auth.DefaultAuthenticationService
import org.gallarel.android.sdk.internal.auth.DefaultHomeServerHistoryService
import org.gallarel.android.sdk.internal.database.global.matrixsdkcore.GlobalSqlDatabaseImpl
import org.gallarel.android.sdk.internal.di.`DaggerMatrixComponent$MatrixComponentImpl`
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage
import org.gallarel.android.sdk.internal.raw.DefaultRawService
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage

/** The SDK's entry: the app builds one, then signs in through [authenticationService]. */
class Matrix(context: Context, matrixConfiguration: MatrixConfiguration) {

    /**
     * Built from the application context rather than the one passed in, so the component does not
     * keep a shorter-lived context.
     */
    private val matrixComponent = `DaggerMatrixComponent$MatrixComponentImpl`(context.applicationContext, matrixConfiguration)

    lateinit var authenticationService: DefaultAuthenticationService

    lateinit var lightweightSettingsStorage: DefaultLightweightSettingsStorage

    lateinit var rawService: RawService

    lateinit var homeServerHistoryService: HomeServerHistoryService

    init {
        // DoubleCheck.lazy makes the client at most once, on the first get(). The authentication
        // service receives the lazy wrapper itself, while the raw service below forces creation
        // right away.
        val okHttpClient = DoubleCheck.lazy(matrixComponent.providesOkHttpClientProvider as javax.inject.Provider<OkHttpClient>)
        authenticationService = DefaultAuthenticationService(
                okHttpClient,
                `DaggerMatrixComponent$MatrixComponentImpl`.retrofitFactory(),
                matrixComponent.sqlSessionParamsStore(),
                matrixComponent.sessionManagerProvider.get() as SessionManager,
                matrixComponent.defaultSessionCreator(),
                matrixComponent.sqlPendingSessionStore(),
        )
        lightweightSettingsStorage = matrixComponent.defaultLightweightSettingsStorage()
        // Fetched once and handed to both services below, so they work on the same database
        // instance.
        val globalDatabase = matrixComponent.providesGlobalSqlDatabaseProvider.get() as GlobalSqlDatabaseImpl
        rawService = DefaultRawService(okHttpClient.get(), globalDatabase, matrixComponent.providesGlobalDbDispatcherProvider.get() as CoroutineDispatcher)
        homeServerHistoryService = DefaultHomeServerHistoryService(globalDatabase)
    }

    /** The device's secure storage over the platform's "AndroidKeyStore". */
    fun secureStorageService() = KeystoreSecureStorage(
            SecretStoringUtils(matrixComponent.context, KeyStore.getInstance("AndroidKeyStore").apply { load(null) }, RoomOpenTrace())
    )

    /** Makes the SDK's workers; the app hands it to WorkManager's configuration. */
    fun getWorkerFactory(): WorkerFactory = matrixComponent.matrixWorkerFactoryProvider.get() as WorkerFactory
}
