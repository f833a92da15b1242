/*
 * Deletes the edited pack and then closes the activity. With no room it deletes the account pack,
 * otherwise it clears the room pack for the page's state key.
 */
package im.vector.app.features.imagepack.edit

import java.util.concurrent.CancellationException

internal class DeletePackAction(private val fragment: ImagePackEditFragment) {
    suspend operator fun invoke() {
        try {
            val roomId = fragment.pageArgs.roomId
            if (roomId == null) {
                fragment.repository.deleteAccountPack()
            } else {
                fragment.repository.clearRoomPack(roomId, fragment.pageArgs.stateKey)
            }
            fragment.activity?.finish()
        } catch (failure: CancellationException) {
            throw failure
        } catch (failure: Throwable) {
            // No dialog is shown if the fragment has been detached.
            if (fragment.isAdded) fragment.displayErrorDialog(failure)
        }
    }
}
