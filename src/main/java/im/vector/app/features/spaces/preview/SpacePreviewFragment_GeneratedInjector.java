package im.vector.app.features.spaces.preview;

/**
 * Empty interface. generatedComponent() results are cast to it before injection.
 */
public interface SpacePreviewFragment_GeneratedInjector {
}
