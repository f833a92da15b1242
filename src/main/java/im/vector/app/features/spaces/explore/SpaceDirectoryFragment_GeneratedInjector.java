package im.vector.app.features.spaces.explore;

/**
 * Implemented by the fragment component; Hilt_SpaceDirectoryFragment casts generatedComponent() to it and has it
 * fill the fragment's fields.
 */
public interface SpaceDirectoryFragment_GeneratedInjector {
    void injectSpaceDirectoryFragment(SpaceDirectoryFragment fragment);
}
