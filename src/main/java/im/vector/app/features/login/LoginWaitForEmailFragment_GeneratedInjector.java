package im.vector.app.features.login;

/**
 * Declares no members, so it serves only as a type to name and cast to.
 */
public interface LoginWaitForEmailFragment_GeneratedInjector {
}
