/*
 * Builds the homeserver settings list. The URL rows come from a local editable copy of the address
 * list. That copy is rebuilt from the state only when the state's candidate list changes, so edits
 * in progress survive other state updates. Edits and deletions send the cleaned list as
 * SetHomeserverUrls through onAction. Adding a row only inserts a blank entry and rebuilds. The
 * server version row shows the federation result, its error, or a loading text.
 */
package im.vector.app.features.settings.homeserver

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.SettingsTextItem
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R

/**
 * The homeserver's addresses, each editable and, when more than one, removable; the row adding
 * one; then the server's name and version.
 */
class HomeserverSettingsController(
        private val stringProvider: StringProvider,
        private val errorFormatter: DefaultErrorFormatter,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
) : TypedEpoxyController<HomeServerSettingsViewState>() {

    /** Receives the screen's actions. */
    var onAction: ((HomeserverSettingsAction) -> Unit)? = null

    /** The addresses as edited; taken from the state whenever the saved list changes. */
    private var urls: MutableList<EditableHomeserverUrl> = mutableListOf()
    /**
     * Null at first, so the first build always copies the candidates.
     */
    private var savedUrls: List<String>? = null

    override fun buildModels(data: HomeServerSettingsViewState?) {
        val state = data ?: return
        if (state.homeServerUrlCandidates != savedUrls) {
            savedUrls = state.homeServerUrlCandidates
            // If there are no candidates, a single row with homeServerUrl is shown.
            urls = state.homeServerUrlCandidates.ifEmpty { listOf(state.homeServerUrl) }.map { EditableHomeserverUrl(it) }.toMutableList()
        }
        HomeserverUrlsItem_().withApiUrlTitleId().apply {
            titleResId = R.string.settings_homeserver_urls
            showRefresh = true
            // The refresh button asks for the active URL to be refreshed.
            onRefreshClick = { _: Any? -> onAction?.invoke(HomeserverSettingsAction.RefreshActiveHomeserverUrl) }
        }.addTo(this)
        urls.forEachIndexed { index, url ->
            HomeserverUrlEditItem_().id(index.toLong()).apply {
                this.url = url
                // A lone row cannot be deleted, so at least one address row always remains.
                deletable = urls.size > 1
                // The "in use" mark needs the text to match the active URL exactly.
                inUse = url.value == state.homeServerUrlActive
                onEdited = { save() }
                // The saved list still equals the state's candidates, so the rebuild from
                // currentData keeps the local copy instead of resetting it.
                onDeleteClick = { _: Any? ->
                    urls.remove(url)
                    save()
                    setData(currentData)
                }
            }.addTo(this)
        }
        // A blank row is not saved; save drops blank values anyway.
        SettingsTextItem(stringProvider.getString(R.string.settings_homeserver_url_add), onClick = {
            urls.add(EditableHomeserverUrl(""))
            setData(currentData)
        }).id("addUrl").addTo(this)
        // For example, name "Synapse" with a null version shows "Synapse". A failed load shows the
        // formatted error, and every other state shows the loading text.
        val version = when (val federationVersion = state.federationVersion) {
            is Success -> listOfNotNull(federationVersion().name, federationVersion().version).joinToString(" ")
            is Fail -> errorFormatter.toHumanReadable(federationVersion.error)
            else -> stringProvider.getString(R.string.loading)
        }
        SettingsTextItem(stringProvider.getString(R.string.settings_server_version), version).id("version").addTo(this)
    }

    /** Saves the non-blank addresses, each once, in their order. */
    private fun save() {
        // For example, [" a ", "", "a", "b"] becomes ["a", "b"].
        val list = urls.map { it.value.trim() }.filter { it.isNotEmpty() }.distinct()
        // An all-blank list is not sent, so clearing every field leaves the saved addresses
        // unchanged.
        if (list.isNotEmpty()) onAction?.invoke(HomeserverSettingsAction.SetHomeserverUrls(ArrayList(list)))
    }
}
