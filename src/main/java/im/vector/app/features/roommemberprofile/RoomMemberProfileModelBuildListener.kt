/*
 * After each Epoxy model build, if a reveal is pending, marks the models as built and asks the
 * fragment to reveal when ready.
 */
package im.vector.app.features.roommemberprofile

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class RoomMemberProfileModelBuildListener(
        private val fragment: RoomMemberProfileFragment
) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (fragment.pendingReveal) {
            fragment.modelsBuilt = true
            fragment.revealWhenReady()
        }
    }
}
