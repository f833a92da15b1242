package im.vector.app.features.roommemberprofile;

/**
 * Implemented by the fragment component; Hilt_RoomMemberProfileFragment casts generatedComponent()
 * to it and has it fill the fragment's fields.
 */
public interface RoomMemberProfileFragment_GeneratedInjector {
    void injectRoomMemberProfileFragment(RoomMemberProfileFragment fragment);
}
