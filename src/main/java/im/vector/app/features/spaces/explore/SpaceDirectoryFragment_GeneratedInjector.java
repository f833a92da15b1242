package im.vector.app.features.spaces.explore;

/**
 * Empty interface. generatedComponent() results are cast to it before injection.
 */
public interface SpaceDirectoryFragment_GeneratedInjector {
}
