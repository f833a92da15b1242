package im.vector.app.features.home.room.detail.timeline.readreceipts

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.date.DateFormatKind
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.features.home.AvatarRenderer
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The rows of the read receipts sheet, one per member in the given order. A member whose receipt
 * carries no name or avatar shows the ones the session knows for the user.
 */
class DisplayReadReceiptsController(
        private val dateFormatter: VectorDateFormatter,
        private val session: Session,
        private val avatarRenderer: AvatarRenderer,
) : TypedEpoxyController<DisplayReadReceiptsData>() {

    override fun buildModels(data: DisplayReadReceiptsData?) {
        data ?: return
        data.readReceipts.forEach { receipt ->
            val user = if (receipt.displayName == null || receipt.avatarUrl == null) session.userService().getUser(receipt.userId) else null
            DisplayReadReceiptItem().apply {
                id(receipt.userId)
                avatarRenderer = this@DisplayReadReceiptsController.avatarRenderer
                matrixItem = MatrixItem.UserItem(receipt.userId, receipt.displayName ?: user?.displayName, receipt.avatarUrl ?: user?.avatarUrl)
                timestamp = dateFormatter.format(receipt.timestamp, DateFormatKind.DEFAULT_DATE_AND_TIME)
                colorGeneration = data.colorGeneration
            }.addTo(this)
        }
    }
}
