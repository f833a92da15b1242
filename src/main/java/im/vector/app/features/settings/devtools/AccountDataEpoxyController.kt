/*
 * Builds the list rows from AccountDataViewState. It shows one loading row until the data is
 * Success or Fail, and the error message on Fail. On success it filters the types and sorts them.
 * A tap passes the type to onTypeClicked, which is read at tap time, so a callback set after the
 * rows were built still works.
 */
package im.vector.app.features.settings.devtools

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.SettingsTextItem
import im.voyage.app.R

/**
 * The user's account data types matching the search query, sorted; a click opens one. With none,
 * one row says so.
 */
class AccountDataEpoxyController(
        private val stringProvider: StringProvider,
) : TypedEpoxyController<AccountDataViewState>() {

    var onTypeClicked: ((String) -> Unit)? = null

    override fun buildModels(data: AccountDataViewState?) {
        val state = data ?: return
        when (val accountData = state.userAccountData) {
            is Success -> {
                // The match is case-insensitive and an empty query matches every type, so "push"
                // matches "m.push_rules". Sorting uses plain String order, so uppercase letters
                // come before lowercase.
                val types = accountData().map { it.type }.filter { it.contains(state.searchQuery, ignoreCase = true) }.sorted()
                if (types.isEmpty()) {
                    SettingsTextItem(stringProvider.getString(R.string.no_result_placeholder)).id("empty").addTo(this)
                }
                // The type is the model id, so two events with the same type would share one id.
                types.forEach { type -> SettingsTextItem(type, onClick = { onTypeClicked?.invoke(type) }).id(type).addTo(this) }
            }
            is Fail -> SettingsTextItem(accountData.error.localizedMessage ?: accountData.error.toString()).id("error").addTo(this)
            else -> SettingsTextItem(stringProvider.getString(R.string.loading)).id("loading").addTo(this)
        }
    }
}
