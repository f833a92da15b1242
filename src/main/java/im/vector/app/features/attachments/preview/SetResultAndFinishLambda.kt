/*
 * The final preview state becomes the activity result. Any audio attachment without a usable
 * waveform first gets one built from cached peaks, and then each item gets its compression choices
 * copied onto it. The items, captions and spoiler flags go into the intent as three lists in the
 * same attachment order, and the host activity then finishes with RESULT_OK.
 */
package im.vector.app.features.attachments.preview

import android.app.Activity
import android.content.Intent
import kotlin.jvm.internal.Lambda
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData

/** Applies waveform and compression choices to the attachments and hands them back to the preview activity. */
internal class SetResultAndFinishLambda(private val fragment: AttachmentsPreviewFragment) : Lambda<Unit>(1), (AttachmentsPreviewViewState) -> Unit {
    override fun invoke(s: AttachmentsPreviewViewState) {
            val chosenItems: List<ContentAttachmentData> =
                s.attachments
                    .map { item ->
                        val waveform = item.waveform
                        // Audio without a usable waveform gets one sampled from the cached peaks.
                        if (waveform.isNullOrEmpty() || waveform.all { it == 0 }) {
                            if (isAudioPreview(item)) {
                                // A missing cache entry leaves the item unchanged, while an empty
                                // entry gives it a null waveform.
                                val cached = WaveformCache.cache.get(getQueryUriAndroid(item).toString())
                                if (cached != null) {
                                    val target = 100
                                    val sampled: List<Int>? =
                                        if (cached.isEmpty()) {
                                            null
                                        } else {
                                            // The peaks are split into at most 100 nearly equal
                                            // buckets, and each bucket becomes its maximum scaled
                                            // into 0..1024. With 250 peaks, bucket 0 covers
                                            // indices 0–1 and bucket 1 covers 2–4. With 40 peaks,
                                            // each bucket holds one peak: 0.5 becomes 512 and 1.2
                                            // is clamped to 1024.
                                            val n = minOf(cached.size, target)
                                            (0 until n).map { i ->
                                                val start = (i * cached.size) / n
                                                // Raising end to start + 1 keeps every bucket
                                                // non-empty, and the cap keeps it inside the array.
                                                val end = maxOf((((i + 1) * cached.size) / n), start + 1).coerceAtMost(cached.size)
                                                var mx = 0f
                                                for (j in start until end) mx = maxOf(mx, cached[j])
                                                (mx * 1024).toInt().coerceIn(0, 1024)
                                            }
                                        }
                                    item.copy(waveform = sampled)
                                } else {
                                    item
                                }
                            } else {
                                item
                            }
                        } else {
                            item
                        }
                    }
                    .map { item ->
                        val overrideFull = s.stableIdOf(item) in s.keepOriginalSize
                        val width = item.width?.toInt()
                        val height = item.height?.toInt()
                        // withoutRedundantSize is applied only when both original dimensions are
                        // known; otherwise the stored settings are used as they are.
                        val settings =
                            s.compressionSettings[s.stableIdOf(item)]?.let {
                                if (width != null && height != null) it.withoutRedundantSize(width, height) else it
                            }
                        // An item marked to keep its original size is sent at quality 100 with the
                        // chosen size if a width was set. If no width was set, it is sent with
                        // just the keepOriginalSize flag.
                        if (overrideFull) {
                            if (settings?.width == null) {
                                item.copy(keepOriginalSize = true)
                            } else {
                                item.copy(compressionQuality = 100, compressionWidth = settings.width, compressionHeight = settings.height)
                            }
                        } else if (settings != null) {
                            // The default quality of 70 is not sent.
                            item.copy(
                                compressionQuality = settings.quality.takeIf { it != 70 },
                                compressionWidth = settings.width,
                                compressionHeight = settings.height,
                            )
                        } else {
                            item
                        }
                    }
            val captions = s.attachments.map { s.captionOf(it) }
            val spoilers = s.attachments.map { s.stableIdOf(it) in s.sendAsSpoiler }.toBooleanArray()
            // The lists are copied into ArrayList form because the intent extras take an
            // ArrayList: a Serializable for the items and a string list for the captions.
            val chosenList = ArrayList(chosenItems)
            val captionList = ArrayList(captions)
            val intent =
                Intent().apply {
                    putExtra("ATTACHMENTS_PREVIEW_RESULT", chosenList)
                    putStringArrayListExtra("ATTACHMENTS_PREVIEW_CAPTION_RESULT", captionList)
                    putExtra("ATTACHMENTS_PREVIEW_SPOILER_RESULT", spoilers)
                }
            (fragment.requireActivity() as? AttachmentsPreviewActivity)?.apply {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
    }
}
