package org.gallarel.android.sdk.api.util

/**
 * Classes that R8 merged under one name; in the app's graphs it is built with no state (the
 * provider of the platform's SDK level among them).
 */
class RoomOpenTrace {
    companion object {
        /** Logs a stage of opening [roomId]'s timeline, with [detail], under the "VectorPerf" tag while [MatrixPerf.isEnabled]. */
        @JvmStatic
        fun stageFor(roomId: String, stage: String, detail: String? = null) = MatrixPerf.end(MatrixPerf.now()) { "roomOpen $roomId $stage ${detail.orEmpty()}" }
    }
}
