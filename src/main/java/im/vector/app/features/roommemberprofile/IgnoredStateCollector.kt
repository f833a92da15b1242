/*
 * Maps each emitted list of users to whether this profile's user is in it, and forwards that
 * Boolean downstream.
 */
package im.vector.app.features.roommemberprofile

import kotlinx.coroutines.flow.FlowCollector

import org.gallarel.android.sdk.api.session.user.model.User

internal class IgnoredStateCollector(private val thisUnsafeFlow: FlowCollector<Boolean>, private val model: RoomMemberProfileViewModel) : kotlinx.coroutines.flow.FlowCollector<List<@JvmSuppressWildcards User>> {
        override suspend fun emit(value: List<@JvmSuppressWildcards User>) {
            val ignoredUserIds = value.map { it.userId }
            // The check uses initialState.userId, so later state changes do not change which user
            // is looked for; an empty list gives false.
            val isIgnored = model.initialState.userId in ignoredUserIds
            thisUnsafeFlow.emit(isIgnored)
        }
    }
