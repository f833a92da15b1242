/*
 * Runs the upload of one attachment in execute: it copies the attachment once to a working file,
 * shrinks it if asked, makes and uploads a thumbnail, then uploads the file itself with a progress
 * listener. It then writes the media into every waiting echo. A single HashSet gathers each
 * scratch file made along the way, and the finally block deletes them all whether the upload
 * succeeds or fails. Phase changes go through notifyItemPhase, which reports a gallery item's
 * progress against the whole gallery. Any throw marks every echo failed and undelivered and
 * returns the params with the failure message. In an encrypted room each upload is first encrypted
 * with AES-CTR under a fresh key.
 */
package org.gallarel.android.sdk.internal.session.content

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import org.gallarel.android.sdk.internal.session.room.send.MultipleEventSendingDispatcherWorkerParams
import org.gallarel.android.sdk.internal.worker.BackgroundTaskBody
import org.gallarel.android.sdk.internal.worker.BackgroundTaskContext
import org.gallarel.android.sdk.internal.worker.BackgroundTaskOutcome
import org.gallarel.android.sdk.internal.worker.SessionSafeTaskContext
import android.util.Base64
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.io.FileNotFoundException
import kotlin.jvm.internal.Ref

/**
 * Uploads one attachment for the local echoes waiting for it: a working copy of the file, the
 * image shrunk when asked and given a thumbnail, each sent through [FileUploader] while the
 * echoes' upload state follows along; the echoes then get the media's address and are handed on
 * to be sent.
 */
internal class UploadContentTaskBody(
        private val fileUploader: FileUploader,
        @JvmField val contentUploadStateTracker: DefaultContentUploadStateTracker,
        private val contentUriResolver: AndroidContentUriResolver,
        private val imageCompressor: ImageCompressor,
        private val localEchoRepository: LocalEchoRepository,
) : BackgroundTaskBody<UploadContentWorkerParams> {

    /**
     * Returns SuccessWith in both outcomes: the send dispatcher's params after an upload, or these
     * params with lastFailureMessage set after a failure.
     */
    override suspend fun execute(params: UploadContentWorkerParams, taskContext: BackgroundTaskContext): BackgroundTaskOutcome {
        val attachment = params.attachment
        // A set, so a file added twice (compress may hand back its own input) is deleted only
        // once.
        val filesToDelete = HashSet<File>()
        // Given an empty Ref and the delete set, the cache and cleanup arguments that
        // workingFile(...) below takes.
        val workingFile = WorkingFileReference(Ref.ObjectRef(), this, attachment, filesToDelete)
        try {
            val mimeType = attachment.getSafeMimeType()
            var file = workingFile()
            val isImage = attachment.type == ContentAttachmentData.Type.IMAGE
            // Only images are shrunk, and only when sending asks for compression and the user did
            // not choose to keep the original size.
            if (isImage && params.compressBeforeSending && !attachment.keepOriginalSize) {
                notifyItemPhase(params, 0L, 0L, CompressingImageStateUpdater(this))
                // The size and quality chosen in the preview, else the defaults.
                val quality = attachment.compressionQuality
                // A chosen quality forces a re-encode even when the image already fits. With
                // quality 60, a 1000x800 image is re-encoded at 60 inside the 2048 box. With no
                // quality, the default of 80 applies and an image that fits comes back unchanged.
                file = imageCompressor.compress(
                        file,
                        attachment.compressionWidth ?: MAX_IMAGE_SIZE,
                        attachment.compressionHeight ?: MAX_IMAGE_SIZE,
                        quality ?: 80,
                        reencode = quality != null,
                ).also { filesToDelete.add(it) }
            }
            // The thumbnail is made from the working file, not from the shrunk image.
            val thumbnail = if (isImage) {
                notifyItemPhase(params, 0L, 0L, ThumbnailCompressingStateUpdater(this))
                // compress hands back its input when the image fits within 800x800 or cannot be
                // read. takeIf then gives no thumbnail, so the working file is never sent a second
                // time as its own thumbnail.
                imageCompressor.compress(workingFile(), THUMBNAIL_SIZE, THUMBNAIL_SIZE).takeIf { it != workingFile() }
                        ?.also { filesToDelete.add(it) }
            } else null
            // In an encrypted room only ciphertext leaves the device; the keys travel in the (encrypted) event.
            val thumbnailMedia = thumbnail?.let { upload(params, it, "thumb_" + attachment.name.orEmpty(), MIME_TYPE_JPEG, null, filesToDelete) }
            // Only the main upload gets a progress listener; the thumbnail upload gets none. A
            // context of any other type fails the cast, and the catch below turns that into a
            // failure.
            val listener = UploadProgressListener(taskContext as SessionSafeTaskContext, this, params)
            // Runs after the thumbnail upload, so a failed thumbnail stops the item before the
            // main file is sent.
            val media = upload(params, file, attachment.name, mimeType, listener, filesToDelete)
            // The size is that of the file as it was sent, after any compression; AES-CTR keeps
            // the encrypted length the same.
            val info = mutableMapOf<String, Any>("size" to file.length())
            mimeType?.let { info["mimetype"] = it }
            thumbnailMedia?.let {
                // thumbnailMedia is an mxc URI string in a plain room and the encrypted file's map
                // in an encrypted one, so the key name changes to match.
                info[if (params.isEncrypted) "thumbnail_file" else "thumbnail_url"] = it
                info["thumbnail_info"] = mapOf("mimetype" to MIME_TYPE_JPEG, "size" to thumbnail.length())
            }
            // New info keys win over old ones. Old info {"w": 100, "size": 5} merged with {"size":
            // 3000} gives {"w": 100, "size": 3000}.
            val withMedia = { content: Map<String, Any> ->
                @Suppress("UNCHECKED_CAST")
                val oldInfo = (content["info"] as? Map<String, Any>).orEmpty()
                content + mapOf((if (params.isEncrypted) "file" else "url") to media, "info" to oldInfo + info)
            }
            // An edit's new content gets the media too.
            @Suppress("UNCHECKED_CAST")
            val withMediaEverywhere = { content: Map<String, Any> ->
                withMedia(content) + ((content["m.new_content"] as? Map<String, Any>)?.let { mapOf("m.new_content" to withMedia(it)) }.orEmpty())
            }
            val index = params.galleryItemIndex
            params.localEchoIds.forEach { echo ->
                localEchoRepository.updateEchoContent(echo.roomId, echo.eventId) { content ->
                    // A gallery's item takes the media in its own place of the gallery's item list.
                    @Suppress("UNCHECKED_CAST")
                    val items = content["itemtypes"] as? List<Map<String, Any>>
                    // With index 1 and three items, only the second item gets the media. An index
                    // that is out of range, or content with no item list, falls back to the whole
                    // content.
                    if (index != null && items != null && index in items.indices) {
                        content + ("itemtypes" to items.mapIndexed { i, item -> if (i == index) withMedia(item) else item })
                    } else {
                        withMediaEverywhere(content)
                    }
                }
            }
            // Settled only after every echo holds the media, so nothing is reported done before
            // its content is complete.
            notifyItemSettled(params)
            return BackgroundTaskOutcome.SuccessWith(
                    MultipleEventSendingDispatcherWorkerParams(params.sessionId, params.localEchoIds, params.isEncrypted, params.sendAfterEventIds)
            )
        } catch (failure: Throwable) {
            params.localEchoIds.forEach {
                // Each echo's upload state and send state are set to the failure, so none is left
                // waiting on this item.
                contentUploadStateTracker.updateState(it.eventId, ContentUploadStateTracker.State.Failure(failure))
                localEchoRepository.updateSendState(it.eventId, it.roomId, SendState.UNDELIVERED, failure.localizedMessage)
            }
            // Builds the same SuccessWith outcome as a direct onError call.
            return onError(params, failure.localizedMessage)
        } finally {
            // Removes the working copy, any shrunk image, the thumbnail and any .enc file, after
            // success or failure.
            filesToDelete.forEach { it.delete() }
        }
    }

    override fun onError(params: UploadContentWorkerParams, errorMessage: String?): BackgroundTaskOutcome.SuccessWith<UploadContentWorkerParams> {
        // Keeps every other field as it was, so the same params can be run again with the last
        // failure recorded.
        return BackgroundTaskOutcome.SuccessWith(params.copy(lastFailureMessage = errorMessage))
    }

    /**
     * Tells each echo's upload state of a phase of this item: through [update] for a single
     * media, as the gallery's progress for an item of a gallery.
     */
    fun notifyItemPhase(params: UploadContentWorkerParams, itemCurrent: Long, itemTotal: Long, update: (String) -> Unit) {
        // Without gallery sizes, this is a single media and the given updater runs for each echo.
        val sizes = params.galleryItemSizes
        params.localEchoIds.forEach { echo ->
            if (sizes == null) update(echo.eventId) else NotifyItemPhaseLambda(this, params.galleryItemIndex, sizes, itemCurrent, itemTotal)(echo.eventId)
        }
    }

    /** This item is uploaded: a single media is done, a gallery once all its items are. */
    private fun notifyItemSettled(params: UploadContentWorkerParams) {
        // A null size list means a single media, which settles at once.
        val sizes = params.galleryItemSizes
        params.localEchoIds.forEach { echo ->
            if (sizes != null) {
                NotifyItemSettledGalleryLambda(this, params.galleryItemIndex, sizes)(echo.eventId)
                // The echo is marked done only once it has settled as many items as the gallery
                // has. With three sizes and two items settled, 2 < 3, so this echo is skipped and
                // the loop moves to the next one.
                if (contentUploadStateTracker.settledGalleryItems[echo.eventId].orEmpty().size < sizes.size) return@forEach
            }
            NotifyItemSettledLambda(this)(echo.eventId)
        }
    }

    /** The attachment copied once to a scratch file, which goes with the others at the end. */
    suspend fun workingFile(cachedWorkingFile: Ref.ObjectRef<File>, attachment: ContentAttachmentData, filesToDelete: HashSet<File>): File {
        // The first call copies the attachment; later calls return that same file without copying
        // again.
        cachedWorkingFile.element?.let { return it }
        // A copy that cannot be made fails the whole item with FileNotFoundException naming the
        // attachment's URI.
        val file = contentUriResolver.copyToFile(attachment.queryUriAndroid) ?: throw FileNotFoundException(attachment.queryUri)
        // Added to the delete set at once, so the copy is removed even if a later step throws.
        filesToDelete.add(file)
        cachedWorkingFile.element = file
        return file
    }

    /** Sends [file]: its mxc URI, or in an encrypted room the encrypted file's description (url, key, iv, hash). */
    private suspend fun upload(
            params: UploadContentWorkerParams,
            file: File,
            name: String?,
            mimeType: String?,
            listener: UploadProgressListener?,
            filesToDelete: HashSet<File>
    ): Any {
        // In a plain room the file goes out as it is and the result is just its mxc URI.
        if (!params.isEncrypted) return fileUploader.uploadFile(file, name, mimeType, listener).contentUri
        // The ciphertext is written beside the source file and added to the delete set before any
        // byte is written.
        val encrypted = File(file.path + ".enc").also { filesToDelete.add(it) }
        // A fresh 32-byte key for each file gives AES-256.
        val key = ByteArray(32).also { secureRandom.nextBytes(it) }
        // The counter block's upper half is random, its lower half starts at zero.
        val iv = ByteArray(16).also { secureRandom.nextBytes(it) }.apply { fill(0, 8, 16) }
        // CTR with no padding makes the ciphertext exactly as long as the plaintext.
        val cipher = Cipher.getInstance("AES/CTR/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }
        val digest = MessageDigest.getInstance("SHA-256")
        // A chunk count rounded up and at least 1: a 100,000-byte file gives (100,000 + 32,767) /
        // 32,768 = 4 chunks, and an empty file gives 1.
        val chunks = ((file.length() + CHUNK_SIZE - 1) / CHUNK_SIZE).toInt().coerceAtLeast(1)
        val reporter = ItemPhaseReporter(this, params)
        file.inputStream().use { input ->
            encrypted.outputStream().use { output ->
                val buffer = ByteArray(CHUNK_SIZE)
                var chunk = 0
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    val out = cipher.update(buffer, 0, read)
                    // The SHA-256 covers the ciphertext, the bytes that are actually uploaded.
                    digest.update(out)
                    output.write(out)
                    // Called after each chunk with the count done so far and the total.
                    reporter(++chunk, chunks)
                }
                // Any last bytes from doFinal are hashed and written like the others; an empty
                // result is skipped.
                cipher.doFinal().takeIf { it.isNotEmpty() }?.let { digest.update(it); output.write(it) }
            }
        }
        // The encrypted bytes are uploaded as application/octet-stream, and the file's real MIME
        // type goes only into the returned map.
        val url = fileUploader.uploadFile(encrypted, name, "application/octet-stream", listener).contentUri
        val base64 = { bytes: ByteArray -> Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.NO_PADDING) }
        // The key is a JSON Web Key whose "k" is URL-safe, unpadded Base64, while the iv and hash
        // use standard unpadded Base64.
        return mapOf(
                "url" to url,
                "mimetype" to (mimeType ?: "application/octet-stream"),
                "key" to mapOf("alg" to "A256CTR", "ext" to true, "key_ops" to listOf("encrypt", "decrypt"), "kty" to "oct",
                        "k" to Base64.encodeToString(key, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)),
                "iv" to base64(iv),
                "hashes" to mapOf("sha256" to base64(digest.digest())),
                "v" to "v2"
        )
    }

    companion object {
        /**
         * MAX_IMAGE_SIZE is the default box when no size was chosen, THUMBNAIL_SIZE the thumbnail
         * box, and CHUNK_SIZE the read size for encryption (32 KiB). One SecureRandom serves every
         * key and iv.
         */
        private const val MAX_IMAGE_SIZE = 2048
        private const val THUMBNAIL_SIZE = 800
        private const val MIME_TYPE_JPEG = "image/jpeg"
        private const val CHUNK_SIZE = 32 * 1024
        private val secureRandom = SecureRandom()
    }
}
