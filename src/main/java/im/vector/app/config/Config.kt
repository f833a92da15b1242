package im.vector.app.config

/** The app's build-wide choices. */
object Config {
    /** When outbound room keys are shared; the crypto set-up of each session reads it. */
    @JvmField
    val KEY_SHARING_STRATEGY = KeySharingStrategy.WhenTyping
}
