package im.vector.app.features.roommemberprofile;

/**
 * Empty interface. generatedComponent() results are cast to it before injection.
 */
public interface RoomMemberProfileFragment_GeneratedInjector {
}
