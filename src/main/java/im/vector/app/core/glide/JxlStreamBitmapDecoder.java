/*
 * Glide decoder that reads JPEG XL data into a Bitmap, with classId choosing the source type: 0
 * takes an InputStream, 1 pulls the next frame from a GifDecoder, and 2 or any other value takes a
 * ByteBuffer. handles() checks the first 12 bytes with StringUtil.isJxl without consuming them.
 * decode() then loads the whole payload into a byte array for UriKt.decodeForRequest. It wraps the
 * result with BitmapResource so the shared BitmapPool can reuse it.
 */
package im.vector.app.core.glide;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.io.CloseableKt;

public final class JxlStreamBitmapDecoder implements ResourceDecoder {
	public final int classId;
	public final BitmapPool bitmapPool;

	public JxlStreamBitmapDecoder(BitmapPool bitmapPool, int classId) {
		this.classId = classId;
		// Only selector 1 skips the null check on the pool.
		switch (classId) {
			case 1:
				this.bitmapPool = bitmapPool;
				break;
			case 2:
				Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");
				this.bitmapPool = bitmapPool;
				break;
			default:
				Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");
				this.bitmapPool = bitmapPool;
				break;
		}
	}

	@Override
	public final Resource decode(Object source, int width, int height, Options options) {
		ByteBuffer buffer;
		switch (classId) {
			case 0:
				InputStream inputStream = (InputStream) source;
				Intrinsics.checkNotNullParameter(inputStream, "source");
				Intrinsics.checkNotNullParameter(options, "options");
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				// The whole stream is buffered in memory, 8 KiB at a time, because the decoder
				// needs one complete byte array.
				kotlin.io.ByteStreamsKt.copyTo(inputStream, byteArrayOutputStream, 8192);
				byte[] byteArray = byteArrayOutputStream.toByteArray();
				Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
				Bitmap decodedBitmap = UriKt.decodeForRequest(byteArray, width, height, options);
				// Returning null tells Glide that this decoder produced nothing for the request.
				if (decodedBitmap == null) {
					return null;
				}
				return BitmapResource.obtain(decodedBitmap, bitmapPool);
			case 1:
				return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), bitmapPool);
			default:
				buffer = (ByteBuffer) source;
				Intrinsics.checkNotNullParameter(buffer, "source");
				Intrinsics.checkNotNullParameter(options, "options");
				// Reads through a duplicate so the caller's buffer position stays unchanged for
				// any later decoder.
				byte[] bufferBytes = new byte[buffer.remaining()];
				buffer.duplicate().get(bufferBytes);
				Bitmap decodedBufferBitmap = UriKt.decodeForRequest(bufferBytes, width, height, options);
				if (decodedBufferBitmap == null) {
					return null;
				}
				return BitmapResource.obtain(decodedBufferBitmap, bitmapPool);
		}
	}

	@Override
	public final boolean handles(Object source, Options options) throws IOException {
		ByteBuffer buffer;
		switch (classId) {
			case 0:
				InputStream inputStream = (InputStream) source;
				Intrinsics.checkNotNullParameter(inputStream, "source");
				Intrinsics.checkNotNullParameter(options, "options");
				// A stream without mark support cannot be rewound after peeking, so it is
				// declined.
				if (inputStream.markSupported()) {
					// Peek at the header and rewind the stream for the actual decoder
					inputStream.mark(5242880);
					byte[] header = new byte[12];
					int read;
					try {
						read = inputStream.read(header);
					} finally {
						inputStream.reset();
					}
					// read can be below 12 for short streams, and isJxl gets the real count so
					// unfilled slots are not checked.
					if (read > 0 && StringUtil.isJxl(read, header)) {
						return true;
					}
				}
				return false;
			case 1:
				GifDecoder gifDecoder = (GifDecoder) source;
				// A GifDecoder source is always accepted.
				return true;
			default:
				buffer = (ByteBuffer) source;
				Intrinsics.checkNotNullParameter(buffer, "source");
				Intrinsics.checkNotNullParameter(options, "options");
				// A buffer shorter than 12 bytes is checked only on what it holds, so a 5-byte
				// buffer passes just those 5 bytes.
				int min = Math.min(12, buffer.remaining());
				byte[] bufferHeader = new byte[min];
				buffer.duplicate().get(bufferHeader, 0, min);
				return StringUtil.isJxl(min, bufferHeader);
		}
	}
}
