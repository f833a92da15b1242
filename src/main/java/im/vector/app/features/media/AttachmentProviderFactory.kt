/*
 * Makes a new BaseAttachmentProvider for the full-screen viewer from a list of attachments. It
 * passes on the image renderer and the session held here.
 */
package im.vector.app.features.media

import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.redaction.preservation.PreservedAttachmentResolver
import org.gallarel.android.sdk.api.session.Session

/**
 * Makes the providers that feed the full-screen viewer.
 */
class AttachmentProviderFactory(
        private val imageContentRenderer: ImageContentRenderer,
        @Suppress("unused") private val vectorDateFormatter: VectorDateFormatter,
        @Suppress("unused") private val stringProvider: StringProvider,
        private val session: Session,
        @Suppress("unused") private val preservedAttachmentResolver: PreservedAttachmentResolver,
) {

    /**
     * Each call makes a fresh provider over the given list, which keeps its order; no provider is
     * reused between calls.
     */
    fun createProvider(attachments: List<AttachmentData>) = BaseAttachmentProvider(attachments, imageContentRenderer, session)
}
