package im.vector.app.features.imagepack.edit;

import android.content.Context;

import java.io.File;

import kotlin.text.Regex;

public final class ImagePackDiskCache {
    public final Context context;

    public ImagePackDiskCache(Context context) {
        this.context = context;
    }

    public final File fileFor(String str) {
        // Non-alphanumerics become "_": "!a:b" gives image_pack_cache__a_b.json; "a:b" and "a_b"
        // share one file.
        return new File(this.context.getFilesDir(), "image_pack_cache_" + new Regex("[^A-Za-z0-9]").replace(str, "_") + ".json");
    }
}
