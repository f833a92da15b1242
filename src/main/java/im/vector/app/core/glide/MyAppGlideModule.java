/*
 * Configures Glide for the app: errors-only logging, a default that keeps WebP off the system
 * decoder, and disk-cache and animation thread pools sized from the CPU count. registerComponents
 * then adds loaders and decoders for the app's media types. The order of the prepend calls
 * matters, because each prepend goes to the front of its bucket, so decoders registered later are
 * tried first. JPEG XL decoders are added only when JxlSupport reports them available, and the
 * final pair only on Android 9 and newer.
 */
package im.vector.app.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.math.MathUtils;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.webp.decoder.WebpDownsampler;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import im.vector.app.features.media.ImageContentRenderer;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.ranges.RangesKt;

import org.gallarel.android.sdk.api.util.JxlSupport;

public final class MyAppGlideModule extends AppGlideModule {
	@Override
	public final void applyOptions(Context context, GlideBuilder glideBuilder) {
		int coerceIn;
		int coerceIn2;
		Intrinsics.checkNotNullParameter(context, "context");
		// Only errors from Glide reach the log.
		glideBuilder.setLogLevel(Log.ERROR);
		RequestOptions requestOptions = new RequestOptions()
				.set(WebpDownsampler.USE_SYSTEM_DECODER, Boolean.FALSE);
		glideBuilder.setDefaultRequestOptions(requestOptions);
		int bestThreadCount = GlideExecutor.calculateBestThreadCount();
		GlideExecutor.Builder diskCacheThreadFactory = GlideExecutor.newDiskCacheBuilder();
		// Processor count is clamped to 3..6, so two cores give 3 disk-cache threads and eight
		// cores give 6.
		coerceIn = RangesKt.coerceIn(Runtime.getRuntime().availableProcessors(), 3, 6);
		if (TextUtils.isEmpty("disk-cache")) {
			throw new IllegalArgumentException("Name must be non-null and non-empty, but given: ".concat("disk-cache"));
		}
		glideBuilder.setDiskCacheExecutor(diskCacheThreadFactory.setThreadCount(coerceIn).setName("disk-cache").build());
		int calculateBestThreadCount = GlideExecutor.calculateBestThreadCount();
		GlideExecutor.Builder animationThreadFactory = GlideExecutor.newAnimationBuilder();
		// Clamped to 1..4, so two cores give 2 animation threads and eight cores give 4.
		coerceIn2 = RangesKt.coerceIn(Runtime.getRuntime().availableProcessors(), 1, 4);
		if (TextUtils.isEmpty("animation")) {
			throw new IllegalArgumentException("Name must be non-null and non-empty, but given: ".concat("animation"));
		}
		glideBuilder.setAnimationExecutor(animationThreadFactory.setThreadCount(coerceIn2).setName("animation").build());
	}

	@Override
	public final void registerComponents(Context context, Glide glide, Registry registry) {
		// append puts these loaders after any already registered for the same model and data
		// types.
		registry.append(ImageContentRenderer.Data.class, ByteBuffer.class, new UriByteBufferLoaderFactory(context, 10));
		registry.append(MathUtils.class, Drawable.class, new UriByteBufferLoaderFactory(context, 9));
		registry.prepend("legacy_prepend_all", InputStream.class, Drawable.class, new SvgDecoder(0));
		registry.prepend("legacy_prepend_all", ByteBuffer.class, Drawable.class, new SvgDecoder(6));
		SvgDecoder svgDecoder = new SvgDecoder(1);
		// The same instance is also passed to the stream decoder below, so both use one object.
		registry.prepend("legacy_prepend_all", ByteBuffer.class, Drawable.class, svgDecoder);
		registry.prepend("legacy_prepend_all", InputStream.class, Drawable.class, new AnimatedStreamDrawableDecoder(svgDecoder));
		UriByteBufferLoaderFactory uriByteBufferLoaderFactory = new UriByteBufferLoaderFactory(context, 0);
		// Registry.prepend clears the loader cache so earlier cached results do not hide the new
		// factory.
		registry.prepend(android.net.Uri.class, ByteBuffer.class, uriByteBufferLoaderFactory);
		// The JPEG XL bitmap decoders cover both ByteBuffer and InputStream sources and share
		// Glide's bitmap pool.
		if (JxlSupport.isAvailable) {
			BitmapPool bitmapPool = glide.getBitmapPool();
			Intrinsics.checkNotNullExpressionValue(bitmapPool, "getBitmapPool(...)");
			registry.prepend("Animation", ByteBuffer.class, Drawable.class, new SvgDecoder(3));
			registry.prepend("Animation", InputStream.class, Drawable.class, new SvgDecoder(4));
			registry.prepend("Bitmap", ByteBuffer.class, Bitmap.class, new JxlStreamBitmapDecoder(bitmapPool, 2));
			registry.prepend("Bitmap", InputStream.class, Bitmap.class, new JxlStreamBitmapDecoder(bitmapPool, 0));
		}
		// Because these are registered last, they sit at the front of the Animation bucket and are
		// tried before the JPEG XL animation decoders above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			registry.prepend("Animation", ByteBuffer.class, Drawable.class, new SvgDecoder(2));
			registry.prepend("Animation", InputStream.class, Drawable.class, new SvgDecoder(5));
		}
	}
}
