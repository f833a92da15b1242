package im.vector.app.core.di;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's helpers over the context: in the singleton graph, the starter of the guard service
 * (over the preferences and the context); in the activity graph, the reader of the app's asset
 * files (over the context).
 */
public final class ContextHelper {
    public final Object first;
    public final Context context;

    public ContextHelper(Object first, int classId, Context context) {
        this.first = first;
        this.context = context;
    }

    public ContextHelper(Context context) {
        this(null, 0, context);
    }

    /**
     * The text of the asset file of this name, or null when the app has no such asset.
     */
    public String readAssetFile(String assetFilename) {
        try (InputStream input = context.getAssets().open(assetFilename)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
