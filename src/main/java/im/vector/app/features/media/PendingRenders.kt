package im.vector.app.features.media

import android.os.SystemClock
import timber.log.Timber
import java.util.Collections

/** The image renders still waiting for Glide, each logged with its outcome when it settles. */
internal object PendingRenders {
    class Token(val stableId: String, val startedAt: Long = SystemClock.uptimeMillis())

    private val pending = Collections.synchronizedSet(LinkedHashSet<Token>())

    fun start(stableId: String): Token = Token(stableId).also { pending += it }

    /** Settles [token] once; a second outcome for the same render is ignored. */
    fun finish(token: Token, status: String) {
        if (pending.remove(token)) {
            Timber.v("Render ${token.stableId}: $status after ${SystemClock.uptimeMillis() - token.startedAt} ms, ${pending.size} pending")
        }
    }
}
