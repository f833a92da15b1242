/*
 * Wraps an encoded animation held in memory as a Glide resource and turns it into a Drawable only
 * when get() is called. classId picks the format: 0 goes through BundleKt.decodeGif, and every
 * other value opens the bytes as a JPEG XL animation sized by UriKt.targetSize. The bytes and
 * requested bounds are fixed at construction, so each get() call decodes again and returns a new
 * drawable.
 */
package im.vector.app.core.glide;

import android.graphics.drawable.Drawable;


import com.awxkee.jxlcoder.JxlAnimatedImage;
import com.awxkee.jxlcoder.JxlResizeFilter;
import com.awxkee.jxlcoder.JxlToneMapper;
import com.awxkee.jxlcoder.PreferredColorConfig;
import com.awxkee.jxlcoder.ScaleMode;
import com.awxkee.jxlcoder.animation.JxlAnimatedStore;
import com.bumptech.glide.load.engine.Resource;

import kotlin.Pair;

import timber.log.Timber;

public final class AnimatedDrawableResource implements Resource {
	/**
	 * Format selector read by every override: 0 means GIF, and any other value means JPEG XL.
	 */
	public final int classId;
	public final byte[] $bytes;
	public final int $requestedWidth;
	public final int $requestedHeight;

	public AnimatedDrawableResource(int requestedWidth, byte[] bytes, int requestedHeight, int classId) {
		this.classId = classId;
		this.$bytes = bytes;
		this.$requestedWidth = requestedWidth;
		this.$requestedHeight = requestedHeight;
	}

	private final void recyclePlatformGifDecodersKtDecodeAnimated() {
	}

	private final void recycleJxlAnimatedDrawableDecoderCompanionDecodeBytes() {
	}

	@Override
	public final int getSize() {
		// Both branches report the encoded byte count to Glide's memory accounting, not the size
		// of the decoded frames.
		switch (classId) {
			case 0:
				return $bytes.length;
			default:
				return $bytes.length;
		}
	}

	@Override
	public final Class getResourceClass() {
		switch (classId) {
			case 0:
				return Drawable.class;
			default:
				return Drawable.class;
		}
	}

	@Override
	public final void recycle() {
		// Every branch is empty because no decoded state is kept between get() calls, so nothing
		// needs releasing.
		switch (classId) {
			case 0:
			case 1:
			default:
		}
	}

	@Override
	public final Object get() {
		switch (classId) {
			case 0: {
				Drawable gifDrawable = BundleKt.decodeGif($requestedWidth, $requestedHeight, $bytes);
				// A null drawable means decoding failed on data that was expected to decode, so it
				// is raised as an error instead of being returned.
				if (gifDrawable == null) {
					throw new IllegalStateException("Unable to decode previously validated GIF");
				}
				return gifDrawable;
			}
			default: {
				byte[] bytes = $bytes;
				int requestedWidth = $requestedWidth;
				int requestedHeight = $requestedHeight;
				JxlAnimatedDrawable jxlDrawable;
				try {
					JxlAnimatedImage image = new JxlAnimatedImage(bytes, PreferredColorConfig.DEFAULT, ScaleMode.FIT,
							JxlResizeFilter.BILINEAR, JxlToneMapper.REC2408);
					Pair pair = UriKt.targetSize(image.getWidth(), image.getHeight(), requestedWidth, requestedHeight);
					int targetWidth = ((Number) pair.component1()).intValue();
					int targetHeight = ((Number) pair.component2()).intValue();
					jxlDrawable = new JxlAnimatedDrawable(new JxlAnimatedStore(image, targetWidth, targetHeight));
				} catch (Throwable e) {
					Timber.Forest.w(e, "Unable to open JPEG XL animation");
					jxlDrawable = null;
				}
				if (jxlDrawable == null) {
					throw new IllegalStateException("Unable to decode previously validated JPEG XL animation");
				}
				return jxlDrawable;
			}
		}
	}
}
