/*
 * Injector type for the image pack edit fragment; the component is cast to it before injection.
 */
package im.vector.app.features.imagepack.edit;

public interface ImagePackEditFragment_GeneratedInjector {
}
