/*
 * Narrows Glide's RequestOptions so that each chained option call returns GlideOptions instead of
 * the parent type, which lets callers keep chaining without casting. Every override except
 * centerCrop hands the work to the inherited method and casts its result. lock instead returns
 * this directly, and downsample goes through this class's own set. GlideRequests.setRequestOptions
 * wraps any plain RequestOptions it receives into a fresh instance of this class.
 */
package im.vector.app.core.glide;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Parameters use raw types such as Class, Option and Transformation, so the annotation silences
 * the raw and unchecked warnings they raise across the class.
 */
@SuppressWarnings("all")
public final class GlideOptions extends RequestOptions {

    @Override
    public final GlideOptions apply(BaseRequestOptions options) {
        // Each cast of this kind holds only while the inherited method returns an object whose
        // runtime class is GlideOptions, such as this instance or a clone of it, since
        // Object.clone keeps the runtime class.
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public final GlideOptions decode(Class resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public final GlideOptions downsample(DownsampleStrategy strategy) {
        // Stores the strategy under DownsampleStrategy.OPTION through the set override below, so
        // the result takes the same cast path as any other option value.
        return (GlideOptions) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final GlideOptions lock() {
        // The inherited result is dropped and this is returned, so no cast is needed; the lock
        // state lives in this same object.
        super.lock();
        return this;
    }

    @Override
    public final GlideOptions onlyRetrieveFromCache(boolean onlyFromCache) {
        return (GlideOptions) super.onlyRetrieveFromCache(onlyFromCache);
    }

    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    @Override
    public final GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public final GlideOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public final GlideOptions transform(Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * Overload for RequestOptions arguments: Java picks it over apply(BaseRequestOptions) when the
     * argument's static type is RequestOptions, as in GlideRequests.setRequestOptions, and both
     * reach the same inherited apply.
     */
    public final GlideOptions apply(RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    /**
     * throw null makes the runtime raise a NullPointerException, so every call to centerCrop on
     * these options fails; optionalCenterCrop above is the crop call that forwards to the
     * inherited method.
     */
    @Override
    public final GlideOptions centerCrop() {
        // Not supported by these options
        throw null;
    }
}
