package im.vector.app.core.pushers

/**
 * The periodic check of the push set-up; only its entry point into the singleton component is
 * written so far.
 */
class PushHealthCheckWorker private constructor() {

    interface Dependencies {
        fun pushersManager(): PushersManager

        fun unifiedPushHelper(): UnifiedPushHelper
    }
}
