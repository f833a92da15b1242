/*
 * Stateless listener, shared through INSTANCE, that passes each successfully loaded drawable to
 * RestartAnimationKt.restartAnimation.
 */
package im.vector.app.core.glide;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A `RequestListener` that restarts the animation of a drawable once it is ready.
 */
public final class RestartAnimationListener implements RequestListener {
	/**
	 * It holds no fields, so one instance can serve any number of requests.
	 */
	public static final RestartAnimationListener INSTANCE = new RestartAnimationListener();

	@Override
	public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
		Intrinsics.checkNotNullParameter(target, "target");
		return false;
	}

	@Override
	public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
		Drawable drawable = (Drawable) resource;
		Intrinsics.checkNotNullParameter(model, "model");
		Intrinsics.checkNotNullParameter(dataSource, "dataSource");
		// This runs before Glide passes the drawable to the target, which still happens because
		// the method returns false.
		RestartAnimationKt.restartAnimation(drawable);
		return false;
	}
}
