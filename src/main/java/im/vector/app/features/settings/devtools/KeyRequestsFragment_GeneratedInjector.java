/*
 * Interface the component is cast to before the clock is injected.
 */
package im.vector.app.features.settings.devtools;

public interface KeyRequestsFragment_GeneratedInjector {
}
