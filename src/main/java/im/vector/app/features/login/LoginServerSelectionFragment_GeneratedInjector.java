package im.vector.app.features.login;

/**
 * The fragment has no fields to inject: the graph implements the one method by this default,
 * which the Hilt base calls on attach.
 */
public interface LoginServerSelectionFragment_GeneratedInjector {
    default void injectLoginServerSelectionFragment(LoginServerSelectionFragment fragment) {
    }
}
