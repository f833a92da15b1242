package im.vector.app.features.onboarding.ftueauth;

/**
 * The fragment has no fields to inject: the graph implements the one method by this default,
 * which the Hilt base calls on attach.
 */
public interface FtueAuthServerUrlFormFragment_GeneratedInjector {
    default void injectFtueAuthServerUrlFormFragment(FtueAuthServerUrlFormFragment fragment) {
    }
}
