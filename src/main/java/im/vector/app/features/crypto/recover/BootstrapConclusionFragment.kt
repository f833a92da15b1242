/*
 * Shows the last step of the set-up. Continue sends Completed to the bottom sheet's view model.
 */
package im.vector.app.features.crypto.recover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.parentFragmentViewModel
import im.vector.app.core.resources.ColorProvider
import im.vector.app.databinding.FragmentBootstrapConclusionBinding

/** The set-up is done. */
class BootstrapConclusionFragment : Hilt_BootstrapConclusionFragment<FragmentBootstrapConclusionBinding>() {

    lateinit var colorProvider: ColorProvider

    /**
     * The view model of the parent bottom sheet.
     */
    private val sharedViewModel: BootstrapSharedViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBootstrapConclusionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bootstrapConclusionContinue.setOnClickListener { sharedViewModel.handle(BootstrapActions.Completed) }
    }
}
