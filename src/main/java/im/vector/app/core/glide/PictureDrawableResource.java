/*
 * One Glide resource class covers several payload types, chosen by classId: 0 is a Picture, 1 a
 * Bitmap, 2 a byte array, 3 an AnimatedImageDrawable, and any other value a File. get(),
 * getResourceClass() and getSize() all branch on the same selector, so the stored object must
 * match it. The two single-argument constructors fix the selector to 2 and 4 and reject null.
 */
package im.vector.app.core.glide;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.io.File;

public final class PictureDrawableResource implements Resource {
	public final int classId;
	public final Object picture;

	public PictureDrawableResource(Object picture, int classId) {
		this.classId = classId;
		this.picture = picture;
	}

	private final void recycleNonOwnedBitmapResource() {
	}

	private final void recyclePictureDrawableResource() {
	}

	private final void recycleFileResource() {
	}

	private final void recycleBytesResource() {
	}

	@Override
	public final Object get() {
		Object obj;
		switch (classId) {
			case 0:
				// A new ScaledPictureDrawable is built around the same Picture on every get()
				// call.
				obj = new ScaledPictureDrawable((Picture) this.picture);
				break;
			case 1:
				obj = (Bitmap) this.picture;
				break;
			case 2:
				obj = (byte[]) this.picture;
				break;
			case 3:
				obj = (AnimatedImageDrawable) this.picture;
				break;
			default:
				obj = (File) this.picture;
				break;
		}
		return obj;
	}

	@Override
	public final Class getResourceClass() {
		Class cls;
		switch (classId) {
			case 0:
				cls = Drawable.class;
				break;
			case 1:
				cls = Bitmap.class;
				break;
			case 2:
				cls = byte[].class;
				break;
			case 3:
				cls = Drawable.class;
				break;
			default:
				// Reports the file's runtime class rather than a fixed File.class.
				cls = ((File) this.picture).getClass();
				break;
		}
		return cls;
	}

	@Override
	public final int getSize() {
		int bytesPerPixel;
		int size;
		int result = 1;
		switch (classId) {
			case 0:
				// Estimated at 4 bytes per pixel, so 100 by 50 gives 20000; a zero-area picture is
				// raised to 1.
				result = ((Picture) this.picture).getWidth() * ((Picture) this.picture).getHeight() * 4;
				if (result < 1) {
					result = 1;
					break;
				}
				break;
			case 1:
				result = Util.getBitmapByteSize((Bitmap) this.picture);
				break;
			case 2:
				result = ((byte[]) this.picture).length;
				break;
			case 3:
				bytesPerPixel = Util.getBytesPerPixel(Bitmap.Config.ARGB_8888);
				// Twice one ARGB_8888 frame, so 200 by 100 at 4 bytes per pixel gives 160000.
				size = ((AnimatedImageDrawable) this.picture).getIntrinsicWidth() * ((AnimatedImageDrawable) this.picture).getIntrinsicHeight() * bytesPerPixel * 2;
				result = size;
				break;
			// A file counts as size 1.
			default:
				break;
		}
		return result;
	}

	@Override
	public final void recycle() {
		switch (classId) {
			case 0:
			case 1:
			case 2:
				return;
			case 3:
				((AnimatedImageDrawable) this.picture).stop();
				((AnimatedImageDrawable) this.picture).clearAnimationCallbacks();
				return;
			default:
				return;
		}
	}

	public PictureDrawableResource(byte[] bytes) {
		this.classId = 2;
		Preconditions.checkNotNull(bytes, "Argument must not be null");
		this.picture = bytes;
	}

	public PictureDrawableResource(File file) {
		this.classId = 4;
		Preconditions.checkNotNull(file, "Argument must not be null");
		this.picture = file;
	}
}
