package im.vector.app.features.pin

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Locks the app behind the PIN code. It follows the process' lifecycle: the app is locked when it
 * starts and when it comes back to the foreground after more than [PERIOD_OF_GRACE_IN_MS] away,
 * while a PIN code is set and the user turned it on; a right code unlocks it. The time away is
 * measured on the device's uptime clock, which setting the wall clock back cannot shorten.
 */
class PinLocker @Inject constructor(
        private val pinCodeStore: SharedPrefPinCodeStore,
        private val vectorPreferences: VectorPreferences,
) : DefaultLifecycleObserver {

    enum class State {
        LOCKED,
        UNLOCKED
    }

    private val liveState = MutableLiveData<State>()

    private var shouldBeLocked = true
    private var entersBackgroundTs = 0L

    fun getLiveState(): LiveData<State> = liveState

    private fun computeState() {
        val state = if (shouldBeLocked && pinCodeStore.hasEncodedPin() && vectorPreferences.useFlagPinCode()) State.LOCKED else State.UNLOCKED
        liveState.postValue(state)
    }

    /** The right code was entered, or a new one set. */
    fun unlock() {
        shouldBeLocked = false
        computeState()
    }

    override fun onResume(owner: LifecycleOwner) {
        val timeElapsedSinceBackground = SystemClock.elapsedRealtime() - entersBackgroundTs
        if (timeElapsedSinceBackground >= PERIOD_OF_GRACE_IN_MS) {
            shouldBeLocked = true
        }
        computeState()
    }

    override fun onPause(owner: LifecycleOwner) {
        entersBackgroundTs = SystemClock.elapsedRealtime()
    }

    companion object {
        const val PERIOD_OF_GRACE_IN_MS = 2 * 60 * 1000L
    }
}
