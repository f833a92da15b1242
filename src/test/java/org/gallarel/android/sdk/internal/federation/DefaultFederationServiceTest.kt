package org.gallarel.android.sdk.internal.federation

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.federation.FederationVersion
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultFederationServiceTest {
    @Test
    fun homeserverSoftwareAndVersionComeFromTheFederationApi() = runBlocking {
        val server = StandInServer().start(0)
        try {
            val retrofit = RetrofitFactory(MoshiProvider.providesMoshi()).create(OkHttpClient(), "http://127.0.0.1:${server.port()}")
            val service = DefaultFederationService(DefaultGetFederationVersionTask(retrofit.create(FederationAPI::class.java)))
            assertEquals(FederationVersion("voyage-stubs", "1.0"), service.getFederationVersion())
        } finally {
            server.stop()
        }
    }
}
