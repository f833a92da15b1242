/*
 * Declares an empty public interface with no methods or constants of its own.
 */
package im.vector.app.features.home.room.threads.list.views;

public interface ThreadListFragment_GeneratedInjector {
}
