package im.vector.app.features.settings.threepids

import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.identity.ThreePid

/** What the e-mail and phone settings ask of their view model. */
sealed class ThreePidsSettingsAction : VectorViewModelAction {
    /** Has the homeserver send a validation to [threePid], to add it. */
    data class AddThreePid(val threePid: ThreePid) : ThreePidsSettingsAction()

    /** The link sent to the pending [threePid] was followed: add it to the account. */
    data class ContinueThreePid(val threePid: ThreePid) : ThreePidsSettingsAction()

    /** The code the pending phone number [threePid] received: check it, then add the number. */
    data class SubmitCode(val threePid: ThreePid, val code: String) : ThreePidsSettingsAction()

    data class CancelThreePid(val threePid: ThreePid) : ThreePidsSettingsAction()

    data class DeleteThreePid(val threePid: ThreePid) : ThreePidsSettingsAction()

    /** The password the server asked for, to add a three-pid. */
    data class PasswordAuthDone(val password: String) : ThreePidsSettingsAction()

    object ReAuthCancelled : ThreePidsSettingsAction()
}
