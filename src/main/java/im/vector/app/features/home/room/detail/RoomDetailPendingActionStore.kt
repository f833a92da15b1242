package im.vector.app.features.home.room.detail

import javax.inject.Inject

/**
 * An action that a room opens with.
 */
class RoomDetailPendingActionStore @Inject constructor()
