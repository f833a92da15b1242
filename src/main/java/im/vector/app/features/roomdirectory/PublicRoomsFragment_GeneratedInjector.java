/*
 * Empty interface with no members, so implementing it adds no methods or behaviour.
 */
package im.vector.app.features.roomdirectory;

public interface PublicRoomsFragment_GeneratedInjector {

}
