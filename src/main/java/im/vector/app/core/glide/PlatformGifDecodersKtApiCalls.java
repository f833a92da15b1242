package im.vector.app.core.glide;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.net.NetworkRequest;

/**
 * Each call needs API 28 or newer, for ImageDecoder, AnimatedImageDrawable and these
 * JobInfo.Builder setters.
 */
public abstract class PlatformGifDecodersKtApiCalls {
	public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
		// 1 is ImageDecoder.ALLOCATOR_SOFTWARE.
		imageDecoder.setAllocator(1);
	}

	public static void disableMutableDecoding(ImageDecoder imageDecoder) {
		imageDecoder.setMutableRequired(false);
	}

	public static void useLowRamMemoryPolicy(ImageDecoder imageDecoder) {
		// 0 is ImageDecoder.MEMORY_POLICY_LOW_RAM.
		imageDecoder.setMemorySizePolicy(0);
	}

	public static void setInfiniteRepeat(AnimatedImageDrawable animatedImageDrawable) {
		// -1 is AnimatedImageDrawable.REPEAT_INFINITE.
		animatedImageDrawable.setRepeatCount(-1);
	}

	public static void markImportantWhileForeground(JobInfo.Builder builder) {
		builder.setImportantWhileForeground(true);
	}

	public static void setRequiredNetworkRequest(JobInfo.Builder builder, NetworkRequest networkRequest) {
		builder.setRequiredNetwork(networkRequest);
	}

	public static void useHardwareAllocator(ImageDecoder imageDecoder) {
		// 3 is ImageDecoder.ALLOCATOR_HARDWARE.
		imageDecoder.setAllocator(3);
	}

	public static void asImageSource(Object obj) {
		// This only casts, so an object of another type throws ClassCastException.
		ImageDecoder.Source source = (ImageDecoder.Source) obj;
	}
}
