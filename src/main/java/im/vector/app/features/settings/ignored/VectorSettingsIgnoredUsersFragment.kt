/*
 * Shows the ignored user ids through IgnoredUsersController, which receives the whole state on
 * each change. Tapping a row opens a confirm dialog, and its OK sends the unignore action to the
 * view model. Failures come back as view events and open an error dialog. Success needs no
 * handling here, because the new list arrives through state.
 */
package im.vector.app.features.settings.ignored

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.voyage.app.R

/**
 * The users the account ignores; tapping one asks whether to stop ignoring them.
 */
class VectorSettingsIgnoredUsersFragment : Hilt_VectorSettingsIgnoredUsersFragment<FragmentGenericRecyclerBinding>() {

    /**
     * Must be set before onViewCreated runs, which reads it at once; reading a lateinit that was
     * never set throws.
     */
    lateinit var ignoredUsersController: IgnoredUsersController

    private val viewModel: IgnoredUsersViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.settings_ignored_users)
        // Set on each view creation, because onDestroyView clears it.
        ignoredUsersController.onUserIdClicked = { userId ->
            MaterialAlertDialogBuilder(requireContext())
                    .setMessage(getString(R.string.settings_unignore_user, userId))
                    .setPositiveButton(R.string.ok) { _, _ -> viewModel.handle(`IgnoredUsersAction$UnIgnore`(userId)) }
                    .setNegativeButton(R.string.action_cancel, null)
                    .show()
        }
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = ignoredUsersController.adapter
        viewModel.observeViewEvents { event ->
            if (event is `IgnoredUsersViewEvents$Failure`) displayErrorDialog(event.throwable)
        }
    }

    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        // Cleared along with the adapter, so the controller keeps no lambda that captures this
        // fragment once its view is gone.
        ignoredUsersController.onUserIdClicked = null
        super.onDestroyView()
    }

    /**
     * Each state change rebuilds the rows; an empty list gives the single "no ignored users" row.
     */
    override fun invalidate() = withState(viewModel) { state ->
        ignoredUsersController.setData(state)
    }
}
