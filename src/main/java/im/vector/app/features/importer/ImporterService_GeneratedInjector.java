/*
 * Declares an empty public interface with no members, so implementing it adds no methods.
 */
package im.vector.app.features.importer;

public interface ImporterService_GeneratedInjector {
}
