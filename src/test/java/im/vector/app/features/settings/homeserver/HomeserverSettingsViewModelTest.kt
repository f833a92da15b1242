/*
 * Tests the homeserver settings in two ways. In the first, session() builds a Session as a
 * java.lang.reflect.Proxy that answers only four methods, and each network call of the objects
 * behind them throws. HomeserverSettingsViewModel must then keep the federation failure as Fail,
 * fall back to the known capabilities, list the URLs with the mirror active, and keep them after a
 * failed save. session() also assigns tracker and is the only place that sets saved, so it must
 * run before markDown or the await on saved. The second test renders HomeserverSettingsController
 * into a RecyclerView: adding an empty address row and deleting it leaves the original address.
 */
package im.vector.app.features.settings.homeserver

import android.net.Uri
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.voyage.app.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The homeserver settings screen's state when the session's services fail, and its list of addresses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeserverSettingsViewModelTest {
    /**
     * The preferred homeserver URL.
     */
    private val live = "http://127.0.0.1:8448/"
    /**
     * Listed as the only mirror.
     */
    private val dead = "http://127.0.0.1:9/"
    /**
     * Assigned in session(); reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tracker: HomeServerFallbackTracker
    /**
     * Stays null until setHomeServerUrls is called, so waiting on it waits for the save attempt.
     */
    private var saved: List<String>? = null

    @Before
    fun setUp() {
        // Mavericks must be initialised before a view model is constructed.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
    }

    private fun session(): Session {
        val params = SessionParams(Credentials("@a:localhost", "t", null, null, "D"),
                HomeServerConnectionConfig(Uri.parse(live), homeServerMirrorUris = listOf(dead)), true, LoginType.PASSWORD)
        // The same tracker is handed to the URL service, so markDown in the test is seen by the
        // view model.
        tracker = HomeServerFallbackTracker(params)
        val dispatchers = MatrixCoroutineDispatchers(Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO)
        val urls = object : HomeServerUrlsService {
            override val fallbackTracker = tracker
            override val mirrorProbe = HomeServerMirrorProbe({ OkHttpClient() }, tracker, dispatchers)
            // Records the list, then throws, so every save fails after the URLs reached the
            // service.
            override suspend fun setHomeServerUrls(urls: List<String>) {
                saved = urls
                throw IllegalStateException("read-only")
            }
        }
        val capabilities = object : HomeServerCapabilitiesService {
            // The refresh always fails, while the getter still returns known capabilities with
            // canChangePassword false.
            override suspend fun refreshHomeServerCapabilities() = throw IllegalStateException("offline")
            override fun getHomeServerCapabilities() = HomeServerCapabilities(canChangePassword = false)
        }
        val federation = object : FederationService {
            override suspend fun getFederationVersion(): FederationVersion = throw IllegalStateException("no federation")
        }
        // Dispatches on the called method's name; any other Session method throws
        // UnsupportedOperationException, so extra use of the session fails loudly.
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
        // Waits for the state in which the federation request has failed.
        val first = viewModel.await { it.federationVersion is Fail }
        // A failed federation request is stored, a failed capabilities refresh still shows the known ones.
        assertTrue(first.federationVersion is Fail)
        assertEquals(false, first.homeServerCapabilities.canChangePassword)
        // Candidates come in order: preferred first, then mirror.
        assertEquals(listOf(live, dead), first.homeServerUrlCandidates)
        // With the preferred URL marked down, the mirror is the active one.
        assertEquals(dead, first.homeServerUrlActive)

        // A failed save leaves the URLs as they were.
        viewModel.handle(HomeserverSettingsAction.SetHomeserverUrls(arrayListOf(dead)))
        // saved != null means the save was attempted; the candidates must still be the original
        // two.
        assertEquals(listOf(live, dead), viewModel.await { saved != null }.homeServerUrlCandidates)
    }

    @Test
    fun anAddedAddressRowLeftEmptyGoesWhenDeleted() {
        // Themed context so the row layouts resolve the app's theme attributes.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Vector)
        val strings = StringProvider(context.resources)
        val controller = HomeserverSettingsController(strings, DefaultErrorFormatter(strings), VectorPreferences(context, null, null, null, null, null))
        // Without an item animator, a deleted row leaves the list at once rather than lingering as
        // a child during its animation.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); itemAnimator = null; adapter = controller.adapter }
        // Text of each laid-out row's URL field; rows without one are skipped.
        fun addresses() = laidOutRows(list).mapNotNull { it.findViewById<EditText>(R.id.homeserverUrlEditField)?.text?.toString() }
        // Deleting the empty row saves the same addresses, so the state does not change.
        controller.setData(HomeServerSettingsViewState(live, listOf(live), live))
        // Runs queued main-thread work so the list reflects the data set on the controller.
        shadowOf(Looper.getMainLooper()).idle()
        // The add row is found by its label text.
        laidOutRows(list).first { strings.getString(R.string.settings_homeserver_url_add) in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The added row starts empty, after the existing address.
        assertEquals(listOf(live, ""), addresses())
        // The last row with a URL field is the one just added; its delete button is pressed.
        laidOutRows(list).last { it.findViewById<View>(R.id.homeserverUrlEditField) != null }.findViewById<View>(R.id.homeserverUrlEditDelete)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(live), addresses())
    }
}
