package org.gallarel.android.sdk.internal.session

import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.network.GlobalError
import java.util.concurrent.CopyOnWriteArraySet

/** Who hears of a session's life: its start and stop, and the rooms it was newly invited to. */
class SessionListeners {
    interface Listener {
        fun onSessionStarted(session: Session) = Unit
        fun onSessionStopped(session: Session) = Unit
        fun onNewInvitedRoom(session: Session, roomId: String) = Unit
        fun onGlobalError(session: Session, globalError: GlobalError) = Unit
    }

    private val listeners = CopyOnWriteArraySet<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Calls [block] on each listener; one that throws does not keep the others from hearing. */
    fun dispatch(block: (Listener) -> Unit) {
        listeners.forEach { runCatching { block(it) } }
    }
}
