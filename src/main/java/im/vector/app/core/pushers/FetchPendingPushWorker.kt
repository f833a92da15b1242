package im.vector.app.core.pushers

import im.vector.app.core.di.ActiveSessionHolder

/**
 * The work that fetches the events of pushes not handled yet; only its entry point into the
 * singleton component is written so far.
 */
class FetchPendingPushWorker private constructor() {

    interface Dependencies {
        fun activeSessionHolder(): ActiveSessionHolder

        fun pushHandler(): VectorPushHandler
    }
}
