package im.vector.app.features.pin.lockscreen.configuration

/** What the lock screen is for: checking the code, or creating a new one. */
enum class LockScreenMode { VERIFY, CREATE }
