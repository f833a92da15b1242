package im.vector.app.features.html

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.style.URLSpan
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.home.AvatarRenderer
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * Turns the links to users and rooms in the rendered text of a room's message into pills.
 */
class PillsPostProcessor(
        private val roomId: String?,
        private val context: Context,
        private val avatarRenderer: AvatarRenderer,
        private val activeSessionHolder: ActiveSessionHolder,
        private val pillItemResolver: PillItemResolver,
) : EventHtmlRenderer.PostProcessor {

    interface Factory {
        fun create(roomId: String?): PillsPostProcessor
    }

    /** Each link to a user, room or alias becomes a pill over the link's text; the link stays on the pill. */
    override fun afterRender(renderedText: Spannable) {
        val text = renderedText as? Editable ?: return
        text.getSpans(0, text.length, URLSpan::class.java)
                .sortedByDescending { text.getSpanStart(it) }
                .forEach { link ->
                    val start = text.getSpanStart(link)
                    val end = text.getSpanEnd(link)
                    val matrixItem = matrixItemOf(link.url) ?: return@forEach
                    if (start >= end) return@forEach
                    val linkText = text.substring(start, end)
                    text.removeSpan(link)
                    text.setPillSpan(PillImageSpan(context, matrixItem, linkText), start, end)
                    text.setSpan(link, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
    }

    /** The user, room or alias that a permalink (`https://matrix.to/#/<id>`) points to; null for any other link. */
    private fun matrixItemOf(url: String): MatrixItem? {
        val id = Uri.decode(url.substringAfter(PERMALINK_PREFIX, "").substringBefore('?').substringBefore('/'))
        return when (id.firstOrNull()) {
            '@' -> MatrixItem.UserItem(id, roomId?.let { activeSessionHolder.getSafeActiveSession()?.getRoom(it) }
                    ?.membershipService()?.getRoomMember(id)?.displayName)
            '!' -> MatrixItem.RoomItem(id)
            '#' -> MatrixItem.RoomAliasItem(id)
            else -> null
        }
    }

    private companion object {
        const val PERMALINK_PREFIX = "matrix.to/#/"
    }
}
