/*
 * Builds a plain list of rows from the view model's state on each invalidate: the identity server
 * row, then one row per ThreePid when a server is set. The sharing map, keyed by the ThreePid's
 * value, drives each row's status and what a tap does: a missing entry or a known true or false
 * opens a dialog to share or stop sharing, and an entry holding null means a share in progress,
 * which a tap continues. Errors arrive as view events and open an error dialog, and a refresh is
 * asked for whenever the fragment resumes.
 */
package im.vector.app.features.discovery

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.discovery.change.SetIdentityServerFragment
import im.vector.app.features.settings.VectorSettingsActivity
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.identity.ThreePid
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`

/**
 * The discovery settings: the identity server the account uses, or none (a tap opens the screen
 * that changes it), then each of the account's addresses and phone numbers, which a tap shares
 * through that server or stops sharing; a shared one goes on once its validation is followed.
 */
class DiscoverySettingsFragment : VectorBaseFragment<FragmentGenericRecyclerBinding>() {

    val viewModel: DiscoverySettingsViewModel by fragmentViewModel()
    /**
     * Created with the fragment and reattached when the view is recreated; invalidate replaces its
     * rows.
     */
    private val adapter = RowsAdapter()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = adapter
        viewModel.observeViewEvents { displayErrorDialog(it) }
    }

    override fun onResume() {
        super.onResume()
        // Asks for a refresh on every return to the foreground, such as coming back from the
        // identity server screen that the first row pushes.
        viewModel.refresh()
    }

    /**
     * With no server, takeIf gives null and orEmpty an empty list, so only the server row, showing
     * "-", is listed.
     */
    override fun invalidate() = withState(viewModel) { state ->
        adapter.rows = listOf(Row(getString(R.string.settings_discovery_identity_server), state.identityServerUrl ?: "-") {
            (requireActivity() as VectorSettingsActivity).pushFragment(SetIdentityServerFragment::class.java, null, R.anim.right_in, R.anim.fade_out)
        }) + state.threePids.takeIf { state.identityServerUrl != null }.orEmpty().map { threePid ->
            val sharing = state.sharing[threePid.value]
            // For example an email whose value maps to null gives the email pending text, one
            // mapped to true gives shared, and one with no entry at all gives tap to share.
            val status = when {
                threePid.value !in state.sharing -> R.string.settings_discovery_tap_to_share
                sharing == true -> R.string.settings_discovery_shared
                sharing == false -> R.string.settings_discovery_not_shared
                threePid is `ThreePid$Email` -> R.string.settings_discovery_email_pending
                else -> R.string.settings_discovery_msisdn_pending
            }
            // Only a pending entry, present but null, continues the validation; every other case,
            // shared and not shared included, opens the share dialog.
            Row(threePid.value, getString(status)) { if (sharing == null && threePid.value in state.sharing) continueSharing(threePid) else askSharing(threePid) }
        }
        // The whole rows list was replaced, so every item is rebound.
        adapter.notifyDataSetChanged()
    }

    private fun askSharing(threePid: ThreePid) {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(threePid.value)
                .setPositiveButton(R.string.settings_discovery_share) { _, _ -> viewModel.share(threePid) }
                .setNeutralButton(R.string.settings_discovery_stop_sharing) { _, _ -> viewModel.stopSharing(threePid) }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    private fun continueSharing(threePid: ThreePid) {
        // An email goes on with no code; any other ThreePid asks for a numeric code, trimmed
        // before it is passed on.
        if (threePid is `ThreePid$Email`) return viewModel.continueSharing(threePid, null)
        val code = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(threePid.value)
                .setView(code)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.continueSharing(threePid, code.text.toString().trim()) }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    private class Row(val title: String, val description: String, val onClick: () -> Unit)

    private class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Row> = emptyList()

        override fun getItemCount() = rows.size

        /**
         * RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the platform
         * two-line item gives text1 for the title and text2 for the description.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1)?.text = rows[position].title
            holder.itemView.findViewById<TextView>(android.R.id.text2)?.text = rows[position].description
            // position is captured at bind time; notifyDataSetChanged rebinds each holder, so it
            // matches the current rows.
            holder.itemView.setOnClickListener { rows[position].onClick() }
        }
    }
}
