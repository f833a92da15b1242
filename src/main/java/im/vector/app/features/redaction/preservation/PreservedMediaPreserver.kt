package im.vector.app.features.redaction.preservation

import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.vpn.VpnDetector
import javax.inject.Inject

/**
 * Keeps the media of redacted messages.
 */
class PreservedMediaPreserver @Inject constructor(
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
        private val vpnDetector: VpnDetector,
        private val settings: RedactionPreservationSettings,
        private val store: PreservedMediaStore,
)
