/*
 * Click handler for deleting a section. It builds a confirmation dialog titled with the delete
 * prompt, adds a warning when the section still has rooms, and removes the section by tag only
 * when the user confirms.
 */
package im.vector.app.features.home.room.list

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.voyage.app.R

internal class SectionDeleteClick(
        private val fragment: RoomListFragment,
        private val tag: String,
        private val section: RoomsSection,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // A section that still holds rooms gets an extra warning
        val lp = section.livePages?.value
        // A null pages holder or a null value counts as empty, so no warning is shown.
        val empty = lp?.isEmpty() ?: true
        val onRemove = PromptDeleteSection(fragment, tag)
        val builder = MaterialAlertDialogBuilder(fragment.requireContext())
        builder.setTitle(R.string.room_section_delete_prompt)
        if (!empty) {
            builder.setMessage(R.string.room_section_delete_warning)
        }
        // PromptDeleteSection runs only from the positive button. Cancel just dismisses the
        // dialog.
        builder.setPositiveButton(R.string.action_remove) { _, _ -> onRemove() }
        builder.setNegativeButton(R.string.action_cancel, null)
        builder.show()
    }
}
