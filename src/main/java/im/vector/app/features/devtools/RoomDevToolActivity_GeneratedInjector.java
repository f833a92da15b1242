/*
 * Empty interface with no methods, used only as a type.
 */
package im.vector.app.features.devtools;

public interface RoomDevToolActivity_GeneratedInjector {
}
