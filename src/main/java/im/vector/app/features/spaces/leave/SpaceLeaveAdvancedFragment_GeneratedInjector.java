package im.vector.app.features.spaces.leave;

/**
 * Declares no members, so it serves only as a type to name and cast to.
 */
public interface SpaceLeaveAdvancedFragment_GeneratedInjector {
}
