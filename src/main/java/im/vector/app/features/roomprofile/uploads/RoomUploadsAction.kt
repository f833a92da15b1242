package im.vector.app.features.roomprofile.uploads

/** What the uploads tabs ask of [RoomUploadsViewModel]. */
sealed interface RoomUploadsAction {
    /** The list reached its end: load the next, older page. */
    object LoadMore : RoomUploadsAction

    /** Loading failed: try the same page again. */
    object Retry : RoomUploadsAction
}
