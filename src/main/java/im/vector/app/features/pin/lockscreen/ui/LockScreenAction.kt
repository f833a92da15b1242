package im.vector.app.features.pin.lockscreen.ui

/** What the user does on the lock screen. */
sealed class LockScreenAction {
    data class PinCodeEntered(val value: String) : LockScreenAction()
}
