package im.vector.app.core.di;

import android.content.Context;

/**
 * An app class that R8 merged under the name of a Retrofit class: the part of the notification
 * drawer that shows what the other parts built. Moved here from the library's package.
 */
public final class OkHttpCall$1 {
    public final Parser parser;
    public final MarkwonImpl markwonImpl;
    public final Context context;

    public OkHttpCall$1(Parser parser, MarkwonImpl markwonImpl, Context context) {
        this.parser = parser;
        this.markwonImpl = markwonImpl;
        this.context = context;
    }
}
