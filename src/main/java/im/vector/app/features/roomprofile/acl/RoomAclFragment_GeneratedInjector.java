/*
 * Interface that declares no members.
 */
package im.vector.app.features.roomprofile.acl;

public interface RoomAclFragment_GeneratedInjector {
}
