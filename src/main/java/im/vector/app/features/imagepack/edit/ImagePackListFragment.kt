/*
 * Shows the pack list through ImagePackListController and turns its callbacks and menu choices
 * into editor launches or repository calls. load fills the controller's data. For a room, it
 * collects a live flow of the room's packs. For the account, it shows the cached list first and
 * then rebuilds the list each time the account pack's account data changes. importZips opens one
 * editor per picked archive. onDestroyView detaches the listener and the adapter, so the
 * controller keeps no views after the view is gone.
 */
package im.vector.app.features.imagepack.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.imagepack.telegram.TelegramBotApi
import im.vector.app.features.imagepack.telegram.TelegramPackImporter
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Lists the image packs of the account (no room in [ImagePackListArgs]) or of one room: a tap opens
 * the pack's editor, the switch enables a room pack everywhere; the menu adds a pack or imports
 * pack archives.
 */
class ImagePackListFragment : Hilt_ImagePackListFragment<FragmentGenericRecyclerBinding>(), ImagePackListController.Listener {

    lateinit var repository: ImagePackRepository
    lateinit var controller: ImagePackListController
    lateinit var archiver: ImagePackArchiver
    lateinit var vectorPreferences: VectorPreferences
    lateinit var telegramBotApi: TelegramBotApi
    lateinit var telegramImporter: Provider<TelegramPackImporter>

    /**
     * Null when the fragment has no arguments; a null args or a null room id both mean the
     * account's packs.
     */
    private val listArgs: ImagePackListArgs?
        get() = arguments?.getParcelable(Mavericks.KEY_ARG)

    /**
     * The running list collection. load cancels it before starting another, so only one collector
     * writes controller.data.
     */
    private var loadJob: Job? = null

    /**
     * Registered at construction, because the Activity Result API needs launchers registered
     * before the fragment is created.
     */
    private val zipPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePackEditFragmentActivityResultCallback(this, 2))

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.listener = this
        controller.imagePackProvider = repository.imagePackProvider
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = controller.adapter
        // Tied to the view lifecycle and shown only while RESUMED, so the menu goes away with the
        // view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // A new pack is offered only in a room list, because the account has a single
                // pack.
                if (listArgs?.roomId != null) menu.add(0, MENU_NEW, 0, R.string.image_pack_new)
                menu.add(0, MENU_IMPORT, 1, R.string.image_pack_import)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                MENU_NEW -> {
                    // A new room pack is editable and has no name and no draft. Its state key is
                    // "pack_" plus the current millis in base 36, so 1000 ms would give "pack_rs".
                    openEditor(ImagePackEditArgs(listArgs?.roomId, newStateKey(), true, null, null))
                    true
                }
                MENU_IMPORT -> {
                    // Lets the user pick several zip documents at once.
                    zipPicker.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                            .setType("application/zip").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true))
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        load()
    }

    private fun load() {
        val roomId = listArgs?.roomId
        // With no active session nothing loads, and the list keeps its current data.
        val session = repository.activeSessionHolder.getSafeActiveSession() ?: return
        loadJob?.cancel()
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            if (roomId != null) {
                // If the room gives no flow, the coroutine ends and the list stays as it was.
                val upstream = ImagePackResolver.roomPacksFlow(session, roomId) ?: return@launch
                ImagePackRepositoryListDataLiveFlow(upstream, repository, roomId).collect { controller.data = it }
            } else {
                // The cached list shows at once, before the account data flow delivers anything.
                controller.data = repository.cachedSettingsData(session.myUserId)
                // The personal pack that the editor saved comes back with a later sync: the list reads again as it comes.
                session.accountDataService().getUserAccountDataEventsFlow(setOf(ImagePackProvider.ACCOUNT_PACK_TYPE)).distinctUntilChanged()
                        .collect { controller.data = repository.saveSettings(session.myUserId) }
            }
        }
    }

    /**
     * Only the account list reloads here, because a room list already follows its live flow. The
     * view check matters because load uses viewLifecycleOwner, which is unavailable without a
     * view.
     */
    override fun onResume() {
        super.onResume()
        // Packs may have changed in the editor.
        if (listArgs?.roomId == null && view != null) load()
    }

    /**
     * The account pack is always editable. A room pack is editable if the list data allows it;
     * otherwise the power-level check decides, and any failure of that check counts as not
     * editable.
     */
    override fun onPackClicked(pack: ImagePackData) {
        val canEdit = pack.roomId == null || controller.data?.canEdit == true ||
                runCatching { repository.canEditRoomPacks(pack.roomId) }.getOrDefault(false)
        openEditor(ImagePackEditArgs(pack.roomId, pack.stateKey, canEdit, pack.pack.displayName, null))
    }

    override fun onGlobalToggled(pack: ImagePackData, enabled: Boolean) {
        // The account pack has no room id and no global switch, so nothing is sent for it.
        val roomId = pack.roomId ?: return
        // Uses the fragment's scope, so the update still finishes if the view is destroyed;
        // isAdded keeps the error dialog off a detached fragment.
        lifecycleScope.launch {
            runCatching { repository.setGlobal(roomId, pack.stateKey, enabled) }.onFailure { if (isAdded) displayErrorDialog(it) }
        }
    }

    /** Reads each picked pack archive and opens it in the editor, to be saved in this list's room (or the account). */
    fun importZips(uris: List<Uri>) {
        lifecycleScope.launch {
            // Archives are read one after another. A failure on one shows an error and the loop
            // goes on with the next.
            uris.forEach { uri ->
                try {
                    val draft = archiver.extractDraft(uri)
                    openEditor(ImagePackEditArgs(listArgs?.roomId, newStateKey(), true, draft.displayName, draft))
                } catch (failure: Throwable) {
                    if (isAdded) displayErrorDialog(failure)
                }
            }
        }
    }

    private fun openEditor(args: ImagePackEditArgs) {
        startActivity(ImagePackEditActivity.newIntent(requireContext(), args))
    }

    /** The account has one pack; a room's new pack gets a state key of its own. */
    private fun newStateKey() = if (listArgs?.roomId == null) "" else "pack_" + System.currentTimeMillis().toString(36)

    override fun onDestroyView() {
        // The controller outlives the view, so the listener and the adapter are cleared to keep it
        // from calling into or holding the old view.
        controller.listener = null
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {
        private const val MENU_NEW = 1
        private const val MENU_IMPORT = 2
    }
}
