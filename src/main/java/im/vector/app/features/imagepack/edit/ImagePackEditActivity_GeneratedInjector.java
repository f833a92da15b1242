/*
 * Injector type for the image pack edit activity; it declares no members.
 */
package im.vector.app.features.imagepack.edit;

public interface ImagePackEditActivity_GeneratedInjector {
}
