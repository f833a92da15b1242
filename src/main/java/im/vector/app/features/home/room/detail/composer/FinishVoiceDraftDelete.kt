package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.send.UserDraft

/** Deletes the room's draft if it is a voice draft. */
private class FinishVoiceDraftDelete(
    private val room: Room,
) {
    suspend operator fun invoke() {
        // Deletes only a voice draft, so a text draft is kept.
        if (room.draftService().draft is UserDraft.Voice) {
            room.draftService().deleteDraft()
        }
    }
}
