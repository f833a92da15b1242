package im.vector.app.core.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes an InputStream with a ByteBuffer decoder: the stream is read whole into a buffer. For
 * handles, the stream is marked and rewound afterwards, so the next decoder reads it from its start.
 */
public final class AnimatedStreamDrawableDecoder implements ResourceDecoder {
	// Sources longer than this are not looked at and go on to the next decoder.
	private static final int MARK_LIMIT = 5242880;

	private final ResourceDecoder byteBufferDecoder;

	public AnimatedStreamDrawableDecoder(ResourceDecoder byteBufferDecoder) {
		this.byteBufferDecoder = byteBufferDecoder;
	}

	@Override
	public final boolean handles(Object stream, Options options) throws IOException {
		InputStream source = (InputStream) stream;
		if (!source.markSupported()) {
			return false;
		}
		source.mark(MARK_LIMIT);
		try {
			byte[] bytes = SvgDecoder.peek(source, MARK_LIMIT);
			return bytes.length < MARK_LIMIT && byteBufferDecoder.handles(ByteBuffer.wrap(bytes), options);
		} finally {
			source.reset();
		}
	}

	@Override
	public final Resource decode(Object source, int width, int height, Options options) throws IOException {
		return byteBufferDecoder.decode(ByteBuffer.wrap(SvgDecoder.readAll((InputStream) source)), width, height, options);
	}
}
