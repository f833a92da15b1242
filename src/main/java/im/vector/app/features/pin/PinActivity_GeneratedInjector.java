/*
 * Declares no members, so it serves only as a type.
 */
package im.vector.app.features.pin;

public interface PinActivity_GeneratedInjector {
}
