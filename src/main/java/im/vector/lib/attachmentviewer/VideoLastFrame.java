/*
 * Grabs one decoded video frame at a given time as a Bitmap, and probes a video's tracks,
 * metadata, sync points and playable duration. grab uses probe for mime, rotation and display
 * size, and shrinks that size with boundedDimensions. It then decodes with decodeUpTo onto a GL
 * output surface, draws into an offscreen framebuffer, reads the pixels back and flips them
 * upright. Every method that opens a MediaExtractor or MediaMetadataRetriever releases it in a
 * finally block; the class shares no mutable state, only two timing constants. Small clipboard,
 * SQLite and widget wrappers sit at the end.
 */
package im.vector.lib.attachmentviewer;

import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import im.vector.lib.mediatranscode.MediaExtractorExtKt;
import im.vector.lib.mediatranscode.MediaFormatExtKt;
import im.vector.lib.mediatranscode.MediaSourceInfo;
import im.vector.lib.mediatranscode.gl.EglCore;
import im.vector.lib.mediatranscode.gl.OffscreenTarget;
import im.vector.lib.mediatranscode.gl.OutputSurface;
import im.vector.lib.mediatranscode.gl.TextureTransform;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import timber.log.Timber;

/**
 * Declared abstract and holds only static members, so it is used as a holder of helpers rather
 * than as an instance type.
 */
public abstract class VideoLastFrame {

    /**
     * Limit on consecutive empty output polls in decodeUpTo; a received buffer resets the count.
     * Each empty poll waits up to 10 ms for output, plus up to 10 ms for input while input
     * remains, so a stalled decoder is abandoned after roughly 5 to 10 seconds.
     */
    private static final int MAX_STEPS = 500;
    /**
     * Timeout in microseconds (10 ms) for each input and output dequeue.
     */
    private static final long STEP_TIMEOUT_US = 10_000L;

    /**
     * Returns null when probing fails, there is no video track, decoding never reaches positionUs,
     * or any step throws; the finally block releases whatever was created in every case.
     */
    @Nullable
    public static Bitmap grab(@NonNull Context context, @NonNull Uri uri, long positionUs) {
        MediaSourceInfo info = probe(context, uri);
        if (info == null) return null;

        // For example, a stored rotation of -90 becomes 270 before it is passed to the texture
        // transform.
        int rotation = rotationBucket(info.rotationDegrees);
        // Output width and height come from the display size, scaled down so the pixel buffer and
        // Bitmap fit the memory cap.
        int[] size = boundedDimensions(info);
        int width = size[0];
        int height = size[1];

        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        OutputSurface output = null;
        OffscreenTarget offscreen = null;
        EglCore registry = null;
        try {
            extractor.setDataSource(context, uri, null);
            Integer videoTrack = MediaExtractorExtKt.firstTrackOf(extractor, "video/");
            if (videoTrack == null) return null;
            extractor.selectTrack(videoTrack);
            MediaFormat format = extractor.getTrackFormat(videoTrack);
            // Created before the offscreen target and output surface so the GL work below runs
            // after it; it is released last among the GL objects.
            registry = new EglCore(EglCore.FLAG_PBUFFER | EglCore.FLAG_RECORDABLE);

            offscreen = new OffscreenTarget(width, height);
            offscreen.setup();

            // Texture coordinates for the full unit square, turned by the rotation, so the frame
            // is drawn upright and the decoder does not need to rotate it.
            float[] transform = TextureTransform.textureCoords(
                    new float[]{0.0F, 0.0F, 1.0F, 1.0F}, rotation, 0.0F, 1, 1);
            output = new OutputSurface(width, height, transform);

            decoder = MediaCodec.createDecoderByType(info.videoMime);
            MediaFormatExtKt.clearRotation(format);
            // The decoder renders to the output surface instead of returning pixel data in
            // ByteBuffers, which is how frames reach GL.
            decoder.configure(format, output.surface, null, 0);
            decoder.start();

            // Decoding must start at a key frame, so the extractor jumps back to the sync sample
            // at or before positionUs; decodeUpTo then decodes, without rendering, the frames
            // between it and the target.
            extractor.seekTo(positionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            boolean decoded = decodeUpTo(extractor, decoder, output, positionUs);
            if (!decoded) return null;

            // Binding the offscreen framebuffer makes drawImage draw into it, and the viewport
            // matches the Bitmap size.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offscreen.framebuffer);
            GLES20.glViewport(0, 0, width, height);
            output.drawImage();
            // Four bytes per pixel; a 1920x1080 frame needs 8,294,400 bytes.
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4)
                    .order(ByteOrder.nativeOrder());
            offscreen.readInto(pixels);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(pixels);
            // GL returns rows starting from the bottom, so the image is mirrored vertically to
            // become upright.
            Matrix flip = new Matrix();
            flip.preScale(1f, -1f);
            Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
            // createBitmap may return the same instance, so the source is recycled only when a new
            // Bitmap was made; otherwise the returned one would be freed.
            if (flipped != bitmap) bitmap.recycle();
            return flipped;
        } catch (Exception e) {
            Timber.Forest.w(e, "VideoFrameGrabber: could not decode the frame at " + positionUs + "us");
            return null;
        } finally {
            // Each release has its own try so one failure does not skip the rest; the decoder
            // stops before the surface it renders into is released.
            if (decoder != null) {
                try { decoder.stop(); } catch (Throwable ignored) {}
                try { decoder.release(); } catch (Throwable ignored) {}
            }
            if (output != null) try { output.release(); } catch (Throwable ignored) {}
            if (offscreen != null) try { offscreen.release(); } catch (Throwable ignored) {}
            if (registry != null) try { registry.release(); } catch (Throwable ignored) {}
            extractor.release();
        }
    }

    /**
     * Returns the time of the sync sample at or before micros. It returns micros unchanged when
     * there is no video track or on error, and 0 when the seek leaves no sample.
     */
    public static long previousSyncUs(@NonNull Context context, @NonNull Uri uri, long micros) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(context, uri, null);
            Integer videoTrack = MediaExtractorExtKt.firstTrackOf(extractor, "video/");
            if (videoTrack == null) return micros;
            extractor.selectTrack(videoTrack);
            extractor.seekTo(micros, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            long sampleTime = extractor.getSampleTime();
            // getSampleTime returns -1 when no sample is available.
            Long synced = sampleTime >= 0 ? sampleTime : null;
            return synced != null ? synced : 0L;
        } catch (Exception e) {
            Timber.Forest.w(e, "VideoEdit: sync frame lookup failed");
            return micros;
        } finally {
            try { extractor.release(); } catch (Throwable ignored) {}
        }
    }

    public static int probeMs(@Nullable Context context, @NonNull String source) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) return -1;
        MediaExtractor extractor = new MediaExtractor();
        try {
            if (StringsKt.startsWith(source, "content://", false)) {
                extractor.setDataSource(context, Uri.parse(source), null);
            } else {
                extractor.setDataSource(source);
            }
            // All track formats are gathered first; the loop below returns at the first video
            // mime.
            IntProgression until = RangesKt.until(0, extractor.getTrackCount());
            ArrayList<MediaFormat> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(until, 10));
            IntIterator iterator = until.iterator();
            while (iterator.hasNext()) {
                destination.add(extractor.getTrackFormat(iterator.nextInt()));
            }
            Iterator<MediaFormat> iterator2 = destination.iterator();
            while (true) {
                if (!iterator2.hasNext()) {
                    return -1;
                }
                MediaFormat format = iterator2.next();
                String mime = format.getString("mime");
                if (mime != null && StringsKt.startsWith(mime, "video/", false)) {
                    long durationUs;
                    try {
                        // getLong throws when the key is missing, which becomes 0 and then -1.
                        durationUs = format.getLong("durationUs");
                    } catch (Throwable e) {
                        durationUs = 0L;
                    }
                    if (durationUs <= 0) return -1;
                    Integer frameRate;
                    try {
                        frameRate = format.getInteger("frame-rate");
                    } catch (Throwable e) {
                        frameRate = null;
                    }
                    // The frame rate may be stored as a float instead of an integer
                    if (frameRate == null) {
                        try {
                            frameRate = (int) format.getFloat("frame-rate");
                        } catch (Throwable e) {
                            frameRate = null;
                        }
                    }
                    // Missing or non-positive rates fall back to 30 fps. At 25 fps one frame is
                    // 1,000,000/25 = 40,000 us, so 10,000,000 us gives 9,960,000 us and then 9960
                    // ms; at 30 fps integer division gives 33,333 us.
                    int fps = frameRate != null && frameRate > 0 ? frameRate : 30;
                    long duration = durationUs - 1000000L / fps;
                    // A clip shorter than one frame, such as 20,000 us at 30 fps, is clamped to 0
                    // rather than going negative.
                    if (duration < 0) {
                        duration = 0;
                    }
                    // Division by 1000 truncates sub-millisecond remainders.
                    return (int) (duration / 1000);
                }
            }
        } catch (Throwable th) {
            return -1;
        } finally {
            try {
                extractor.release();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Combines the first video track's format, the first audio track's mime and retriever
     * metadata. It returns null without a video track, without a mime, width or height, or on
     * error; audioMime stays null when there is no audio track.
     */
    @Nullable
    public static MediaSourceInfo probe(@NonNull Context context, @NonNull Uri uri) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(context, uri, null);
            Integer videoIndex = MediaExtractorExtKt.firstTrackOf(extractor, "video/");
            if (videoIndex == null) return null;
            MediaFormat video = extractor.getTrackFormat(videoIndex);

            String audioMime = null;
            Integer audioIndex = MediaExtractorExtKt.firstTrackOf(extractor, "audio/");
            if (audioIndex != null) {
                MediaFormat audio = extractor.getTrackFormat(audioIndex);
                audioMime = audio.getString("mime");
            }

            // Gives rotation, bitrate and a fallback duration; readMetadata never throws and uses
            // zeros for anything it cannot read.
            MediaSourceInfo.Companion.Metadata metadata = readMetadata(context, uri);

            String videoMime = video.getString("mime");
            if (videoMime == null) return null;
            Integer width = MediaFormatExtKt.getIntOrNull(video, "width");
            if (width == null) return null;
            Integer height = MediaFormatExtKt.getIntOrNull(video, "height");
            if (height == null) return null;

            Long durationUs = MediaFormatExtKt.getLongOrNull(video);
            Integer intFrameRate = MediaFormatExtKt.getIntOrNull(video, "frame-rate");
            // Only an integer frame rate is read; when that lookup returns null, 30 fps is
            // assumed.
            Float frameRate = intFrameRate != null ? intFrameRate.floatValue() : 30f;
            return new MediaSourceInfo(
                    videoMime,
                    width,
                    height,
                    metadata.rotationDegrees,
                    durationUs != null ? durationUs : metadata.durationUs,
                    audioMime,
                    metadata.bitrate,
                    frameRate
            );
        } catch (Exception e) {
            Timber.Forest.w(e, "VideoEdit: failed to probe " + uri);
            return null;
        } finally {
            try { extractor.release(); } catch (Throwable ignored) {}
        }
    }

    /**
     * Feeds samples and drains output until the first non-empty frame at or after positionUs minus
     * 1 ms is rendered, then returns what awaitNewImage returns. It returns false on end of stream
     * before that point, or after MAX_STEPS consecutive empty polls. The extractor must already
     * have a track selected and be positioned, and the decoder must be started.
     */
    public static boolean decodeUpTo(MediaExtractor extractor, MediaCodec decoder,
                                     OutputSurface output, long positionUs) throws InterruptedException {
        boolean inputDone = false;
        ByteBuffer[] inputBuffers = decoder.getInputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int attempts = 0;

        // attempts counts only consecutive polls that produced no output buffer.
        while (attempts < MAX_STEPS) {
            if (!inputDone) {
                int index = decoder.dequeueInputBuffer(STEP_TIMEOUT_US);
                if (index >= 0) {
                    ByteBuffer buffer = inputBuffers[index];
                    buffer.clear();
                    int size = extractor.readSampleData(buffer, 0);
                    // A negative size means the track is exhausted; one empty buffer flagged
                    // end-of-stream is queued, and inputDone stops further input.
                    if (size < 0) {
                        decoder.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        decoder.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
                        // Advances only after the sample time has been read for the queued buffer.
                        extractor.advance();
                    }
                }
            }

            int outIndex = decoder.dequeueOutputBuffer(info, STEP_TIMEOUT_US);
            // Negative indices cover try-again and format or buffer change notices; all of them
            // count as empty polls.
            if (outIndex < 0) {
                attempts++;
                continue;
            }

            boolean endOfStream = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;

            // A 1 ms tolerance: for positionUs 2,000,000 a frame at 1,999,500 is accepted.
            // Zero-size buffers, such as a bare end-of-stream marker, never render.
            boolean render = info.size > 0 && info.presentationTimeUs >= positionUs - 1_000;
            // Every output buffer must be released; true sends it to the surface, false discards
            // it.
            decoder.releaseOutputBuffer(outIndex, render);
            if (render) {
                return output.awaitNewImage();
            }

            if (endOfStream) break;
            // Progress was made, so the stall counter starts over.
            attempts = 0;
        }
        return false;
    }

    /**
     * Never returns null: unparseable or missing fields become 0, and any exception yields all
     * zeros. Duration metadata is in milliseconds and is converted, so "12345" becomes 12,345,000
     * us.
     */
    @NonNull
    public static MediaSourceInfo.Companion.Metadata readMetadata(@NonNull Context context, @NonNull Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            Integer rotationDegrees = rotation != null ? StringsKt.toIntOrNull(rotation) : null;
            if (rotationDegrees == null) rotationDegrees = 0;

            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            Integer valueOf = bitrate != null ? StringsKt.toIntOrNull(bitrate) : null;
            int bitrateValue = valueOf == null ? 0 : valueOf;

            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Long valueOf2 = duration != null ? StringsKt.toLongOrNull(duration) : null;
            long durationUs = valueOf2 == null ? 0L : valueOf2 * 1000L;
            return new MediaSourceInfo.Companion.Metadata(rotationDegrees, bitrateValue, durationUs);
        } catch (Exception e) {
            return new MediaSourceInfo.Companion.Metadata(0, 0, 0L);
        } finally {
            try { retriever.release(); } catch (Throwable ignored) {}
        }
    }

    // Normalizes the rotation into the range [0, 360).
    private static int rotationBucket(int rotation) {
        int normalized = rotation % 360;
        // Java's % keeps the dividend's sign, so -90 % 360 is -90 and this makes it 270.
        if (normalized < 0) normalized += 360;
        return normalized;
    }

    // Scales the display size down to at most 8294400 pixels and a quarter of the heap at 4 bytes per pixel.
    private static int[] boundedDimensions(@NonNull MediaSourceInfo info) {
        // With a 256 MiB heap the budget is 67,108,864 bytes, or 16,777,216 pixels, so the
        // 8,294,400 cap applies.
        long memoryBudgetBytes = Runtime.getRuntime().maxMemory() / 4;
        double pixelCap = Math.min(8_294_400L, memoryBudgetBytes / 4);

        double videoPixels = ((double) (long) info.getDisplayWidth()) * ((double) (long) info.getDisplayHeight());
        // A 7680x4320 video has 33,177,600 pixels; the scale is sqrt(0.25) = 0.5, giving
        // 3840x2160. A zero size divides to infinity, so the scale stays 1.0.
        double scale = Math.min(1.0, Math.sqrt(pixelCap / videoPixels));

        int width = (int) (info.getDisplayWidth() * scale);
        // Clamped so Bitmap and buffer sizes are never zero.
        if (width < 1) width = 1;
        int height = (int) (info.getDisplayHeight() * scale);
        if (height < 1) height = 1;
        return new int[]{width, height};
    }

    /**
     * On Jelly Bean and later the constructor with an HTML text argument is used, passing null for
     * it.
     */
    public static final ClipData.Item clipDataItemCompat(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new ClipData.Item(text, null);
        }
        return new ClipData.Item(text);
    }

    public static CharSequence coerce(Context context, ClipData.Item item, int flags) {
        // Bit 1 asks for plain text without styling spans
        if ((flags & 1) != 0) {
            CharSequence text = item.coerceToText(context);
            // Spanned text is turned into a plain String to drop its spans; other CharSequences
            // are returned as they are.
            return text instanceof Spanned ? text.toString() : text;
        }
        // Without bit 1 the styled form is returned.
        return item.coerceToStyledText(context);
    }

    /**
     * SQLiteDatabase.deleteDatabase also removes the database's journal and related files, not
     * only the main file.
     */
    public static final void deleteDatabase(File file) {
        SQLiteDatabase.deleteDatabase(file);
    }

    public static Drawable getCheckMarkDrawable(AppCompatCheckedTextView view) {
        return view.getCheckMarkDrawable();
    }

    /**
     * Plain delegation to SQLiteDatabase.
     */
    public static final boolean isWriteAheadLoggingEnabled(SQLiteDatabase database) {
        return database.isWriteAheadLoggingEnabled();
    }

}
