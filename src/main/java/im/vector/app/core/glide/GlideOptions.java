package im.vector.app.core.glide;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy$1;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy$None;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override narrows a Glide option call so that chained calls keep this type. Each cast
 * assumes the superclass returns this instance or a copy of the same runtime class; any other
 * object raises ClassCastException.
 */
@SuppressWarnings("all")
public final class GlideOptions extends RequestOptions {

    @Override
    public final BaseRequestOptions apply(BaseRequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final BaseRequestOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final BaseRequestOptions clone() {
        // The copy must keep the runtime class GlideOptions, because every caller casts the result
        // back to it.
        return (GlideOptions) super.clone();
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy$1 strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy$None strategy) {
        return (GlideOptions) set(DownsampleStrategy$None.OPTION, strategy);
    }

    @Override
    public final BaseRequestOptions lock() {
        isLocked = true;
        return this;
    }

    @Override
    public final BaseRequestOptions onlyRetrieveFromCache(boolean onlyFromCache) {
        return (GlideOptions) super.onlyRetrieveFromCache(onlyFromCache);
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions override(int size) {
        return (GlideOptions) super.override(240, 240);
    }

    @Override
    public final BaseRequestOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public final BaseRequestOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        // Passing true here is what makes the transformation required;
        // GlideRequest.optionalTransform makes the same call with false, and that flag is the only
        // difference.
        return (GlideOptions) transform(transformation, true);
    }

    @Override
    public final BaseRequestOptions useAnimationPool() {
        return (GlideOptions) super.useAnimationPool();
    }

    /**
     * Java picks this overload over apply(BaseRequestOptions) when the argument's static type is
     * RequestOptions, so callers get GlideOptions back without casting.
     */
    public final GlideOptions apply(RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions placeholder() {
        return (GlideOptions) super.placeholder();
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        // Not supported by these options
        throw null;
    }
}
