package im.vector.app.core.glide

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import dagger.hilt.EntryPoints
import im.vector.app.core.di.SingletonEntryPoint
import im.vector.app.features.media.ImageContentRenderer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.session.DefaultSession
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer

/**
 * Loads the bytes of a model (see [UriByteBufferLoaderFactory]): a Uri through the content
 * resolver; a message's media from its kept local copy, from the device for a local echo, from a
 * plain url where the data allows one, and otherwise from the session's media cache, which
 * downloads (and decrypts) it first when it lacks it.
 */
class UriByteBufferLoader(private val context: Context, private val classId: Int) : ModelLoader<Any, ByteBuffer> {

    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer> =
            ModelLoader.LoadData(ObjectKey(cacheKey(model)), Fetcher(model))

    override fun handles(model: Any): Boolean = when (classId) {
        0 -> (model as Uri).scheme in LOCAL_SCHEMES
        else -> true
    }

    private fun cacheKey(model: Any): Any =
            if (model is ImageContentRenderer.Data) model.url ?: model.preservedFile?.path ?: model.eventId else model

    private fun bytesOf(model: Any): ByteArray = when (model) {
        is Uri -> read(context.contentResolver.openInputStream(model))
        is ImageContentRenderer.Data -> bytesOf(model)
        else -> throw IllegalArgumentException("Unsupported model $model")
    }

    private fun bytesOf(data: ImageContentRenderer.Data): ByteArray {
        data.preservedFile?.takeIf { it.exists() }?.let { return it.readBytes() }
        val url = data.url ?: throw FileNotFoundException("No url for ${data.eventId}")
        val uri = Uri.parse(url)
        if (uri.scheme in LOCAL_SCHEMES) return read(context.contentResolver.openInputStream(uri))
        if (data.allowNonMxcUrls && uri.scheme != "mxc") return read(URL(url).openStream())
        val session = EntryPoints.get(context, SingletonEntryPoint::class.java).activeSessionHolder().getSafeActiveSession() as DefaultSession?
                ?: throw IOException("No session to download $url")
        val file = runBlocking { session.fileService().downloadFile(data.filename, data.mimeType, url, data.elementToDecrypt) }
        return file.readBytes()
    }

    private fun read(inputStream: InputStream?): ByteArray =
            (inputStream ?: throw FileNotFoundException("Unable to open stream")).use { it.readBytes() }

    private inner class Fetcher(private val model: Any) : DataFetcher<ByteBuffer> {
        @Volatile
        private var cancelled = false

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
            val bytes = try {
                bytesOf(model)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
                return
            }
            if (cancelled) callback.onLoadFailed(IOException("Load of $model cancelled")) else callback.onDataReady(ByteBuffer.wrap(bytes))
        }

        override fun cleanup() = Unit

        override fun cancel() {
            cancelled = true
        }

        override fun getDataClass(): Class<ByteBuffer> = ByteBuffer::class.java

        // The bytes come from the device or from the session's own media cache, so Glide keeps no
        // second copy of the source.
        override fun getDataSource(): DataSource = DataSource.LOCAL
    }

    private companion object {
        val LOCAL_SCHEMES = setOf(ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE)
    }
}
