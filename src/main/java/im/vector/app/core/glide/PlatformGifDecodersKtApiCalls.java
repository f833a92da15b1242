/*
 * Static wrappers that each make one framework call on an ImageDecoder, AnimatedImageDrawable or
 * JobInfo.Builder, so callers reach these API-level methods through one class.
 */
package im.vector.app.core.glide;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.net.NetworkRequest;

public abstract class PlatformGifDecodersKtApiCalls {
	public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
		// Software allocation keeps decoded pixels in ordinary memory, unlike the hardware
		// allocator used below.
		imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
	}

	public static void disableMutableDecoding(ImageDecoder imageDecoder) {
		imageDecoder.setMutableRequired(false);
	}

	public static void useLowRamMemoryPolicy(ImageDecoder imageDecoder) {
		// Lets the decoder lower output quality to use less memory.
		imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
	}

	public static void setInfiniteRepeat(AnimatedImageDrawable animatedImageDrawable) {
		animatedImageDrawable.setRepeatCount(AnimatedImageDrawable.REPEAT_INFINITE);
	}

	public static void markImportantWhileForeground(JobInfo.Builder builder) {
		builder.setImportantWhileForeground(true);
	}

	public static void setRequiredNetworkRequest(JobInfo.Builder builder, NetworkRequest networkRequest) {
		builder.setRequiredNetwork(networkRequest);
	}

	public static void useHardwareAllocator(ImageDecoder imageDecoder) {
		imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
	}

	/**
	 * Only performs a cast, so an argument that is not a Source throws ClassCastException.
	 */
	public static void asImageSource(Object obj) {
		ImageDecoder.Source source = (ImageDecoder.Source) obj;
	}
}
