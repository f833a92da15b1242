package im.vector.app.core.di;

/**
 * An app class that R8 merged under the name of zxcvbn's Context; in the fragment graph, the
 * handler of incoming share intents, over the file picker helper and the application context.
 * Moved here from the library's package.
 */
public final class Context {
    public final ApplicationContextHolder multiPickerIncomingFiles;
    public final android.content.Context context;

    public Context(ApplicationContextHolder multiPickerIncomingFiles, android.content.Context context) {
        this.multiPickerIncomingFiles = multiPickerIncomingFiles;
        this.context = context;
    }
}
