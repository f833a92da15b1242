package im.vector.app.features.matrixto

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.permalinks.PermalinkData
import org.gallarel.android.sdk.api.session.permalinks.PermalinkParser
import org.gallarel.android.sdk.api.util.MatrixItem

/** The matrix.to link being opened. */
data class MatrixToBottomSheetState(
        val deepLink: String = "",
        val linkType: PermalinkData = PermalinkParser.parse(deepLink),
        /** The user or room the link names, once found. */
        val matrixItem: Async<MatrixItem> = Uninitialized,
        val topic: String? = null,
        val memberCount: Int? = null,
        /** Whether the user is in the room the link names. */
        val isJoined: Boolean = false,
        /** The join that the card's button started. */
        val joinState: Async<String> = Uninitialized,
) : MavericksState {
    constructor(args: MatrixToBottomSheet.Args) : this(deepLink = args.matrixToLink)
}
