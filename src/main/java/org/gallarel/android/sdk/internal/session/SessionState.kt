package org.gallarel.android.sdk.internal.session

/** Whether the session is open: its services run only between open and close. */
class SessionState {
    @Volatile
    var isOpen: Boolean = false
        private set

    fun setIsOpen(isOpen: Boolean) {
        this.isOpen = isOpen
    }
}
