package im.vector.app.core.utils;

/**
 * A stateless object: the app builds one with no arguments wherever a collaborator without state
 * is injected (the debug receiver, the features flags and the like). Members are added here as
 * their callers need them.
 */
public final class StatelessDependency {
    public StatelessDependency() {
    }
}
