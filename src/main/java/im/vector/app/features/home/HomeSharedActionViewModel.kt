package im.vector.app.features.home

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Carries the [HomeActivitySharedAction]s that the drawer and the home parts post to the home
 * activity, which collects [stream].
 */
class HomeSharedActionViewModel @Inject constructor(
        @Suppress("unused") private val session: Session,
) : ViewModel() {

    private val actions = MutableSharedFlow<HomeActivitySharedAction>(extraBufferCapacity = 64)

    fun post(action: HomeActivitySharedAction) {
        actions.tryEmit(action)
    }

    fun stream(): Flow<HomeActivitySharedAction> = actions
}
