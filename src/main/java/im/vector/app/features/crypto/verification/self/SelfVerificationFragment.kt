/*
 * Hosts the self-verification screen. The injected controller renders each state of the
 * fragment-scoped view model as rows, and the controller's clicks come back here as listener
 * calls. Cancel and the SAS answers become view-model actions, while Done only leaves the screen.
 */
package im.vector.app.features.crypto.verification.self

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.BottomSheetVerificationChildFragmentBinding
import javax.inject.Inject

/** Verifies this device with another of the user's own devices. */
class SelfVerificationFragment : Hilt_SelfVerificationFragment<BottomSheetVerificationChildFragmentBinding>(), SelfVerificationController.Listener {

    @Inject lateinit var controller: SelfVerificationController

    private val viewModel: SelfVerificationViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetVerificationChildFragmentBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener and adapter are set up with the view and cleared again in onDestroyView.
        controller.listener = this
        views.bottomSheetVerificationRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.bottomSheetVerificationRecyclerView.adapter = controller.adapter
    }

    override fun onDestroyView() {
        // Clearing these before super unhooks the controller from a view that is going away.
        views.bottomSheetVerificationRecyclerView.adapter = null
        controller.listener = null
        super.onDestroyView()
    }

    /**
     * Each state change hands the whole state to the controller, which rebuilds its rows.
     */
    override fun invalidate() = withState(viewModel) { state ->
        controller.setData(state)
    }

    override fun onClickCancel() {
        viewModel.handle(`UserAction$ConfirmCancel`.INSTANCE)
    }

    override fun onClickSasMatch() {
        viewModel.handle(`UserAction$SasMatch`.INSTANCE)
    }

    override fun onClickSasMismatch() {
        viewModel.handle(`UserAction$SasMismatch`.INSTANCE)
    }

    override fun onClickDone() {
        // Only pops the back stack; nothing is sent to the view model.
        parentFragmentManager.popBackStack()
    }
}
