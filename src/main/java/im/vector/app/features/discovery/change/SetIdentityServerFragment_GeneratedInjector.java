package im.vector.app.features.discovery.change;

/**
 * The fragment has no fields to inject: the graph implements the one method by this default,
 * which the Hilt base calls on attach.
 */
public interface SetIdentityServerFragment_GeneratedInjector {
    default void injectSetIdentityServerFragment(SetIdentityServerFragment fragment) {
    }
}
