package im.vector.app.features.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import im.vector.app.core.utils.LiveEvent
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.network.GlobalError
import org.gallarel.android.sdk.internal.session.SessionListeners
import javax.inject.Inject

/**
 * Listens to the global events of the active session: its session-wide server errors reach the
 * visible activity through [globalErrorLiveData], each once.
 */
class SessionListener @Inject constructor() : SessionListeners.Listener {

    private val globalErrors = MutableLiveData<LiveEvent<GlobalError>>()
    val globalErrorLiveData: LiveData<LiveEvent<GlobalError>> = globalErrors

    override fun onGlobalError(session: Session, globalError: GlobalError) = globalErrors.postValue(LiveEvent(globalError))
}
