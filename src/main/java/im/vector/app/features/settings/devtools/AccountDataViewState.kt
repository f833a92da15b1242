package im.vector.app.features.settings.devtools

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent

/** The entry being written on the create screen; [encrypt] writes it encrypted with the account-data key. */
data class AccountDataDraft(val type: String = "", val content: String = "", val encrypt: Boolean = false)

/** The user's account data, the draft of a new entry, the list's search query, and a counter bumped when the account-data key changes. */
data class AccountDataViewState(
        val userAccountData: Async<List<UserAccountDataEvent>> = Uninitialized,
        val draft: AccountDataDraft = AccountDataDraft(),
        val searchQuery: String = "",
        val adkGeneration: Int = 0,
) : MavericksState
