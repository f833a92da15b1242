/*
 * Connects AccountDataCreateController's rows to the activity-scoped AccountDataViewModel. Tapping
 * the type or content row opens a text dialog filled with the current draft value, and OK sends
 * DraftTypeChange or DraftContentChange. The encrypt and save rows send their actions straight to
 * handle. View events decide what follows: a Failure shows an error dialog, and an UpdateSuccess
 * pops this fragment off the back stack. All three callbacks are cleared in onDestroyView.
 */
package im.vector.app.features.settings.devtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session

/**
 * Writes a new account data entry from its type and JSON content; the screen closes once it is
 * written.
 */
class AccountDataCreateFragment : Hilt_AccountDataCreateFragment<FragmentGenericRecyclerBinding>() {

    lateinit var epoxyController: AccountDataCreateController
    lateinit var session: Session

    /**
     * Activity-scoped, so this is the same instance the list screen uses, and the draft survives
     * leaving and reopening this screen while the activity lives.
     */
    private val viewModel: AccountDataViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.devtools_account_data_create)
        epoxyController.onAction = viewModel::handle
        // withState reads the draft at tap time, so the dialog opens with the latest value rather
        // than the one from when the callback was set.
        epoxyController.onEditType = {
            withState(viewModel) { state -> ask(R.string.devtools_account_data_type, state.draft.type) { viewModel.handle(AccountDataAction.DraftTypeChange(it)) } }
        }
        epoxyController.onEditContent = {
            withState(viewModel) { state -> ask(R.string.devtools_account_data_content, state.draft.content) { viewModel.handle(AccountDataAction.DraftContentChange(it)) } }
        }
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = epoxyController.adapter
        // Event types other than these two are ignored.
        viewModel.observeViewEvents { event ->
            when (event) {
                is AccountDataViewEvents.Failure -> displayErrorDialog(event.throwable)
                is AccountDataViewEvents.UpdateSuccess -> parentFragmentManager.popBackStack()
                else -> Unit
            }
        }
    }

    /**
     * Cancel closes the dialog without calling onValue. OK passes the text untrimmed, and an empty
     * field sends "".
     */
    private fun ask(title: Int, current: String, onValue: (String) -> Unit) {
        val input = EditText(requireContext()).apply { setText(current) }
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.ok) { _, _ -> onValue(input.text.toString()) }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    /**
     * Cleared before super, so the controller, which lives as long as the fragment, does not call
     * into a view model or dialogs through a destroyed view.
     */
    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        epoxyController.onAction = null
        epoxyController.onEditType = null
        epoxyController.onEditContent = null
        super.onDestroyView()
    }

    /**
     * Mavericks calls this on each state change, and setData rebuilds the rows from the current
     * draft.
     */
    override fun invalidate() = withState(viewModel) { state ->
        epoxyController.setData(state)
    }
}
