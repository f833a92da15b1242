/*
 * An empty public interface whose implementers need to supply no methods.
 */
package im.vector.app.features.roomprofile;

public interface RoomProfileActivity_GeneratedInjector {
}
