/*
 * Folds an Async<Boolean> result into the profile view state by copying it into isIgnored, keeping
 * all other fields.
 */
package im.vector.app.features.roommemberprofile

import com.airbnb.mvrx.Async

private object IgnoredStateAsyncReducer : kotlin.jvm.functions.Function2<RoomMemberProfileViewState, Async<Boolean>, RoomMemberProfileViewState> {
        override fun invoke(execute: RoomMemberProfileViewState, it: Async<Boolean>): RoomMemberProfileViewState = execute.copy(isIgnored = it)
    }
