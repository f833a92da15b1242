package im.vector.app.features.media

import java.io.File

/** Resolves the local copy of [data]'s media when invoked. */
internal fun ImageContentRenderer.localCopyProvider(data: ImageContentRenderer.Data): () -> File? = {
    localCopyOf(data)
}
