/*
 * Runs the recovery set-up as a state machine over BootstrapStep. Fragments send BootstrapActions
 * to handle, which moves the step in the view state or posts a one-off event. The set-up mode
 * picks the first step: NORMAL checks the server's key backup first, and the other modes go to the
 * first form or straight to the set-up. The set-up runs BootstrapCrossSigningTask with an
 * interceptor that switches to re-authentication and a listener that feeds progress text to the
 * waiting screen. Its result decides between saving a new key and finishing.
 */
package im.vector.app.features.crypto.recover

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.auth.PendingAuthHandler
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session

/**
 * Drives the recovery set-up of [BootstrapBottomSheet]: an existing key backup's key first when
 * this device lacks it, then a security phrase or a generated security key, then the set-up
 * itself (asking for the password when the server wants it), then the key to save.
 */
class BootstrapSharedViewModel @AssistedInject constructor(
        @Assisted initialState: BootstrapViewState,
        private val stringProvider: StringProvider,
        private val errorFormatter: DefaultErrorFormatter,
        private val session: Session,
        private val rawService: RawService,
        private val bootstrapTask: BootstrapCrossSigningTask,
        private val migrationTask: BackupToQuadSMigrationTask,
        private val pendingAuthHandler: PendingAuthHandler,
) : VectorViewModel<BootstrapViewState, BootstrapActions, BootstrapViewEvents>(initialState) {

    @AssistedFactory
    interface Factory {
        fun create(initialState: BootstrapViewState): BootstrapSharedViewModel
    }

    companion object : MavericksViewModelFactory<BootstrapSharedViewModel, BootstrapViewState> by hiltMavericksViewModelFactory()

    /**
     * NORMAL looks at the key backup, CROSS_SIGNING_ONLY starts the set-up with no passphrase, and
     * any other mode shows the first form with reset set.
     */
    init {
        when (initialState.setupMode) {
            SetupMode.NORMAL -> checkMigration()
            SetupMode.CROSS_SIGNING_ONLY -> startInitializeFlow(null)
            else -> setState { copy(step = BootstrapStep.FirstForm(keyBackUpExist = false, reset = true)) }
        }
    }

    /** A key backup on the server whose key this device lacks is kept by asking for its key first. */
    private fun checkMigration() {
        viewModelScope.launch {
            val keysBackup = session.cryptoService().keysBackupService()
            val step = try {
                // The version is kept only if it is a String, so no backup or a value of another
                // type gives null and the first form without a backup.
                val version = keysBackup.getCurrentVersion()?.get("version") as? String
                when {
                    version == null -> BootstrapStep.FirstForm(keyBackUpExist = false)
                    // If the device's own key info has the server's version, for example both "3",
                    // the key is already here; otherwise its key is asked for first.
                    keysBackup.getKeyBackupRecoveryKeyInfo()?.version == version -> BootstrapStep.FirstForm(keyBackUpExist = true)
                    else -> BootstrapStep.GetBackupSecretForMigration
                }
            } catch (failure: Throwable) {
                // Any failure becomes the error step, and Retry in NORMAL mode runs this check
                // again.
                BootstrapStep.Error(errorFormatter.toHumanReadable(failure))
            }
            setState { copy(step = step) }
        }
    }

    override fun handle(action: BootstrapActions) {
        // Start with a phrase moves to phrase entry; without one, the set-up starts at once with a
        // generated key.
        when (action) {
            BootstrapActions.GoBack -> goBack()
            is BootstrapActions.Start ->
                if (action.userWantsToEnterPassphrase) setState { copy(step = BootstrapStep.SetupPassphrase) } else startInitializeFlow(null)
            is BootstrapActions.GoToConfirmPassphrase ->
                if (action.passphrase.length < MIN_PASSPHRASE_LENGTH) {
                    // A phrase shorter than MIN_PASSPHRASE_LENGTH, for example 7 characters, only
                    // shows an error and the step stays.
                    _viewEvents.post(BootstrapViewEvents.ModalError(stringProvider.getString(R.string.bootstrap_passphrase_too_short)))
                } else {
                    setState { copy(passphrase = action.passphrase, step = BootstrapStep.ConfirmPassphrase) }
                }
            is BootstrapActions.DoInitialize -> withState { state ->
                if (state.passphrase == action.passphraseRepeat) {
                    // The repeat must equal the phrase kept at the previous step; on a mismatch
                    // the step stays and an error is shown.
                    startInitializeFlow(state.passphrase)
                } else {
                    _viewEvents.post(BootstrapViewEvents.ModalError(stringProvider.getString(R.string.bootstrap_passphrase_does_not_match)))
                }
            }
            is BootstrapActions.DoMigrateWithRecoveryKeyOrPassphrase -> migrate(action.secret)
            is BootstrapActions.PasswordAuthDone -> {
                // The step becomes Initializing before the password goes to pendingAuthHandler, so
                // the waiting screen replaces the password form.
                setState { copy(step = BootstrapStep.Initializing) }
                pendingAuthHandler.passwordAuthDone(action.password)
            }
            BootstrapActions.ReAuthCancelled -> pendingAuthHandler.reAuthCancelled()
            // Only NORMAL mode checks the backup again; other modes return to the first form with
            // reset set.
            BootstrapActions.Retry -> withState { state ->
                if (state.setupMode == SetupMode.NORMAL) checkMigration() else setState { copy(step = BootstrapStep.FirstForm(false, reset = true)) }
            }
            BootstrapActions.SaveKeyDone -> setState { copy(step = BootstrapStep.DoneSuccess) }
            BootstrapActions.Completed -> _viewEvents.post(BootstrapViewEvents.Dismiss(success = true))
        }
    }

    /**
     * Back from the phrase steps goes one step earlier, during re-authentication it cancels the
     * pending auth, and while initializing it does nothing. From any other step it closes the
     * sheet, with success only from DoneSuccess.
     */
    private fun goBack() = withState { state ->
        when (state.step) {
            BootstrapStep.SetupPassphrase -> setState { copy(step = BootstrapStep.FirstForm(keyBackUpExist = false, reset = setupMode != SetupMode.NORMAL)) }
            BootstrapStep.ConfirmPassphrase -> setState { copy(step = BootstrapStep.SetupPassphrase) }
            is BootstrapStep.AccountReAuth -> pendingAuthHandler.reAuthCancelled()
            BootstrapStep.Initializing -> Unit
            else -> _viewEvents.post(BootstrapViewEvents.Dismiss(success = state.step == BootstrapStep.DoneSuccess))
        }
    }

    private fun migrate(secret: String) {
        // CheckingMigration shows while the task runs. On success the first form follows with the
        // backup present; on failure the user returns to secret entry and sees the error.
        setState { copy(step = BootstrapStep.CheckingMigration) }
        viewModelScope.launch {
            try {
                migrationTask.execute(secret)
                setState { copy(step = BootstrapStep.FirstForm(keyBackUpExist = true)) }
            } catch (failure: Throwable) {
                setState { copy(step = BootstrapStep.GetBackupSecretForMigration) }
                _viewEvents.post(BootstrapViewEvents.ModalError(errorFormatter.toHumanReadable(failure)))
            }
        }
    }

    private fun startInitializeFlow(passphrase: String?) {
        // Loading marks the set-up as running. When the server asks for authentication, the
        // interceptor switches to AccountReAuth, adding the intro text only when an error code
        // comes with the request.
        setState { copy(step = BootstrapStep.Initializing, crossSigningInitialization = Loading()) }
        val interceptor = pendingAuthHandler.interceptor { errCode ->
            setState { copy(step = BootstrapStep.AccountReAuth(errCode?.let { stringProvider.getString(R.string.bootstrap_reauth_intro) })) }
        }
        viewModelScope.launch {
            try {
                // The mode is read from the current state, and each progress message is stored for
                // the waiting screen.
                val keyInfo = bootstrapTask.execute(BootstrapCrossSigningTask.Params(
                        userInteractiveAuthInterceptor = interceptor,
                        progressListener = { setState { copy(initializationWaitingViewData = it) } },
                        passphrase = passphrase,
                        setupMode = awaitState().setupMode,
                ))
                // A null key info means there is no key to save, so the flow ends at DoneSuccess;
                // otherwise the key is kept and the save step is shown unsaved.
                setState {
                    copy(
                            crossSigningInitialization = Success(Unit),
                            recoveryKey = keyInfo?.recoveryKey,
                            step = if (keyInfo == null) BootstrapStep.DoneSuccess else BootstrapStep.SaveRecoveryKey(isSaved = false),
                    )
                }
            } catch (failure: Throwable) {
                // The failure is kept both as the Async result and as readable text for the error
                // step.
                setState { copy(crossSigningInitialization = Fail(failure), step = BootstrapStep.Error(errorFormatter.toHumanReadable(failure))) }
            }
        }
    }
}

/**
 * The shortest accepted phrase has 8 characters, for example "abcdefgh".
 */
private const val MIN_PASSPHRASE_LENGTH = 8
