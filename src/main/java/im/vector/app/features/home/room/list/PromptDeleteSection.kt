package im.vector.app.features.home.room.list

/** Deletes the custom section [tag] once the user confirmed. */
internal class PromptDeleteSection(private val fragment: RoomListFragment, private val tag: String) : () -> Unit {
    override fun invoke() = fragment.roomListViewModel.handle(RoomListAction.DeleteSection(tag))
}
