package im.vector.app.features.share

import im.vector.app.core.platform.VectorViewEvents

sealed class IncomingShareViewEvents : VectorViewEvents {
    /** What was shared is on its way to the chosen rooms. */
    object Shared : IncomingShareViewEvents()
}
