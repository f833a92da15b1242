package im.vector.app.features.matrixto

/**
 * Where a matrix.to link was opened from.
 */
enum class OriginOfMatrixTo {
    ROOM_LIST,

    /** A link that the app was asked to open from outside. */
    LINK,
}
