package im.vector.app.features.roommemberprofile

import kotlin.jvm.internal.Ref

internal suspend fun RoomMemberProfileViewModel.observeColorGeneration(it: Long, seen: Ref.LongRef) {
                // Only bump the state when this member's color may have changed since the last seen generation.
                if (it == seen.element) return
                val changed = matrixItemColorProvider.changedProfileIdsSince(seen.element)
                // Record the generation even when the state is not bumped.
                seen.element = it
                // An empty change set also bumps the state; otherwise only a change naming this
                // member does.
                if (changed.isEmpty() || initialState.userId in changed) {
                    setState { copy(colorGeneration = it) }
                }
            }
