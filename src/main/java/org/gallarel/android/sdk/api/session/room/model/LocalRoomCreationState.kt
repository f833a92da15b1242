package org.gallarel.android.sdk.api.session.room.model

/** Where the creation of a local room stands; a new local room is not created yet. */
enum class LocalRoomCreationState {
    NOT_CREATED,
}
