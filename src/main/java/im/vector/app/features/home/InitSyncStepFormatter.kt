package im.vector.app.features.home

import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.sync.InitialSyncStep
import javax.inject.Inject

/**
 * Words the step of the initial sync that runs and its progress, for the waiting view of the home
 * screen. The graph also builds it with the poll options' factory beside the strings.
 */
class InitSyncStepFormatter @Inject constructor(
        private val stringProvider: StringProvider,
        @Suppress("unused") private val pollOptionViewStateFactory: Any?,
) {
    constructor(stringProvider: StringProvider) : this(stringProvider, null)

    fun format(initialSyncStep: InitialSyncStep, percentProgress: Int): String {
        val step = stringProvider.getString(
                when (initialSyncStep) {
                    InitialSyncStep.ServerComputing -> R.string.initial_sync_start_server_computing
                    InitialSyncStep.Downloading -> R.string.initial_sync_start_downloading
                    InitialSyncStep.ImportingAccount -> R.string.initial_sync_start_importing_account
                    InitialSyncStep.ImportingAccountCrypto -> R.string.initial_sync_start_importing_account_crypto
                    InitialSyncStep.ImportingAccountRoom -> R.string.initial_sync_start_importing_account_rooms
                    InitialSyncStep.ImportingAccountData -> R.string.initial_sync_start_importing_account_data
                    InitialSyncStep.ImportingAccountJoinedRooms -> R.string.initial_sync_start_importing_account_joined_rooms
                    InitialSyncStep.ImportingAccountInvitedRooms -> R.string.initial_sync_start_importing_account_invited_rooms
                    InitialSyncStep.ImportingAccountLeftRooms -> R.string.initial_sync_start_importing_account_left_rooms
                }
        )
        return stringProvider.getString(R.string.initial_sync_progress, step, percentProgress)
    }
}
