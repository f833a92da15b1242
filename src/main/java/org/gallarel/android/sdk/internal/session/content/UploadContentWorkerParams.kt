package org.gallarel.android.sdk.internal.session.content

import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoIdentifiers
import org.gallarel.android.sdk.internal.worker.SessionWorkerParams

/** The input of a media upload: the file, the local echoes waiting for it, and the gallery item it is. */
@JsonClass(generateAdapter = true)
data class UploadContentWorkerParams(
        override val sessionId: String,
        val localEchoIds: List<LocalEchoIdentifiers>,
        val attachment: ContentAttachmentData,
        val isEncrypted: Boolean,
        val compressBeforeSending: Boolean,
        /** The place of this file in a gallery event, null for a single media event. */
        val galleryItemIndex: Int? = null,
        /** The sizes of all the gallery's files, to report its progress as a whole. */
        val galleryItemSizes: List<Long>? = null,
        val sendAfterEventIds: List<String> = emptyList(),
        override val lastFailureMessage: String? = null
) : SessionWorkerParams
