package im.vector.app.features.media

import android.os.SystemClock

/**
 * One render of data in mode. completed is mutable and starts false. startedAt uses uptime, so
 * time in deep sleep never counts toward isStale.
 */
data class `ImageContentRenderer$LastRender`(
        val stableId: String,
        val data: `ImageContentRenderer$Data`,
        val mode: `ImageContentRenderer$Mode`,
        var completed: Boolean = false,
        val startedAt: Long = SystemClock.uptimeMillis()
) {
    /** True once more than 1.5 s have passed since this render started. */
    fun isStale(): Boolean = SystemClock.uptimeMillis() - startedAt > 1_500

    // Textual form uses the short name "LastRender".
    override fun toString(): String =
            "LastRender(stableId=$stableId, data=$data, mode=$mode, completed=$completed, startedAt=$startedAt)"
}
