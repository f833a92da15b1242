package im.vector.app.features.settings.useragent

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Cancels the running job and dismisses the dialog. Unless [keepOpen]
 * is set, the screen is popped as well.
 */
internal class UserAgentCancelListener(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val keepOpen: Boolean,
    private val fragment: VectorSettingsUserAgentFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Null when no job was started. Cancelling first stops the work before the dialog and the
        // screen go away.
        jobRef.element?.cancel()
        dialog.dismiss()
        if (!keepOpen) fragment.parentFragmentManager.popBackStack()
    }
}
