/*
 * Inflates the web sign-in layout and sets up nothing else: this class loads no page and sets no
 * listener.
 */
package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginWebBinding
import im.vector.app.core.di.ContextHelper
import im.vector.app.features.settings.useragent.UserAgentSpoofBuilder
import javax.inject.Inject

/** Shows the homeserver's own sign-in page. */
class FtueAuthWebFragment : Hilt_FtueAuthWebFragment<FragmentLoginWebBinding>() {
    @Inject lateinit var assetReader: ContextHelper
    @Inject lateinit var userAgentSpoofBuilder: UserAgentSpoofBuilder

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginWebBinding.inflate(inflater, container)
}
