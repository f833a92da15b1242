package im.vector.app.features.pin.lockscreen.ui

/** What the lock screen tells its view once. */
sealed class LockScreenViewEvent {
    /** The entered code is cleared: to confirm the new code, or after a confirmation that did not match. */
    data class ClearPinCode(val confirmationFailed: Boolean) : LockScreenViewEvent()
    object CodeCreationComplete : LockScreenViewEvent()
    object AuthSuccessful : LockScreenViewEvent()
    /** A wrong code; [remainingAttempts] wrong codes more may be entered, none at 0, when the code is deleted. */
    data class AuthFailure(val remainingAttempts: Int) : LockScreenViewEvent()
}
