/*
 * Wraps an upstream flow of user lists as a Boolean flow whose collector is picked by classId: 0
 * turns each list into the ignored flag, and any other value hands each list to
 * ProfileFieldsFilterCollector.
 */
package im.vector.app.features.roommemberprofile

import kotlinx.coroutines.flow.Flow

import org.gallarel.android.sdk.api.session.user.model.User

private class IgnoredStateFlow(private val thisUnsafeTransformInlined: Flow<List<@JvmSuppressWildcards User>>, private val model: RoomMemberProfileViewModel, private val classId: Int) : kotlinx.coroutines.flow.Flow<Boolean> {
        override suspend fun collect(thisUnsafeFlow: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            when (classId) {
                0 -> {
                    // Upstream is collected only inside collect, so each downstream collector
                    // starts its own upstream collection.
                    thisUnsafeTransformInlined.collect(IgnoredStateCollector(thisUnsafeFlow, model))
                }
                else -> {
                    thisUnsafeTransformInlined.collect(ProfileFieldsFilterCollector(thisUnsafeFlow, model))
                }
            }
        }
    }
