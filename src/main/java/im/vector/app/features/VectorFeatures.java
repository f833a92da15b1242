/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package im.vector.app.features;

public interface VectorFeatures {
}
