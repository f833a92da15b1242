/*
 * Interface the fragment component is cast to before the incoming list controller is set.
 */
package im.vector.app.features.settings.devtools;

public interface IncomingKeyRequestListFragment_GeneratedInjector {
}
