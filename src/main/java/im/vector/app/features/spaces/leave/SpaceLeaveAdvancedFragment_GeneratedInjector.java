package im.vector.app.features.spaces.leave;

/**
 * Implemented by the fragment component; Hilt_SpaceLeaveAdvancedFragment casts generatedComponent() to it and has it
 * fill the fragment's fields.
 */
public interface SpaceLeaveAdvancedFragment_GeneratedInjector {
    void injectSpaceLeaveAdvancedFragment(SpaceLeaveAdvancedFragment fragment);
}
