package im.vector.app.features.settings.devtools

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.SettingsTextItem
import im.voyage.app.R

/**
 * The new account data entry: its type, its JSON content, whether to encrypt it, and the row that
 * writes it.
 */
class AccountDataCreateController(
        private val stringProvider: StringProvider,
) : TypedEpoxyController<AccountDataViewState>() {

    var onEditType: (() -> Unit)? = null
    var onEditContent: (() -> Unit)? = null
    var onAction: ((AccountDataAction) -> Unit)? = null

    override fun buildModels(data: AccountDataViewState?) {
        val draft = data?.draft ?: return
        SettingsTextItem(stringProvider.getString(R.string.devtools_account_data_type), draft.type, onClick = { onEditType?.invoke() }).id("type").addTo(this)
        SettingsTextItem(stringProvider.getString(R.string.devtools_account_data_content), draft.content, onClick = { onEditContent?.invoke() }).id("content").addTo(this)
        SettingsTextItem(
                stringProvider.getString(R.string.devtools_account_data_encrypt),
                stringProvider.getString(if (draft.encrypt) R.string.devtools_on else R.string.devtools_off),
                onClick = { onAction?.invoke(AccountDataAction.DraftEncryptChange(!draft.encrypt)) }
        ).id("encrypt").addTo(this)
        SettingsTextItem(stringProvider.getString(R.string.action_save), onClick = {
            // The draft as it is at the tap: this row is not bound again when only the draft changes.
            currentData?.draft?.let { onAction?.invoke(AccountDataAction.UpdateAccountData(it.type.trim(), it.encrypt, it.content)) }
        }).id("save").addTo(this)
    }
}
