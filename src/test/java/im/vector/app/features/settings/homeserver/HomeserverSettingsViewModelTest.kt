package im.vector.app.features.settings.homeserver

import android.net.Uri
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.settings.await
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.federation.FederationService
import org.gallarel.android.sdk.api.federation.FederationVersion
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.homeserver.HomeServerCapabilities
import org.gallarel.android.sdk.api.session.homeserver.HomeServerCapabilitiesService
import org.gallarel.android.sdk.api.session.homeserver.HomeServerUrlsService
import org.gallarel.android.sdk.internal.network.HomeServerFallbackTracker
import org.gallarel.android.sdk.internal.network.HomeServerMirrorProbe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The homeserver settings screen's state when the session's services fail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeserverSettingsViewModelTest {
    private val live = "http://127.0.0.1:8448/"
    private val dead = "http://127.0.0.1:9/"
    private lateinit var tracker: HomeServerFallbackTracker
    private var saved: List<String>? = null

    @Before
    fun setUp() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
    }

    private fun session(): Session {
        val params = SessionParams(Credentials("@a:localhost", "t", null, null, "D"),
                HomeServerConnectionConfig(Uri.parse(live), homeServerMirrorUris = listOf(dead)), true, LoginType.PASSWORD)
        tracker = HomeServerFallbackTracker(params)
        val dispatchers = MatrixCoroutineDispatchers(Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO)
        val urls = object : HomeServerUrlsService {
            override val fallbackTracker = tracker
            override val mirrorProbe = HomeServerMirrorProbe({ OkHttpClient() }, tracker, dispatchers)
            override suspend fun setHomeServerUrls(urls: List<String>) {
                saved = urls
                throw IllegalStateException("read-only")
            }
        }
        val capabilities = object : HomeServerCapabilitiesService {
            override suspend fun refreshHomeServerCapabilities() = throw IllegalStateException("offline")
            override fun getHomeServerCapabilities() = HomeServerCapabilities(canChangePassword = false)
        }
        val federation = object : FederationService {
            override suspend fun getFederationVersion(): FederationVersion = throw IllegalStateException("no federation")
        }
        return Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, method, _ ->
            when (method.name) {
                "getSessionParams" -> params
                "homeServerUrlsService" -> urls
                "homeServerCapabilitiesService" -> capabilities
                "federationService" -> federation
                else -> throw UnsupportedOperationException(method.name)
            }
        } as Session
    }

    @Test
    fun failuresAreKeptInStateAndAFailedSaveKeepsTheUrls() {
        val session = session()
        // The preferred URL was seen down, so the mirror is active when the screen opens.
        tracker.markDown(live)
        val viewModel = HomeserverSettingsViewModel(HomeServerSettingsViewState(), session)
        val first = viewModel.await { it.federationVersion is Fail }
        // A failed federation request is stored, a failed capabilities refresh still shows the known ones.
        assertTrue(first.federationVersion is Fail)
        assertEquals(false, first.homeServerCapabilities.canChangePassword)
        assertEquals(listOf(live, dead), first.homeServerUrlCandidates)
        assertEquals(dead, first.homeServerUrlActive)

        // A failed save leaves the URLs as they were.
        viewModel.handle(HomeserverSettingsAction.SetHomeserverUrls(arrayListOf(dead)))
        assertEquals(listOf(live, dead), viewModel.await { saved != null }.homeServerUrlCandidates)
    }
}
