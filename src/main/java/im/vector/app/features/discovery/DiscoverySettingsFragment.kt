package im.vector.app.features.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.discovery.change.SetIdentityServerFragment
import im.vector.app.features.settings.VectorSettingsActivity
import im.voyage.app.R

/** The discovery settings: the identity server the account uses, or none; a tap opens the screen that changes it. */
class DiscoverySettingsFragment : VectorBaseFragment<FragmentGenericRecyclerBinding>() {

    private val viewModel: DiscoverySettingsViewModel by fragmentViewModel()
    private val adapter = IdentityServerAdapter {
        (requireActivity() as VectorSettingsActivity).pushFragment(SetIdentityServerFragment::class.java, null, R.anim.right_in, R.anim.fade_out)
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun invalidate() = withState(viewModel) { state ->
        adapter.identityServerUrl = state.identityServerUrl
        adapter.notifyDataSetChanged()
    }

    private class IdentityServerAdapter(private val onClick: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var identityServerUrl: String? = null

        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1)?.setText(R.string.settings_discovery_identity_server)
            holder.itemView.findViewById<TextView>(android.R.id.text2)?.text = identityServerUrl ?: "-"
            holder.itemView.setOnClickListener { onClick() }
        }
    }
}
