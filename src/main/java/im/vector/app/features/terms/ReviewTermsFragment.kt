/*
 * Shows the service's policies as check boxes and hands each tick to the view model, whose state
 * holds the list. invalidate rebuilds the rows from that state and enables the submit button.
 * Submitting sends Accept, and the view model answers with a view event: Success closes the host
 * activity with RESULT_OK, and Failure opens an error dialog.
 */
package im.vector.app.features.terms

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.databinding.FragmentLoginTermsBinding
import im.voyage.app.R

/**
 * The policies of a service, each to tick, those accepted before already ticked; once all are,
 * the user accepts them and the screen closes with RESULT_OK.
 */
class ReviewTermsFragment : VectorBaseFragment<FragmentLoginTermsBinding>() {

    /**
     * Scoped to this fragment. Mavericks builds its first state from the fragment arguments, which
     * the activity fills with ServiceTermsArgs, through the state's one-argument constructor.
     */
    private val viewModel: ReviewTermsViewModel by fragmentViewModel()
    private val adapter = PoliciesAdapter()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginTermsBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.review_terms_title)
        // The notice names the service's base URL, read once because the arguments never change.
        withState(viewModel) { view.findViewById<TextView>(R.id.loginTermsNotice)!!.text = getString(R.string.review_terms_notice, it.termsArgs.baseURL) }
        views.loginTermsPolicyList.layoutManager = LinearLayoutManager(requireContext())
        views.loginTermsPolicyList.adapter = adapter
        views.loginTermsSubmit.setOnClickListener { viewModel.handle(ReviewTermsAction.Accept) }
        viewModel.observeViewEvents { event ->
            when (event) {
                ReviewTermsViewEvents.Success -> requireActivity().run {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is ReviewTermsViewEvents.Failure -> displayErrorDialog(event.throwable)
            }
        }
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached here to keep
        // no hold on the destroyed list.
        views.loginTermsPolicyList.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        adapter.terms = state.termsList().orEmpty()
        adapter.notifyDataSetChanged()
        (state.termsList as? Fail)?.let { showErrorInSnackbar(it.error) }
        // Enabled only when no acceptance is running and every listed term is ticked; an empty
        // list keeps it off, and so do two ticks out of three terms.
        views.loginTermsSubmit.isEnabled = state.acceptingTerms !is Loading && adapter.terms.isNotEmpty() && adapter.terms.all { it.accepted }
    }

    /** One row a policy: a box to tick, with its name and address. */
    private inner class PoliciesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var terms: List<Term> = emptyList()

        override fun getItemCount() = terms.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val box = CheckBox(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(box) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val term = terms[position]
            val box = holder.itemView as CheckBox
            // Cleared before the box is set, because a recycled box still carries its previous
            // term's listener, and setting isChecked would send that term's url with the new
            // value.
            box.setOnCheckedChangeListener(null)
            box.text = "${term.name}\n${term.url}"
            box.isChecked = term.accepted
            // Captures this row's url, so a tick marks only the matching term in the state.
            box.setOnCheckedChangeListener { _, checked -> viewModel.handle(ReviewTermsAction.MarkTermAsAccepted(term.url, checked)) }
        }
    }
}
