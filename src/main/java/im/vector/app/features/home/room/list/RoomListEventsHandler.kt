/*
 * Routes each room list view event to the fragment: a loading dialog, an error snackbar, opening a
 * room or a link bottom sheet. On section events it also tears down and rebuilds the per-section
 * UI, or relabels section headers.
 */
package im.vector.app.features.home.room.list

import im.vector.app.features.matrixto.OriginOfMatrixTo

internal class RoomListEventsHandler(private val fragment: RoomListFragment) : (RoomListViewEvents) -> Unit {
    override fun invoke(event: RoomListViewEvents) {
        when (event) {
            is RoomListViewEvents.Loading -> fragment.showLoadingDialog(null)
            is RoomListViewEvents.Failure -> fragment.showErrorInSnackbar(event.throwable)
            is RoomListViewEvents.SelectRoom -> {
                val isInviteAlreadyAccepted = event.isInviteAlreadyAccepted
                fragment.navigator.openRoom(
                    fragment.requireActivity(),
                    event.roomSummary.roomId,
                    isInviteAlreadyAccepted = isInviteAlreadyAccepted,
                )
            }
            is RoomListViewEvents.Done -> Unit
            is RoomListViewEvents.NavigateToMxToBottomSheet -> {
                fragment.navigator.openMatrixToBottomSheet(fragment.requireActivity(), event.link, OriginOfMatrixTo.ROOM_LIST)
            }
            is RoomListViewEvents.SectionsRebuilt -> {
                // remove all adapters
                val oldAdapters = fragment.adapterInfosList
                // Both are the fragment's own mutable lists, so the clear() calls below empty them
                // in place rather than swapping in new lists.
                val oldSections = fragment.itemCountJobs
                // Only observers registered with the view lifecycle owner are removed; the
                // sections are dropped from boundSections right after.
                fragment.boundSections.forEach { section ->
                    section.livePages?.removeObservers(fragment.viewLifecycleOwner)
                    section.liveSuggested?.removeObservers(fragment.viewLifecycleOwner)
                    section.notificationCount.removeObservers(fragment.viewLifecycleOwner)
                    section.isExpanded.removeObservers(fragment.viewLifecycleOwner)
                }
                fragment.boundSections = emptyList()
                // Cancelling the item count jobs stops old sections from pushing counts into
                // header adapters that are about to be discarded.
                oldSections.forEach {
                    it.cancel()
                }

                oldSections.clear()
                // Detaching the listener keeps discarded controllers from calling back into the
                // fragment after the rebuild.
                oldAdapters.forEach {
                    it.contentEpoxyController.removeModelBuildListener(fragment.modelBuildListener)
                }
                oldAdapters.clear()
                fragment.buildSectionAdapters(true)
            }
            is RoomListViewEvents.SectionsRenamed -> {
                // Sections and adapter infos are paired by index. A section with no customTag, or
                // with no new name for its tag, is skipped, and getOrNull ignores an index with no
                // adapter info.
                fragment.boundSections.forEachIndexed { index, roomsSection ->
                    val tag = roomsSection.customTag ?: return@forEachIndexed
                    val name = event.names[tag] ?: return@forEachIndexed
                    fragment.adapterInfosList.getOrNull(index)?.sectionHeaderAdapter?.updateSection(SectionRenamer(name))
                }
            }
        }
    }
}
