package im.vector.app.features.matrixto

import com.airbnb.mvrx.MavericksState

/** The matrix.to link being opened. */
data class MatrixToBottomSheetState(
        val deepLink: String = "",
) : MavericksState
