package im.vector.app.core.di;

import android.content.Context;

/**
 * In the fragment graph, the handler of incoming share intents, over the file picker helper and
 * the application context.
 */
public final class ShareIntentHandler {
    public final ApplicationContextHolder multiPickerIncomingFiles;
    public final Context context;

    public ShareIntentHandler(ApplicationContextHolder multiPickerIncomingFiles, Context context) {
        this.multiPickerIncomingFiles = multiPickerIncomingFiles;
        this.context = context;
    }
}
