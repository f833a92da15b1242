package im.vector.app.features.media

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.Transformation

/** Runs [ImageContentRenderer.render] again with the same arguments and its sixth flag set. */
internal fun ImageContentRenderer.ImageContentRendererRenderCallback(
        data: ImageContentRenderer.Data,
        mode: ImageContentRenderer.Mode,
        imageView: ImageView,
        cornerTransformation: Transformation<Bitmap>,
        crossFade: Boolean,
        showFailureGlyph: Boolean,
        onSized: ((Any?) -> Unit)?
): () -> Unit = {
    render(
            data,
            mode,
            imageView,
            cornerTransformation,
            crossFade,
            true,
            showFailureGlyph,
            onSized
    )
}
