package org.gallarel.android.sdk.api

import android.content.Context
import dagger.internal.DoubleCheck
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.auth.DefaultAuthenticationService
import org.gallarel.android.sdk.internal.di.`DaggerMatrixComponent$MatrixComponentImpl`
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage
import org.jsoup.nodes.`Element$TextAccumulator`

/** The SDK's entry: the app builds one, then signs in through [authenticationService]. */
class Matrix(context: Context, matrixConfiguration: MatrixConfiguration) {

    private val matrixComponent = `DaggerMatrixComponent$MatrixComponentImpl`(context.applicationContext, matrixConfiguration)

    lateinit var authenticationService: DefaultAuthenticationService

    lateinit var lightweightSettingsStorage: DefaultLightweightSettingsStorage

    lateinit var rawService: `Element$TextAccumulator`

    lateinit var homeServerHistoryService: `Element$TextAccumulator`

    init {
        authenticationService = DefaultAuthenticationService(
                DoubleCheck.lazy(matrixComponent.providesOkHttpClientProvider as javax.inject.Provider<OkHttpClient>),
                `DaggerMatrixComponent$MatrixComponentImpl`.retrofitFactory(),
                matrixComponent.sqlSessionParamsStore(),
                matrixComponent.sessionManagerProvider.get() as SessionManager,
                matrixComponent.defaultSessionCreator(),
                matrixComponent.sqlPendingSessionStore(),
        )
        lightweightSettingsStorage = matrixComponent.defaultLightweightSettingsStorage()
    }
}
