/*
 * Manager that hands out GlideRequest builders. as creates each builder bound to this manager, and
 * asDrawable, load and the inherited asBitmap and downloadOnly reach their builders through that
 * method, which is why their casts to GlideRequest hold. setRequestOptions makes sure the default
 * options stored here are GlideOptions.
 */
package im.vector.app.core.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.manager.RequestManagerTreeNode;

@SuppressWarnings("all")
public final class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {
        // A plain RequestOptions is copied into a new GlideOptions through its
        // apply(RequestOptions) overload, so any default options set through this method end up as
        // GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions((new GlideOptions()).apply(requestOptions));
        }

    }

    @Override
    public final RequestBuilder as(final Class resourceClass) {
        return new GlideRequest(glide, this, resourceClass, context);
    }

    public final GlideRequest asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (GlideRequest) as(Drawable.class);
    }

    @Override
    public final RequestBuilder downloadOnly() {
        return (GlideRequest) super.downloadOnly();
    }

    public final GlideRequest load(String string) {
        return (GlideRequest) super.load(string);
    }

    public final GlideRequest load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    public final GlideRequest load(Object model) {
        // Goes through asDrawable, so a model loaded this way is decoded into a Drawable.
        return (GlideRequest) ((GlideRequest) asDrawable()).load(model);
    }

}
