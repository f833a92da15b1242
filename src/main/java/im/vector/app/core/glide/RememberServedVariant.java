/*
 * On success, the request's model is stored in the shared ThumbnailVariants map under mediaUrl,
 * and a failure changes nothing. Both callbacks return false, so Glide goes on with its normal
 * handling of the result.
 */
package im.vector.app.core.glide;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A `RequestListener` that records which thumbnail URL was actually served by Glide for a media URL.
 */
public final class RememberServedVariant implements RequestListener {
	public final ThumbnailVariants variants;
	public final String mediaUrl;

	public RememberServedVariant(ThumbnailVariants variants, String mediaUrl) {
		Intrinsics.checkNotNullParameter(variants, "variants");
		this.variants = variants;
		this.mediaUrl = mediaUrl;
	}

	@Override
	public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
		Intrinsics.checkNotNullParameter(target, "target");
		// Returning false leaves failure handling to Glide and the target.
		return false;
	}

	@Override
	public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
		Drawable drawable = (Drawable) resource;
		Intrinsics.checkNotNullParameter(model, "model");
		Intrinsics.checkNotNullParameter(dataSource, "dataSource");
		String servedUrl = null;
		// Only string models are recorded; any other model type leaves the map unchanged.
		if (model instanceof String) {
			servedUrl = (String) model;
		}
		if (servedUrl != null) {
			ThumbnailVariants thumbnailVariants = this.variants;
			String url = this.mediaUrl;
			// Locks the shared ThumbnailVariants object so concurrent request callbacks do not
			// write the map at the same time; a later success for the same mediaUrl overwrites the
			// earlier entry.
			synchronized (thumbnailVariants) {
				thumbnailVariants.lastServed.put(url, servedUrl);
			}
		}
		// Returning false lets Glide still deliver the drawable to the target.
		return false;
	}
}
