/*
 * Declares an empty public interface that has no members for implementers to provide.
 */
package im.vector.app.core.services;

public interface VectorSyncAndroidService_GeneratedInjector {
}
