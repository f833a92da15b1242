/*
 * An interface with no members; code can only name it or cast to it.
 */
package im.vector.app.features.home.room.threads;

public interface ThreadsActivity_GeneratedInjector {
}
