package im.vector.app.core.glide;

import android.graphics.Picture;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;

import im.vector.lib.animatedimage.AnimatedFrame;
import im.vector.lib.animatedimage.AnimatedImageFormat;
import im.vector.lib.animatedimage.ApngFrameReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The app's Drawable decoders, one class chosen by classId: 0 SVG from an InputStream, 6 SVG from
 * a ByteBuffer, 1 animated PNG from a ByteBuffer, 2 and 5 GIF through the platform decoder (API
 * 28) from a ByteBuffer and an InputStream, 3 and 4 JPEG XL animations from a ByteBuffer and an
 * InputStream. A source none of them handles goes on to Glide's own decoders.
 */
public final class SvgDecoder implements ResourceDecoder {
	// How far into a source the SVG root element is looked for.
	private static final int SVG_PEEK_BYTES = 1024;
	// Streams are marked this far so that a format check can rewind them.
	private static final int MARK_LIMIT = 5242880;

	private static final byte[] GIF_SIGNATURE = "GIF8".getBytes(StandardCharsets.US_ASCII);

	public final int classId;

	public SvgDecoder(int classId) {
		this.classId = classId;
	}

	@Override
	public final boolean handles(Object source, Options options) throws IOException {
		switch (classId) {
			case 0:
				return isSvg(peek((InputStream) source, SVG_PEEK_BYTES));
			case 6:
				return isSvg(head((ByteBuffer) source, SVG_PEEK_BYTES));
			case 1:
				return AnimatedImageFormat.Companion.detect(new ByteArrayInputStream(bytesOf((ByteBuffer) source))) == AnimatedImageFormat.APNG;
			case 2:
				return AnimatedImageFormat.Companion.regionMatches(0, head((ByteBuffer) source, 4), GIF_SIGNATURE);
			case 5:
				return AnimatedImageFormat.Companion.regionMatches(0, peek((InputStream) source, 4), GIF_SIGNATURE);
			case 3:
				return AnimatedImageFormat.Companion.detect(new ByteArrayInputStream(bytesOf((ByteBuffer) source))) == AnimatedImageFormat.JXL;
			default: {
				InputStream inputStream = (InputStream) source;
				inputStream.mark(MARK_LIMIT);
				try {
					return AnimatedImageFormat.Companion.detect(inputStream) == AnimatedImageFormat.JXL;
				} finally {
					inputStream.reset();
				}
			}
		}
	}

	@Override
	public final Resource decode(Object source, int width, int height, Options options) throws IOException {
		switch (classId) {
			case 0:
			case 6: {
				InputStream inputStream = classId == 0 ? (InputStream) source : new ByteArrayInputStream(bytesOf((ByteBuffer) source));
				Picture picture;
				try {
					picture = SVG.getFromInputStream(inputStream).renderToPicture();
				} catch (Exception e) {
					throw new IOException("Unable to decode SVG", e);
				}
				return new PictureDrawableResource(picture, 0);
			}
			case 1: {
				List<AnimatedFrame> frames = ApngFrameReader.Companion.decodeFrames(bytesOf((ByteBuffer) source));
				if (frames == null) {
					return null;
				}
				AnimationDrawable animation = new AnimationDrawable();
				for (AnimatedFrame frame : frames) {
					animation.addFrame(new BitmapDrawable(null, frame.getBitmap()), frame.getDurationMs());
				}
				animation.setOneShot(false);
				return new SimpleResource(animation);
			}
			case 2:
				return new AnimatedDrawableResource(width, bytesOf((ByteBuffer) source), height, 0);
			case 5:
				return new AnimatedDrawableResource(width, readAll((InputStream) source), height, 0);
			case 3:
				return new AnimatedDrawableResource(width, bytesOf((ByteBuffer) source), height, 1);
			default:
				return new AnimatedDrawableResource(width, readAll((InputStream) source), height, 1);
		}
	}

	/** True when the text opens with an SVG root element, after an optional XML prolog. */
	static boolean isSvg(byte[] head) {
		String text = new String(head, StandardCharsets.UTF_8).trim();
		if (text.startsWith("\uFEFF")) {
			text = text.substring(1);
		}
		return text.startsWith("<svg") || ((text.startsWith("<?xml") || text.startsWith("<!")) && text.contains("<svg"));
	}

	/** The whole buffer, read through a duplicate so its position stays for the next decoder. */
	static byte[] bytesOf(ByteBuffer buffer) {
		byte[] bytes = new byte[buffer.remaining()];
		buffer.duplicate().get(bytes);
		return bytes;
	}

	static byte[] head(ByteBuffer buffer, int max) {
		byte[] bytes = new byte[Math.min(max, buffer.remaining())];
		buffer.duplicate().get(bytes);
		return bytes;
	}

	/** Up to max bytes from the stream's start, after which the stream is rewound. */
	static byte[] peek(InputStream inputStream, int max) throws IOException {
		inputStream.mark(max);
		try {
			byte[] bytes = new byte[max];
			int read = 0;
			while (read < max) {
				int n = inputStream.read(bytes, read, max - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return java.util.Arrays.copyOf(bytes, read);
		} finally {
			inputStream.reset();
		}
	}

	static byte[] readAll(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		kotlin.io.ByteStreamsKt.copyTo(inputStream, out, 8192);
		return out.toByteArray();
	}
}
