/*
 * Asks for the existing key backup's recovery key or passphrase. Continue sends the text to the
 * bottom sheet's view model. The migration task decides which of the two it is.
 */
package im.vector.app.features.crypto.recover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.parentFragmentViewModel
import im.vector.app.core.resources.ColorProvider
import im.vector.app.databinding.FragmentBootstrapMigrateBackupBinding

/** The existing key backup's recovery key or passphrase. */
class BootstrapMigrateBackupFragment : Hilt_BootstrapMigrateBackupFragment<FragmentBootstrapMigrateBackupBinding>() {

    lateinit var colorProvider: ColorProvider

    /**
     * The view model of the parent bottom sheet.
     */
    private val sharedViewModel: BootstrapSharedViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBootstrapMigrateBackupBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bootstrapMigrateContinueButton.setOnClickListener {
            // The input is trimmed, so a key pasted with spaces or line breaks still passes the
            // format check. A passphrase that starts or ends with spaces is changed by the trim.
            sharedViewModel.handle(BootstrapActions.DoMigrateWithRecoveryKeyOrPassphrase(views.bootstrapMigrateEditText.text?.toString().orEmpty().trim()))
        }
    }
}
