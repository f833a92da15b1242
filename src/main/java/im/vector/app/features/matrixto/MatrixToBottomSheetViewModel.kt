package im.vector.app.features.matrixto

import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Opens a matrix.to link: the user, room or space it names.
 */
class MatrixToBottomSheetViewModel(
        initialState: MatrixToBottomSheetState,
        @Suppress("unused") private val session: Session,
        @Suppress("unused") private val errorFormatter: DefaultErrorFormatter,
) : VectorViewModel<MatrixToBottomSheetState, Nothing, Nothing>(initialState)
