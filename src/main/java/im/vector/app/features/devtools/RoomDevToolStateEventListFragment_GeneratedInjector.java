/*
 * Empty marker; the state-list fragment's Hilt component is cast to it.
 */
package im.vector.app.features.devtools;

public interface RoomDevToolStateEventListFragment_GeneratedInjector {
}
