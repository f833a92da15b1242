/*
 * Prefills the homeserver field and sends its text as a HomeServerChange. Any failure shows as the
 * field's error rather than as a dialog.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import im.vector.app.databinding.FragmentFtueServerSelectionCombinedBinding
import im.vector.app.features.onboarding.OnboardingAction

/** Picks the homeserver, offering the last one signed in to. */
class FtueAuthCombinedServerSelectionFragment : Hilt_FtueAuthCombinedServerSelectionFragment<FragmentFtueServerSelectionCombinedBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueServerSelectionCombinedBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = views.chooseServerInput.editText!!
        // Only an empty field is prefilled, so text already in it is kept. The first known server
        // is the one most recently signed in to.
        if (input.text.isEmpty()) viewModel.knownHomeServers().firstOrNull()?.let { input.setText(it) }
        views.chooseServerSubmit.setOnClickListener {
            views.chooseServerInput.error = null
            // The text goes as typed, and the view model rejects what it cannot turn into a
            // config.
            viewModel.handle(OnboardingAction.HomeServerChange(input.text.toString()))
        }
    }

    override fun onError(throwable: Throwable) {
        // localizedMessage may be null, which just clears the error.
        views.chooseServerInput.error = throwable.localizedMessage
    }
}
