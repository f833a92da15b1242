/*
 * Empty interface: declares no members, only a type to name.
 */
package im.vector.app.features.location.live.map;

public interface LiveLocationMapViewActivity_GeneratedInjector {
}
