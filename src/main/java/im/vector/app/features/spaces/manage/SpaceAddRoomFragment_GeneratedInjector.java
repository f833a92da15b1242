package im.vector.app.features.spaces.manage;

/**
 * Implemented by the fragment component; Hilt_SpaceAddRoomFragment casts generatedComponent() to it and has it
 * fill the fragment's fields.
 */
public interface SpaceAddRoomFragment_GeneratedInjector {
    void injectSpaceAddRoomFragment(SpaceAddRoomFragment fragment);
}
