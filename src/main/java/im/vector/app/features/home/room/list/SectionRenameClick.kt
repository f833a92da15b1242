package im.vector.app.features.home.room.list

import android.view.View
import im.voyage.app.R

internal class SectionRenameClick(
        private val fragment: RoomListFragment,
        private val tag: String,
        private val section: RoomsSection,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The dialog opens with the current section name (its header's, which a rename changes);
        // the tag says which section the prompt renames.
        val header = fragment.adapterInfosList.getOrNull(fragment.boundSections.indexOf(section))?.sectionHeaderAdapter
        showNameDialog(
                fragment.requireContext(),
                R.string.room_section_rename,
                header?.roomsSectionData?.title ?: section.sectionName,
                PromptRenameSection(fragment, tag)
        )
    }
}
