package im.vector.app.core.extensions

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import org.gallarel.android.sdk.api.session.Session

/**
 * Starts the sync of [session], as a foreground sync when the app is visible.
 */
fun Context.startSyncing(session: Session) {
    val isAtLeastStarted = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    session.syncService().startSync(isAtLeastStarted)
}
