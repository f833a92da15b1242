package im.vector.app.features.login;

/**
 * The fragment has no fields to inject: the graph implements the one method by this default,
 * which the Hilt base calls on attach.
 */
public interface LoginWaitForEmailFragment_GeneratedInjector {
    default void injectLoginWaitForEmailFragment(LoginWaitForEmailFragment fragment) {
    }
}
