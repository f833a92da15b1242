package im.vector.app.features.spaces.preview;

/**
 * Implemented by the fragment component; Hilt_SpacePreviewFragment casts generatedComponent() to it and has it
 * fill the fragment's fields.
 */
public interface SpacePreviewFragment_GeneratedInjector {
    void injectSpacePreviewFragment(SpacePreviewFragment fragment);
}
