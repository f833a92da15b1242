/*
 * Warning screen shown while the VPN gate is active, itself exempt from that gate, offering two
 * ways out. Proceeding records the acknowledgement, re-evaluates the gate, restarts syncing and
 * closes the screen. Exiting tears down the whole task and process. The screen also closes itself
 * when the gate state reports it is no longer closed.
 */
package im.vector.app.features.vpn

import android.os.Bundle
import androidx.core.app.ActivityCompat
import dagger.hilt.android.AndroidEntryPoint
import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.extensions.startSyncing
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.core.vpn.VpnGate
import im.vector.app.core.vpn.VpnGateExemptActivity
import im.vector.app.databinding.ActivityVpnWarningBinding
import javax.inject.Inject
import kotlin.system.exitProcess

@AndroidEntryPoint
class VpnWarningActivity : Hilt_VpnWarningActivity(0), VpnGateExemptActivity {

    @Inject
    lateinit var activeSessionDataSource: ActiveSessionDataSource

    @Inject
    lateinit var vpnGate: VpnGate

    override fun getBinding() = ActivityVpnWarningBinding.inflate(layoutInflater)

    override fun getRootView() = (views as ActivityVpnWarningBinding).vpnWarningRoot

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (views as ActivityVpnWarningBinding).vpnWarningProceed.setOnClickListener {
            // The acknowledgement is stored before recompute runs, so the recomputed gate can take
            // it into account.
            vpnGate.vectorPreferences.setVpnOffAcknowledged(true)
            vpnGate.recompute()
            // If there is no current value or it holds no session, syncing is skipped but the
            // screen still finishes.
            activeSessionDataSource.currentValue?.getOrNull()?.let { session ->
                applicationContext.startSyncing(session)
            }
            finish()
        }
        (views as ActivityVpnWarningBinding).vpnWarningExit.setOnClickListener {
            ActivityCompat.finishAffinity(this)
            // Close every activity of the task and terminate the process
            exitProcess(0)
        }
        onBackPressedDispatcher.addCallback(this, VpnWarningBackCallback(this))
        // The observer is tied to this activity's lifecycle. A true value leaves the warning
        // shown, and false dismisses it.
        vpnGateState.liveClosed.observe(this) {
            if (!it) {
                finish()
            }
        }
    }
}
