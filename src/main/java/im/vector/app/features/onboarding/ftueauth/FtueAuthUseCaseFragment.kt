/*
 * Inflates the use-case layout only. No listeners or state handling are set here, so this class
 * sends no answer to viewModel.
 */
package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentFtueAuthUseCaseBinding
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.themes.ThemeProvider
import javax.inject.Inject

/** Asks what the account is for, a question registration here skips. */
class FtueAuthUseCaseFragment : Hilt_FtueAuthUseCaseFragment<FragmentFtueAuthUseCaseBinding>() {
    @Inject lateinit var themeProvider: ThemeProvider
    @Inject lateinit var vectorFeatures: StatelessDependency

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueAuthUseCaseBinding.inflate(inflater, container, false)
}
