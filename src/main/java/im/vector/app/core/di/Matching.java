package im.vector.app.core.di;

import android.content.Context;

/**
 * App classes that R8 merged under the name of a zxcvbn class; in the singleton graph, the starter
 * of the guard service (over the preferences and the context). Moved here from the library's
 * package.
 */
public final class Matching {
    public final Object first;
    public final Context context;

    public Matching(Object first, int classId, Context context) {
        this.first = first;
        this.context = context;
    }
}
