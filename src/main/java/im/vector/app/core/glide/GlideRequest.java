/*
 * Wraps Glide's RequestBuilder so each builder call forwards to the inherited implementation and
 * casts the result back to GlideRequest. GlideRequests.as is where these builders are created,
 * passing the Glide instance, the manager itself, the class to transcode into and the context. A
 * caller then chains options and a model through load on the same builder, whose state is the
 * inherited builder fields. Several overrides still declare RequestBuilder or BaseRequestOptions
 * as their return type, so the narrower type is only visible after a cast.
 */
package im.vector.app.core.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

/**
 * The raw RequestBuilder is extended without a type argument, so the transcode class given to the
 * constructor, not a generic parameter, decides what a request produces.
 */
@SuppressWarnings("all")
public final class GlideRequest extends RequestBuilder {

    /**
     * requestManager is typed as GlideRequests, so only that manager type can build these
     * requests; GlideRequests.as passes itself here.
     */
    public GlideRequest(Glide glide, GlideRequests requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The cast checks the runtime type, but the declared return is the parent type, so callers
     * must cast again to reach GlideRequest-only methods, as GlideRequests.load(Object) does.
     */
    @Override
    public final RequestBuilder apply(BaseRequestOptions options) {
        return (GlideRequest) super.apply(options);
    }

    @Override
    public final RequestBuilder clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
        // Sets the strategy through the set override below under DownsampleStrategy.OPTION, so it
        // shares that method's cast.
        return (GlideRequest) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final BaseRequestOptions format(DecodeFormat format) {
        return (GlideRequest) super.format(format);
    }

    @Override
    public final RequestBuilder load(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public final BaseRequestOptions lock() {
        // Returns this rather than the inherited result, so no cast is needed and the lock applies
        // to this builder.
        super.lock();
        return this;
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    public final GlideRequest optionalTransform(final Transformation transformation) {
        return (GlideRequest) super.optionalTransform(transformation);
    }

    @Override
    public final BaseRequestOptions override(int size) {
        // A single size becomes a square bound: override(200) asks for 200 by 200.
        return (GlideRequest) super.override(size, size);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions signature(Key key) {
        return (GlideRequest) super.signature(key);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequest) super.skipMemoryCache(skip);
    }

    @Override
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (GlideRequest) super.theme(theme);
    }

    @Override
    public final RequestBuilder thumbnail(RequestBuilder thumbnailRequest) {
        return (GlideRequest) super.thumbnail(thumbnailRequest);
    }

    @Override
    public final BaseRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequest) super.useAnimationPool(flag);
    }

    /**
     * addListener forwards to the inherited method that adds to the existing listeners, while
     * listener below forwards to the one that replaces them.
     */
    public final GlideRequest addListener(RequestListener listener) {
        return (GlideRequest) super.addListener(listener);
    }

    public final GlideRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequest dontTransform() {
        return (GlideRequest) super.dontTransform();
    }

    @Override
    public final GlideRequest error(RequestBuilder errorRequest) {
        return (GlideRequest) super.error(errorRequest);
    }

    public final GlideRequest listener(RequestListener listener) {
        return (GlideRequest) super.listener(listener);
    }

    @Override
    public final GlideRequest onlyRetrieveFromCache(boolean onlyFromCache) {
        return (GlideRequest) super.onlyRetrieveFromCache(onlyFromCache);
    }

    public final GlideRequest optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @Override
    public final GlideRequest placeholder(Drawable drawable) {
        return (GlideRequest) super.placeholder(drawable);
    }

    public final GlideRequest priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    /**
     * Overload for ObjectKey: an argument whose static type is ObjectKey picks this one and gets
     * GlideRequest back, while any other Key goes to signature(Key) above, which declares
     * BaseRequestOptions.
     */
    public final GlideRequest signature(ObjectKey key) {
        return (GlideRequest) super.signature(key);
    }

    @Override
    public final GlideRequest transform(Transformation transformation) {
        return (GlideRequest) super.transform(transformation);
    }

    public final GlideRequest transition(TransitionOptions options) {
        return (GlideRequest) super.transition(options);
    }

    /**
     * Chosen over apply(BaseRequestOptions) when the argument is statically a RequestOptions, and
     * returns the narrower GlideRequest type.
     */
    public final GlideRequest apply(RequestOptions options) {
        return (GlideRequest) super.apply(options);
    }

    /**
     * The Drawable, Uri and String load overloads store the model through the inherited method but
     * declare RequestBuilder, so chaining after them needs a cast to GlideRequest.
     */
    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    public final GlideRequest override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    public final GlideRequest placeholder(int resourceId) {
        return (GlideRequest) super.placeholder(resourceId);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (GlideRequest) super.load(string);
    }

}
