package im.vector.app.features.media

import java.io.File

/** Resolves this [ImageContentRenderer.Data] to its local copy. */
internal class ResolveUrlAction(
        private val renderer: ImageContentRenderer,
        private val data: ImageContentRenderer.Data
) : () -> File? {
    /**
     * The lookup runs each time this is invoked, not when the action is built.
     */
    override fun invoke(): File? = renderer.localCopyOf(data)
}
