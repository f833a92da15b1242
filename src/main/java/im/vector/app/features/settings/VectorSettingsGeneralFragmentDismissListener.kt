/*
 * Hides the soft keyboard through the given view group whenever the dialog it is attached to is
 * dismissed.
 */
package im.vector.app.features.settings

import android.content.DialogInterface
import android.view.ViewGroup
import im.vector.app.core.extensions.hideKeyboard

class VectorSettingsGeneralFragmentDismissListener(private val group: ViewGroup) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        group.hideKeyboard()
    }
}
