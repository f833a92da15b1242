/*
 * Interface the component is cast to before the outgoing controller is assigned.
 */
package im.vector.app.features.settings.devtools;

public interface OutgoingKeyRequestListFragment_GeneratedInjector {
}
