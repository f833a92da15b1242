package im.vector.app.features.roommemberprofile

import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.user.model.User

/**
 * Emits, for each list of users whose profile changed, whether the profile's user is among them,
 * so that the profile is read again only then.
 */
internal class ProfileFieldsFilterCollector(private val thisUnsafeFlow: FlowCollector<Boolean>, private val model: RoomMemberProfileViewModel) :
        FlowCollector<List<@JvmSuppressWildcards User>> {
    override suspend fun emit(value: List<@JvmSuppressWildcards User>) {
        thisUnsafeFlow.emit(value.any { it.userId == model.initialState.userId })
    }
}
