package im.vector.app.features.spaces.manage;

/**
 * Implemented by the fragment component; Hilt_SpaceManageRoomsFragment casts generatedComponent() to it and has it
 * fill the fragment's fields.
 */
public interface SpaceManageRoomsFragment_GeneratedInjector {
    void injectSpaceManageRoomsFragment(SpaceManageRoomsFragment fragment);
}
