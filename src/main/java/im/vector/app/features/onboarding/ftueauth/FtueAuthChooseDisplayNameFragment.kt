/*
 * Inflates the display name layout, then disables submit and attaches a DisplayNameTextWatcher to
 * the name field, handing it this fragment.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import im.vector.app.core.extensions.DisplayNameTextWatcher
import im.vector.app.databinding.FragmentFtueDisplayNameBinding

/** Offers a display name after registration; submit stays off until one is typed. */
class FtueAuthChooseDisplayNameFragment : Hilt_FtueAuthChooseDisplayNameFragment<FragmentFtueDisplayNameBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueDisplayNameBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.displayNameSubmit.isEnabled = false
        // The input layout must wrap an EditText, or the !! throws. The watcher is added only
        // after submit has been disabled.
        views.displayNameInput.editText!!.addTextChangedListener(DisplayNameTextWatcher(this))
    }
}
