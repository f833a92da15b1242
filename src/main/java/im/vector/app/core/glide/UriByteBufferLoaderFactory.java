package im.vector.app.core.glide;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Builds the app's model loaders, chosen by classId: 0 the bytes of a content, file or resource
 * Uri, 10 the bytes of a message's media (ImageContentRenderer.Data). Glide builds a factory's
 * loader only for models of the class it is registered for; no model is ever a MathUtils (it has
 * no instances), so 9's is never built.
 */
public final class UriByteBufferLoaderFactory implements ModelLoaderFactory {
	public final Context context;
	public final int classId;

	public UriByteBufferLoaderFactory(Context context, int classId) {
		this.context = context;
		this.classId = classId;
	}

	@Override
	public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
		return new UriByteBufferLoader(context.getApplicationContext(), classId);
	}

	@Override
	public final void teardown() {
	}
}
