package im.vector.app.features.pin.lockscreen.ui

/** What the lock screen reports to its host. */
interface LockScreenListener {
    fun onAuthenticated()

    fun onAuthenticationFailure(remainingAttempts: Int)

    fun onPinCodeCreated()
}
