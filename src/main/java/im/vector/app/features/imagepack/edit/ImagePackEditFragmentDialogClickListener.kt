/*
 * Routes pack editor dialog clicks by classId. 0 deletes the pack, 1 cancels a running export, 2
 * saves, 3 cancels picking and closes the activity, and any other value sets the pack usage from
 * the chosen item.
 */
package im.vector.app.features.imagepack.edit

import android.content.DialogInterface
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal class ImagePackEditFragmentDialogClickListener(
        private val fragment: ImagePackEditFragment,
        private val classId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> {
                // Runs in lifecycleScope, so the delete is cancelled if the fragment's lifecycle
                // is destroyed.
                fragment.lifecycleScope.launch { DeletePackAction(fragment)() }
            }
            1 -> {
                fragment.exportJob?.cancel()
            }
            2 -> {
                fragment.save(true)
            }
            3 -> {
                fragment.pickJob?.cancel()
                fragment.activity?.finish()
            }
            else -> {
                // Item 0 means emoticon, item 1 means sticker, and any other index clears the
                // usage to null.
                fragment.editViewModel.packUsage = when (which) {
                    0 -> listOf("emoticon")
                    1 -> listOf("sticker")
                    else -> null
                }
                // Editable state and the list are refreshed before dismissing, so the new usage
                // shows at once.
                fragment.applyEditable()
                fragment.refresh()
                dialog.dismiss()
            }
        }
    }
}
