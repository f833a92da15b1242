/*
 * Offers three ways to start a conversation, each a button that opens its own screen and then
 * closes the sheet.
 */
package im.vector.app.features.home.room.list.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import im.vector.app.databinding.BottomSheetNewChatBinding
import im.vector.app.features.createdirect.CreateDirectRoomActivity
import im.vector.app.features.navigation.Navigator
import im.vector.app.features.roomdirectory.RoomDirectoryActivity
import im.vector.app.features.roomdirectory.createroom.CreateRoomActivity

/**
 * What a new conversation can be: a chat with someone, a new room, or a public room to join.
 */
class NewChatBottomSheet : Hilt_NewChatBottomSheet<BottomSheetNewChatBinding>() {

    lateinit var navigator: Navigator

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetNewChatBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button maps to one activity: direct chat, room creation, or the room directory.
        views.newChatStartChat.setOnClickListener { open(CreateDirectRoomActivity::class.java) }
        views.newChatCreateRoom.setOnClickListener { open(CreateRoomActivity::class.java) }
        views.newChatExploreRooms.setOnClickListener { open(RoomDirectoryActivity::class.java) }
    }

    /**
     * Starts the chosen activity from the sheet's context and then dismisses the sheet, so the
     * sheet does not stay open behind the new screen.
     */
    private fun open(activity: Class<*>) {
        startActivity(Intent(requireContext(), activity))
        dismiss()
    }
}
