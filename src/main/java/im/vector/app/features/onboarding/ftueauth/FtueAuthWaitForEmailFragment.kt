package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentFtueWaitForEmailVerificationBinding
import im.vector.app.features.themes.ThemeProvider
import javax.inject.Inject

/** Waits for the registration address to be confirmed, a stage registration here does not ask for. */
class FtueAuthWaitForEmailFragment : Hilt_FtueAuthWaitForEmailFragment<FragmentFtueWaitForEmailVerificationBinding>() {
    @Inject lateinit var themeProvider: ThemeProvider

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueWaitForEmailVerificationBinding.inflate(inflater, container, false)
}
