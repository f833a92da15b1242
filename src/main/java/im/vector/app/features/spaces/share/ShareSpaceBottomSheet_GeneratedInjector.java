package im.vector.app.features.spaces.share;

/**
 * Empty interface. generatedComponent() results are cast to it before injection.
 */
public interface ShareSpaceBottomSheet_GeneratedInjector {
}
