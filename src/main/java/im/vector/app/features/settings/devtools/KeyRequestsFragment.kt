/*
 * Presents a fixed menu of four rows. Three of the rows swap this fragment for a list fragment in
 * the same container and add the swap to the back stack. The fourth row opens the system
 * create-document picker. The picked Uri is sent to the view model as an ExportAudit action. The
 * view model answers with a SaveAudit event carrying the Uri and the text, and save writes that
 * text, then shows a toast or an error dialog.
 */
package im.vector.app.features.settings.devtools

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.settings.SettingsTextItem
import im.vector.lib.core.utils.timer.Clock
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The key-request dev tools: the outgoing and incoming requests, the key-sharing trail, and the
 * export of the audit to a file the user picks.
 */
class KeyRequestsFragment : Hilt_KeyRequestsFragment<FragmentGenericRecyclerBinding>() {

    /**
     * Supplies the suggested export name, for example epochMillis 12345 gives "audit-12345.txt".
     */
    lateinit var clock: Clock

    private val viewModel: KeyRequestViewModel by fragmentViewModel()

    /**
     * Registered as a property initializer so it exists before the fragment starts, which the
     * result API requires. A null Uri means the picker was dismissed, so nothing is sent.
     */
    private val exportAudit = registerForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri ->
        if (uri != null) viewModel.handle(`KeyRequestAction$ExportAudit`(uri))
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.devtools_key_requests)
        // The rows take no data, so this local controller is built once, by requestModelBuild
        // below, and never changes.
        val controller = object : EpoxyController() {
            override fun buildModels() {
                SettingsTextItem(getString(R.string.devtools_outgoing_key_requests), onClick = { open(OutgoingKeyRequestListFragment::class.java) }).id("outgoing").addTo(this)
                SettingsTextItem(getString(R.string.devtools_incoming_key_requests), onClick = { open(IncomingKeyRequestListFragment::class.java) }).id("incoming").addTo(this)
                SettingsTextItem(getString(R.string.devtools_gossiping_trail), onClick = { open(GossipingEventsPaperTrailFragment::class.java) }).id("trail").addTo(this)
                // The launch argument is only the file name suggested to the picker, and the user
                // can change it.
                SettingsTextItem(getString(R.string.devtools_export_audit), onClick = { exportAudit.launch("audit-${clock.epochMillis()}.txt") }).id("export").addTo(this)
            }
        }
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = controller.adapter
        controller.requestModelBuild()
        // Any event other than SaveAudit is ignored.
        viewModel.observeViewEvents { event ->
            if (event is `KeyRequestEvents$SaveAudit`) save(event.uri, event.raw)
        }
    }

    /**
     * Replaces whatever fills the container of this fragment's view, so the view's parent must be
     * a View with an id. The back-stack entry makes Back return to this menu.
     */
    private fun open(fragmentClass: Class<out Fragment>) {
        parentFragmentManager.beginTransaction()
                .replace((requireView().parent as View).id, fragmentClass, null)
                .addToBackStack(null)
                .commit()
    }

    private fun save(uri: Uri, raw: String) {
        val resolver = requireContext().contentResolver
        // The coroutine belongs to the view's lifecycle, so destroying the view cancels a pending
        // save.
        viewLifecycleOwner.lifecycleScope.launch {
            // The write runs off the main thread. runCatching turns any exception from opening or
            // writing into a failure, use closes the stream even when the write throws, and the
            // text is written as UTF-8.
            val result = runCatching { withContext(Dispatchers.IO) { resolver.openOutputStream(uri)?.use { it.write(raw.toByteArray()) } } }
            // On success a toast is shown; on failure the throwable goes to the error dialog.
            result.fold(
                    { Toast.makeText(requireContext(), R.string.devtools_audit_saved, Toast.LENGTH_SHORT).show() },
                    { displayErrorDialog(it) }
            )
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view is torn down.
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }
}
