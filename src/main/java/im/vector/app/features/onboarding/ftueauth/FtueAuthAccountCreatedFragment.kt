package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentFtueAccountCreatedBinding

/** Tells that the account was made; the app then goes home. */
class FtueAuthAccountCreatedFragment : Hilt_FtueAuthAccountCreatedFragment<FragmentFtueAccountCreatedBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueAccountCreatedBinding.inflate(inflater, container, false)
}
