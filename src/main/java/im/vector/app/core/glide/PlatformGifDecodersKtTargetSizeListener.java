/*
 * ImageDecoder header callback that shrinks the decode target to fit the requested bounds while
 * keeping the aspect ratio. It turns off mutable decoding first, then sets the target size from
 * the dimensions in the header.
 */
package im.vector.app.core.glide;

import android.graphics.ImageDecoder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class PlatformGifDecodersKtTargetSizeListener implements ImageDecoder.OnHeaderDecodedListener {
	public final int requestedWidth;
	public final int requestedHeight;

	public PlatformGifDecodersKtTargetSizeListener(int requestedWidth, int requestedHeight) {
		this.requestedWidth = requestedWidth;
		this.requestedHeight = requestedHeight;
	}

	@Override
	public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
		int maxWidth = requestedWidth;
		int maxHeight = requestedHeight;
		Intrinsics.checkNotNullParameter(imageDecoder, "decoder");
		Intrinsics.checkNotNullParameter(imageInfo, "info");
		Intrinsics.checkNotNullParameter(source, "<anonymous parameter 2>");
		PlatformGifDecodersKtApiCalls.disableMutableDecoding(imageDecoder);
		int width = imageInfo.getSize().getWidth();
		int height = imageInfo.getSize().getHeight();
		Pair pair;
		// An unknown image size or non-positive bounds, including Glide's Integer.MIN_VALUE
		// original-size marker, keep the full size.
		if ((width <= 0 || height <= 0) || maxWidth <= 0 || maxWidth == Integer.MIN_VALUE || maxHeight <= 0 || maxHeight == Integer.MIN_VALUE) {
			pair = new Pair(Integer.valueOf(width), Integer.valueOf(height));
		} else {
			// Scale down to fit the requested bounds, never scale up
			float scale = Math.min(maxWidth / (float) width, maxHeight / (float) height);
			// For 1000x500 into 300x300 the scale is min(0.3, 0.6) = 0.3, giving 300x150; 100x100
			// into 500x500 gives a scale of 5, so it stays 100x100.
			if (scale >= 1.0f) {
				pair = new Pair(Integer.valueOf(width), Integer.valueOf(height));
			} else {
				int scaledWidth = (int) (width * scale);
				int scaledHeight = (int) (height * scale);
				// Truncation can reach 0 on thin images, as 10000x10 into 100x100 gives 100x0, so
				// each side is raised to at least 1.
				pair = new Pair(Integer.valueOf(scaledWidth < 1 ? 1 : scaledWidth), Integer.valueOf(scaledHeight < 1 ? 1 : scaledHeight));
			}
		}
		imageDecoder.setTargetSize(((Number) pair.component1()).intValue(), ((Number) pair.component2()).intValue());
	}
}
