/*
 * This is audio message content, read and written as JSON by a Moshi-generated adapter. Beside the
 * shared message fields, it carries audio info, a plain "url" or an encrypted "file", a waveform
 * and a voice marker under prefixed keys, and an optional caption format and HTML body. The
 * overrides expose these through MessageWithAttachmentContent, so code that handles any attachment
 * reads them the same way.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

/**
 * msgType and body are non-null with no default, so the generated adapter fails on any content
 * that lacks either key.
 */
@JsonClass(generateAdapter = true)
data class MessageAudioContent(
        @Json(name = "msgtype") @JvmField val msgType: String,
        @JvmField val body: String,
        @Json(name = "info") @JvmField val audioInfo: AudioInfo? = null,
        @JvmField val url: String? = null,
        @Json(name = "m.relates_to") @JvmField val relatesTo: RelationDefaultContent? = null,
        @Json(name = "m.new_content") @JvmField val newContent: Map<String, Any>? = null,
        @Json(name = "file") @JvmField val encryptedFileInfo: EncryptedFileInfo? = null,
        @Json(name = "org.gallarel.msc1767.audio") @JvmField val audioWaveformInfo: AudioWaveformInfo? = null,
        @Json(name = "org.gallarel.msc3245.voice") @JvmField val voiceMessageIndicator: Map<String, Any>? = null,
        @JvmField val filename: String? = null,
        @JvmField val format: String? = null,
        @Json(name = "formatted_body") @JvmField val formattedBody: String? = null,
        @Json(name = "m.mentions") @JvmField val mentions: Mentions? = null
) : MessageWithAttachmentContent {
    override fun getMsgType(): String = msgType

    override fun getBody(): String = body

    override fun getRelatesTo(): RelationDefaultContent? = relatesTo

    override fun getNewContent(): Map<String, Any>? = newContent

    override fun getEncryptedFileInfo(): EncryptedFileInfo? = encryptedFileInfo

    override fun getFilename(): String? = filename

    /**
     * The MIME type lives inside the nested AudioInfo, so this is null whenever "info" is absent,
     * even for a valid audio.
     */
    override fun getMimeType(): String? = audioInfo?.mimeType

    override fun getUrl(): String? = url
}
