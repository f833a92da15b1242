package im.vector.app.features.home.room.list

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The room list's item animator: rooms move, appear and go quickly, and a changed row is drawn in
 * place without a cross-fade.
 */
class RoomListAnimator : DefaultItemAnimator() {
    init {
        addDuration = ANIM_DURATION_IN_MILLIS
        removeDuration = ANIM_DURATION_IN_MILLIS
        moveDuration = ANIM_DURATION_IN_MILLIS
        changeDuration = 0
        supportsChangeAnimations = false
    }

    companion object {
        private const val ANIM_DURATION_IN_MILLIS = 150L
    }
}
