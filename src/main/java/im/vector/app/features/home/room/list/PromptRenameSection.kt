package im.vector.app.features.home.room.list

/** Gives the custom section [tag] the name the user typed; a blank name changes nothing. */
internal class PromptRenameSection(private val fragment: RoomListFragment, private val tag: String) : (String) -> Unit {
    override fun invoke(name: String) {
        if (name.isNotBlank()) fragment.roomListViewModel.handle(RoomListAction.RenameSection(tag, name.trim()))
    }
}
