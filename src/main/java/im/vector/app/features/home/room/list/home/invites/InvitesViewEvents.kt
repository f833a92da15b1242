/*
 * One-off results of answering an invite: the error raised, or a joined room to open.
 */
package im.vector.app.features.home.room.list.home.invites

import im.vector.app.core.platform.VectorViewEvents

sealed class InvitesViewEvents : VectorViewEvents {
    data class Failure(val throwable: Throwable) : InvitesViewEvents()
    data class OpenRoom(val roomId: String) : InvitesViewEvents()
}
