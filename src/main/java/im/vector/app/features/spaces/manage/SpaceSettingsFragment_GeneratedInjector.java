/*
 * An empty interface with no methods, leaving implementers nothing to define.
 */
package im.vector.app.features.spaces.manage;

public interface SpaceSettingsFragment_GeneratedInjector {
}
