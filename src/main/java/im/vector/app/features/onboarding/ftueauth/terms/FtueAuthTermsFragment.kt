/*
 * Shows the homeserver's policies as a list of checkboxes and lets registration go on only when
 * every one is ticked. newInstance flattens the policies map into two parallel lists, names and
 * urls, and stores them in the arguments. PoliciesAdapter draws one row per index and records
 * ticks in accepted. updateWithState enables submit from accepted's size, and submit sends
 * AcceptTerms.
 */
package im.vector.app.features.onboarding.ftueauth.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.databinding.FragmentFtueLoginTermsBinding
import im.vector.app.features.onboarding.OnboardingAction
import im.vector.app.features.onboarding.OnboardingViewState
import im.vector.app.features.onboarding.RegisterAction
import im.voyage.app.R

/**
 * The terms stage of registration: the server's policies, each to tick; once all are ticked the
 * user accepts them and registration goes on.
 */
class FtueAuthTermsFragment : Hilt_FtueAuthTermsFragment<FragmentFtueLoginTermsBinding>() {

    /**
     * Read lazily from the arguments that newInstance sets; a missing key gives an empty list.
     */
    private val names by lazy { requireArguments().getStringArrayList(ARG_NAMES).orEmpty() }
    /**
     * Built from the same localized list as names, so both have the same length and share indexes.
     */
    private val urls by lazy { requireArguments().getStringArrayList(ARG_URLS).orEmpty() }
    /**
     * Holds positions, not names. As a fragment field it outlives the view, which onViewCreated
     * rebuilds.
     */
    private val accepted = mutableSetOf<Int>()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueLoginTermsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.loginTermsPolicyList.layoutManager = LinearLayoutManager(requireContext())
        // A new adapter is made each time the view is created.
        views.loginTermsPolicyList.adapter = PoliciesAdapter()
        views.termsSubmit.setOnClickListener { viewModel.handle(OnboardingAction.PostRegisterAction(RegisterAction.AcceptTerms)) }
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view goes, so the list holds no link to this inner
        // adapter.
        views.loginTermsPolicyList.adapter = null
        super.onDestroyView()
    }

    override fun updateWithState(state: OnboardingViewState) {
        views.termsHeaderSubtitle.text = getString(R.string.ftue_auth_terms_subtitle, state.selectedHomeserver.userFacingUrl)
        // Submit is enabled only when nothing is loading and every position is ticked. With zero
        // policies, 0 == 0, so it is enabled at once.
        views.termsSubmit.isEnabled = !state.isLoading && accepted.size == names.size
    }

    /** One row a policy: a box to tick, with its name and address. */
    private inner class PoliciesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One row per name; urls[position] relies on both lists having equal sizes.
         */
        override fun getItemCount() = names.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The row is a bare CheckBox made in code, with no layout file, set to full width.
            val box = CheckBox(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // ViewHolder is abstract, so an empty anonymous subclass wraps the box.
            return object : RecyclerView.ViewHolder(box) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val box = holder.itemView as CheckBox
            // The listener is removed before isChecked is set. Otherwise, on a recycled box, the
            // old listener would fire and change accepted for another position.
            box.setOnCheckedChangeListener(null)
            box.text = "${names[position]}\n${urls[position]}"
            // Recycled boxes keep their old tick, so the tick is restored from accepted.
            box.isChecked = position in accepted
            box.setOnCheckedChangeListener { _, checked ->
                if (checked) accepted += position else accepted -= position
                // Calls invalidate after every tick change; accepted feeds the submit check in
                // updateWithState.
                invalidate()
            }
        }
    }

    companion object {
        /**
         * Argument key for the policy names.
         */
        private const val ARG_NAMES = "ARG_NAMES"
        /**
         * Argument key for the policy addresses, matching names by index.
         */
        private const val ARG_URLS = "ARG_URLS"

        /**
         * The screen for [policies] as the terms stage lists them: each policy's version and, per
         * language, its name and address; the English ones when there are, else the first.
         */
        fun newInstance(policies: Map<*, *>): FtueAuthTermsFragment {
            // Any policy that is not a map, or has no map-valued language entry, is dropped. For
            // example, with version "1.0", fr {name A, url x} and en {name B, url y}, the version
            // is filtered out and en is chosen, giving name B and url y.
            val localized = policies.values.mapNotNull { policy ->
                val languages = (policy as? Map<*, *>)?.filterValues { it is Map<*, *> } ?: return@mapNotNull null
                (languages["en"] ?: languages.values.firstOrNull()) as? Map<*, *>
            }
            return FtueAuthTermsFragment().apply {
                // A missing name or url becomes an empty string, so one row is still listed for
                // that policy.
                arguments = bundleOf(
                        ARG_NAMES to ArrayList(localized.map { it["name"]?.toString().orEmpty() }),
                        ARG_URLS to ArrayList(localized.map { it["url"]?.toString().orEmpty() }),
                )
            }
        }
    }
}
