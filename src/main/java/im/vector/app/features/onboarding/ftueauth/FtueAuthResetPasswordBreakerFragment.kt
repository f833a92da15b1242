/*
 * Inflates the same mail-confirmation binding that FtueAuthResetPasswordMailConfirmationFragment
 * uses, but sets no listeners and, unlike that screen, never writes the address into the notice.
 */
package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginResetPasswordMailConfirmationBinding
import im.vector.app.features.themes.ThemeProvider
import javax.inject.Inject

/** Stops the password reset until the link of the e-mail is opened. */
class FtueAuthResetPasswordBreakerFragment : Hilt_FtueAuthResetPasswordBreakerFragment<FragmentLoginResetPasswordMailConfirmationBinding>() {
    @Inject lateinit var themeProvider: ThemeProvider

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginResetPasswordMailConfirmationBinding.inflate(inflater, container)
}
