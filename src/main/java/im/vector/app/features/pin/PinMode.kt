package im.vector.app.features.pin

/** What the PIN screen is opened for: setting a new code, unlocking the app, or changing the code. */
enum class PinMode {
    CREATE,
    AUTH,
    MODIFY
}
