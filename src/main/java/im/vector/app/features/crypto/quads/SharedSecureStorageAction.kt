/*
 * Actions that the secure storage screens send to their view model, and one-shot events the view
 * model sends back to the activity.
 */
package im.vector.app.features.crypto.quads

import im.vector.app.core.platform.VectorViewModelAction

sealed class SharedSecureStorageAction : VectorViewModelAction {
    object UseKey : SharedSecureStorageAction()
    object Back : SharedSecureStorageAction()
    object Cancel : SharedSecureStorageAction()
    object ForgotResetAll : SharedSecureStorageAction()
    object DoResetAll : SharedSecureStorageAction()
    data class SubmitPassphrase(val passphrase: String) : SharedSecureStorageAction()
    data class SubmitKey(val recoveryKey: String) : SharedSecureStorageAction()
}

sealed class SharedSecureStorageViewEvent : im.vector.app.core.platform.VectorViewEvents {
    object Dismiss : SharedSecureStorageViewEvent()
    /**
     * cypherResult is the text the activity puts in its result under EXTRA_DATA_RESULT.
     */
    data class FinishSuccess(val cypherResult: String) : SharedSecureStorageViewEvent()
    data class KeyInlineError(val message: String) : SharedSecureStorageViewEvent()
    /**
     * Makes the activity open the bootstrap sheet in hard-reset mode.
     */
    object ShowResetBootstrap : SharedSecureStorageViewEvent()
}
