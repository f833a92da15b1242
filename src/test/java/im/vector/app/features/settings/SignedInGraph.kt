package im.vector.app.features.settings

import android.net.Uri
import com.airbnb.mvrx.Mavericks
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.VectorApplication
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.vpn.VpnGate
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.platform.TestAndroidKeyStore
import org.robolectric.RuntimeEnvironment

/** The app's graph with alice signed in on the stand-in server and her session active, as a settings screen finds it. */
class SignedInGraph(private val server: StandInServer) {
    val app = RuntimeEnvironment.getApplication() as VectorApplication
    val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
    val matrix = graph.providesMatrixProvider.get() as Matrix
    val holder = graph.activeSessionHolderProvider.get() as ActiveSessionHolder
    val session: Session

    init {
        TestAndroidKeyStore.install()
        Mavericks.initialize(app)
        session = signIn()
        holder.setActiveSession(session)
        // The user goes on without a VPN, as the VPN warning lets them.
        (graph.vpnGateProvider.get() as VpnGate).apply { vectorPreferences.vpnOffAcknowledged = true }.recompute()
    }

    fun signIn(): Session = runBlocking {
        matrix.authenticationService.getLoginFlow(HomeServerConnectionConfig(Uri.parse("http://127.0.0.1:${server.port()}/")))
        matrix.authenticationService.getLoginWizard().login("alice", "secret", "Phone", null)
    }
}
