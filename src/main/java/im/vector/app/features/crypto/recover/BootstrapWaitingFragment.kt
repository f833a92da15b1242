/*
 * Shows the set-up in progress by copying the shared view model's latest progress text into the
 * status label.
 */
package im.vector.app.features.crypto.recover

import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentBootstrapWaitingBinding

/** The set-up at work, with what it is doing. */
class BootstrapWaitingFragment : Hilt_BootstrapWaitingFragment<FragmentBootstrapWaitingBinding>() {

    private val sharedViewModel: BootstrapSharedViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBootstrapWaitingBinding.inflate(inflater, container, false)

    override fun invalidate() = withState(sharedViewModel) { state ->
        state.initializationWaitingViewData?.let { views.bootstrapLoadingStatusText.text = it }
        Unit
    }
}
