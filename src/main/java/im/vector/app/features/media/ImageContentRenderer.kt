package im.vector.app.features.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.glide.GlideApp
import im.vector.app.core.glide.GlideRequest
import im.vector.app.core.glide.GlideRequests
import im.vector.app.core.ui.model.Size
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

/**
 * Shows images of messages.
 */
class ImageContentRenderer @Inject constructor(
        private val context: Context,
        private val contextHolder: ApplicationContextHolder,
        private val activeSessionHolder: ActiveSessionHolder,
        private val dimensionConverter: DimensionConverter,
        private val vectorPreferences: VectorPreferences,
        internal val failedMediaTracker: FailedMediaTracker,
) {

    /**
     * How an image is rendered. Ordinals follow this declaration order.
     */
    enum class Mode {
        FULL_SIZE,
        ANIMATED_THUMBNAIL,
        THUMBNAIL,
        STICKER
    }

    /**
     * Parcelable description of one image to render. height and width may be null when unknown, while
     * maxHeight and maxWidth are always given. stableId defaults to eventId, so renders of one event
     * share it unless another id is passed.
     */
    data class Data(
            override val eventId: String,
            override val filename: String,
            override val mimeType: String?,
            override val url: String?,
            override val elementToDecrypt: ElementToDecrypt?,
            val height: Int?,
            val maxHeight: Int,
            val width: Int?,
            val maxWidth: Int,
            override val allowNonMxcUrls: Boolean = false,
            val preservedFile: File? = null,
            val blurHash: String? = null,
            val stableId: String = eventId,
            val galleryIndex: Int? = null,
            override val senderName: String? = null,
            override val timestampMs: Long? = null
    ) : AttachmentData {
        // Textual form uses the short name "Data".
        override fun toString(): String =
                "Data(eventId=$eventId, filename=$filename, mimeType=$mimeType, url=$url, " +
                        "elementToDecrypt=$elementToDecrypt, height=$height, maxHeight=$maxHeight, width=$width, " +
                        "maxWidth=$maxWidth, allowNonMxcUrls=$allowNonMxcUrls, preservedFile=$preservedFile, " +
                        "blurHash=$blurHash, stableId=$stableId, galleryIndex=$galleryIndex, senderName=$senderName, " +
                        "timestampMs=$timestampMs)"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(eventId)
            out.writeString(filename)
            out.writeString(mimeType)
            out.writeString(url)
            out.writeValue(elementToDecrypt?.let { arrayOf(it.iv, it.k, it.sha256) })
            out.writeValue(height)
            out.writeInt(maxHeight)
            out.writeValue(width)
            out.writeInt(maxWidth)
            out.writeInt(if (allowNonMxcUrls) 1 else 0)
            out.writeString(preservedFile?.path)
            out.writeString(blurHash)
            out.writeString(stableId)
            out.writeValue(galleryIndex)
            out.writeString(senderName)
            out.writeValue(timestampMs)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                override fun createFromParcel(source: Parcel): Data {
                    val loader = Data::class.java.classLoader
                    return Data(
                            eventId = source.readString()!!,
                            filename = source.readString()!!,
                            mimeType = source.readString(),
                            url = source.readString(),
                            elementToDecrypt = (source.readValue(loader) as Array<*>?)
                                    ?.let { ElementToDecrypt(it[0] as String, it[1] as String, it[2] as String) },
                            height = source.readValue(loader) as Int?,
                            maxHeight = source.readInt(),
                            width = source.readValue(loader) as Int?,
                            maxWidth = source.readInt(),
                            allowNonMxcUrls = source.readInt() != 0,
                            preservedFile = source.readString()?.let { File(it) },
                            blurHash = source.readString(),
                            stableId = source.readString()!!,
                            galleryIndex = source.readValue(loader) as Int?,
                            senderName = source.readString(),
                            timestampMs = source.readValue(loader) as Long?,
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Data>(size)
            }
        }
    }

    /**
     * One render of data in mode. completed is mutable and starts false. startedAt uses uptime, so
     * time in deep sleep never counts toward isStale.
     */
    data class LastRender(
            val stableId: String,
            val data: Data,
            val mode: Mode,
            var completed: Boolean = false,
            val startedAt: Long = SystemClock.uptimeMillis()
    ) {
        /** True once more than 1.5 s have passed since this render started. */
        fun isStale(): Boolean = SystemClock.uptimeMillis() - startedAt > 1_500

        // Textual form uses the short name "LastRender".
        override fun toString(): String =
                "LastRender(stableId=$stableId, data=$data, mode=$mode, completed=$completed, startedAt=$startedAt)"
    }

    /** Renders [data] into [imageView] at a fixed [width] x [height], cropped to fill it. */
    fun render(data: Data, imageView: ImageView, width: Int, height: Int, forceReload: Boolean) {
        val token = startRender(imageView, forceReload)
        val thisRender = LastRender(data.stableId, data, Mode.THUMBNAIL)
        createGlideRequest(data, Mode.THUMBNAIL, GlideApp.with(imageView), Size(width, height))
                .reloadIf(forceReload)
                .centerCrop()
                .listener(RenderCompletionListener(this, imageView, token, PendingRenders.start(data.stableId), data, thisRender))
                .into(imageView)
    }

    /**
     * Renders [data] into [imageView] in [mode], sizing the view to the image boxed into the data's
     * maximum size. A url that failed before shows the failed state again unless [forceReload].
     */
    fun render(
            data: Data,
            mode: Mode,
            imageView: ImageView,
            cornerTransformation: Transformation<Bitmap>,
            crossFade: Boolean = false,
            forceReload: Boolean = false,
            showFailureGlyph: Boolean = true,
            onSized: ((Size) -> Unit)? = null
    ) {
        val size = viewSize(data, mode)
        imageView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = size.width
            height = size.height
        }
        val token = startRender(imageView, forceReload)
        if (!forceReload && failedMediaTracker.isFailed(data.url)) {
            renderFailed(imageView, data, token, size, showFailureGlyph)
            return
        }
        val thisRender = LastRender(data.stableId, data, mode)
        val request = createGlideRequest(data, mode, GlideApp.with(imageView), size)
                .reloadIf(forceReload)
                .transform(cornerTransformation)
                .listener(RenderRequestListener(this, imageView, token, PendingRenders.start(data.stableId), data,
                        showFailureGlyph, size, mode, thisRender, onSized)) as GlideRequest
        (if (crossFade) request.transition(DrawableTransitionOptions.withCrossFade()) else request).into(imageView)
    }

    /** Shows a plain placeholder in place of media that is not to be shown, and loads nothing. */
    fun renderHidden(data: Data, mode: Mode, imageView: ImageView, isSensitive: Boolean) {
        clear(imageView)
        imageView.setImageDrawable(ColorDrawable(imageView.context.getColor(
                if (isSensitive) R.color.media_sensitive_placeholder else R.color.media_placeholder)))
    }

    /** A request for [data] as Glide's model, at [size] for thumbnails and at full size otherwise. */
    fun createGlideRequest(data: Data, mode: Mode, glideRequests: GlideRequests, size: Size): GlideRequest {
        val request = glideRequests.load(data)
        return if (mode == Mode.FULL_SIZE) request else request.override(size.width, size.height)
    }

    /** Shows the failed state; a tap on it loads the media again. */
    fun renderFailed(imageView: ImageView, data: Data, renderToken: Any?, size: Size?, showFailureGlyph: Boolean = true) {
        if (!isCurrentRender(imageView, renderToken)) return
        imageView.setTag(R.id.image_renderer_retrying, null)
        imageView.setImageResource(if (showFailureGlyph) R.drawable.media_failed else R.drawable.media_placeholder)
        val retrySize = size ?: Size(imageView.width, imageView.height)
        val retry = RenderRetryAction(this, data, imageView, retrySize.width, retrySize.height)
        imageView.setOnClickListener { retry() }
    }

    /** A local echo whose upload has not finished: its local copy, or the placeholder until it has one. */
    fun renderStillUploading(imageView: ImageView, data: Data, e: Exception?, showFailureGlyph: Boolean, fillUploadFrame: Boolean) {
        imageView.scaleType = if (fillUploadFrame) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        val local = localCopyOf(data)
        if (local != null && e == null) {
            GlideApp.with(imageView).load(local as Any).into(imageView)
        } else {
            imageView.setImageResource(if (showFailureGlyph && e != null) R.drawable.media_failed else R.drawable.media_placeholder)
        }
    }

    /** True for a local echo: its url still points at the device, not at the server. */
    fun isUploading(data: Data): Boolean = data.url?.let { it.startsWith("content://") || it.startsWith("file://") } == true

    /** The square a media of unknown size takes while it loads. */
    fun loadingSquare(data: Data): Size = min(data.maxWidth, data.maxHeight).let { Size(it, it) }

    /**
     * Fits [width] x [height] into [maxWidth] x [maxHeight] keeping its aspect; a full-size render
     * keeps the image's own size, and a small image grows only when [allowUpscale].
     */
    fun boxedSize(width: Int, height: Int, mode: Mode, maxWidth: Int, maxHeight: Int, allowUpscale: Boolean): Size {
        if (mode == Mode.FULL_SIZE || width <= 0 || height <= 0) return Size(width, height)
        var scale = min(maxWidth.toFloat() / width, maxHeight.toFloat() / height)
        if (!allowUpscale) scale = min(scale, 1f)
        return Size(max(1, (width * scale).toInt()), max(1, (height * scale).toInt()))
    }

    /** The file on the device that holds this media, if there is one. */
    fun localCopyOf(data: Data): File? {
        data.preservedFile?.takeIf { it.exists() }?.let { return it }
        val url = data.url ?: return null
        if (!url.startsWith("file://")) return null
        return Uri.parse(url).path?.let { File(it) }?.takeIf { it.exists() }
    }

    private fun viewSize(data: Data, mode: Mode): Size {
        val known = if (hasKnownDimensions(data)) Size(data.width!!, data.height!!)
        else (data.url ?: data.preservedFile?.path)?.let { measuredMediaSizes[it] } ?: return loadingSquare(data)
        return boxedSize(known.width, known.height, sizingMode(data, mode), data.maxWidth, data.maxHeight, false)
    }

    private fun startRender(imageView: ImageView, forceReload: Boolean): Any {
        val token = Any()
        imageView.setTag(R.id.image_renderer_token, token)
        imageView.setTag(R.id.image_renderer_retrying, if (forceReload) true else null)
        imageView.setOnClickListener(null)
        imageView.isClickable = false
        return token
    }

    private fun GlideRequest.reloadIf(forceReload: Boolean): GlideRequest =
            if (forceReload) skipMemoryCache(true) as GlideRequest else this

    companion object {
        /** Types that can carry transparency: shown without a backdrop, like stickers. */
        val ALPHA_CAPABLE_MIME_TYPES = setOf("image/png", "image/webp", "image/gif", "image/apng", "image/svg+xml", "image/jxl")

        /** Pixel sizes measured from loaded media whose event gave none, by url or local path. */
        val measuredMediaSizes = ConcurrentHashMap<String, Size>()

        fun isCurrentRender(imageView: ImageView, renderToken: Any?): Boolean =
                renderToken != null && imageView.getTag(R.id.image_renderer_token) === renderToken

        fun hasKnownDimensions(data: Data): Boolean = (data.width ?: 0) > 0 && (data.height ?: 0) > 0

        /** An animated thumbnail is boxed like a still one. */
        fun sizingMode(data: Data, mode: Mode): Mode = if (mode == Mode.ANIMATED_THUMBNAIL) Mode.THUMBNAIL else mode

        /** Stops any load into [imageView] and forgets its render, so a late result is dropped. */
        fun clear(imageView: ImageView) {
            imageView.setTag(R.id.image_renderer_token, null)
            imageView.setTag(R.id.image_renderer_retrying, null)
            GlideApp.with(imageView).clear(imageView)
        }
    }
}
