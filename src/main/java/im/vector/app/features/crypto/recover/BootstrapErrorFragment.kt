/*
 * Shows the Error step's message and a retry button. invalidate reads the text from the state, and
 * Retry goes to the bottom sheet's view model.
 */
package im.vector.app.features.crypto.recover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentBootstrapErrorBinding

/** What went wrong, with a retry. */
class BootstrapErrorFragment : Hilt_BootstrapErrorFragment<FragmentBootstrapErrorBinding>() {

    /**
     * The view model of the parent bottom sheet.
     */
    private val sharedViewModel: BootstrapSharedViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBootstrapErrorBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bootstrapRetryButton.setOnClickListener { sharedViewModel.handle(BootstrapActions.Retry) }
    }

    /**
     * The text changes only in the Error step. In any other step the shown text stays as it was.
     */
    override fun invalidate() = withState(sharedViewModel) { state ->
        (state.step as? BootstrapStep.Error)?.let { views.bootstrapDescriptionText.text = it.error }
        // Makes the lambda return Unit, because invalidate returns Unit.
        Unit
    }
}
