/*
 * This is emote message content with an optional HTML body, read by a Moshi-generated adapter. The
 * overrides serve it through MessageContentWithFormattedBody.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

@JsonClass(generateAdapter = true)
data class MessageEmoteContent(
        @Json(name = "msgtype") @JvmField val msgType: String,
        @JvmField val body: String,
        @JvmField val format: String? = null,
        @Json(name = "formatted_body") @JvmField val formattedBody: String? = null,
        @Json(name = "m.relates_to") @JvmField val relatesTo: RelationDefaultContent? = null,
        @Json(name = "m.new_content") @JvmField val newContent: Map<String, Any>? = null
) : MessageContentWithFormattedBody {
    /**
     * Returns the HTML only when format equals MATRIX_HTML_FORMAT. With format
     * "org.matrix.custom.html" and formattedBody "<b>hi</b>", it yields "<b>hi</b>". With a null
     * or any other format, it yields null, even if formattedBody is set.
     */
    override val matrixFormattedBody: String? get() = formattedBody?.takeIf { format == MATRIX_HTML_FORMAT }

    override fun getMsgType(): String = msgType

    override fun getBody(): String = body

    override fun getRelatesTo(): RelationDefaultContent? = relatesTo

    override fun getNewContent(): Map<String, Any>? = newContent
}
