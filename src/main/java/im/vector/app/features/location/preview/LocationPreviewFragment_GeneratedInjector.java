/*
 * Interface type the fragment's component object is cast to before injection.
 */
package im.vector.app.features.location.preview;

public interface LocationPreviewFragment_GeneratedInjector {
}
