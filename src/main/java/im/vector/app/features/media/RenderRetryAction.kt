package im.vector.app.features.media

import android.widget.ImageView

/** A no-arg re-render of this [ImageContentRenderer.Data] into [imageView], forcing a reload. */
internal class RenderRetryAction(
        private val renderer: ImageContentRenderer,
        private val data: ImageContentRenderer.Data,
        private val imageView: ImageView,
        private val width: Int,
        private val height: Int
) : () -> Unit {
    override fun invoke() {
        // Width and height are fixed when the action is built, so a retry reuses them even if the
        // view has since been resized.
        renderer.render(data, imageView, width, height, forceReload = true)
    }
}
