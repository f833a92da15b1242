/*
 * The two answers to an invite, each naming the invited room by its id.
 */
package im.vector.app.features.home.room.list.home.invites

import im.vector.app.core.platform.VectorViewModelAction

sealed class InvitesAction : VectorViewModelAction {
    data class AcceptInvitation(val roomId: String) : InvitesAction()
    data class RejectInvitation(val roomId: String) : InvitesAction()
}
