/*
 * Each object names one sub-screen that a room profile screen can ask RoomProfileActivity to open.
 * Each one except OpenImagePacks maps to a fragment shown in the activity; OpenImagePacks goes to
 * the navigator.
 */
package im.vector.app.features.roomprofile

/**
 * The sub-screens of the room profile that its screens ask the activity to open.
 */
sealed class RoomProfileSharedAction {
    object OpenRoomSettings : RoomProfileSharedAction()
    object OpenRoomAliasesSettings : RoomProfileSharedAction()
    object OpenRoomPermissionsSettings : RoomProfileSharedAction()
    object OpenRoomUploads : RoomProfileSharedAction()
    object OpenRoomMembers : RoomProfileSharedAction()
    object OpenBannedRoomMembers : RoomProfileSharedAction()
    object OpenRoomNotificationSettings : RoomProfileSharedAction()
    object OpenRoomPersonalization : RoomProfileSharedAction()
    object OpenRoomPinnedMessages : RoomProfileSharedAction()
    object OpenRoomAcl : RoomProfileSharedAction()
    object OpenImagePacks : RoomProfileSharedAction()
}
