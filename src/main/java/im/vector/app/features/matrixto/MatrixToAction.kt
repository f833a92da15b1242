package im.vector.app.features.matrixto

/** What the matrix.to sheet asks of its view model. */
sealed class MatrixToAction {
    /** The card's button: join the room (or open it when joined), or open the user's profile. */
    object MainButton : MatrixToAction()
}
