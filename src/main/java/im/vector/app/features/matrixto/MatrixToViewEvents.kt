package im.vector.app.features.matrixto

/** What the matrix.to sheet opens once its view model is done. */
sealed class MatrixToViewEvents {
    data class OpenRoom(val roomId: String, val eventId: String?) : MatrixToViewEvents()
    data class OpenUser(val userId: String) : MatrixToViewEvents()
}
