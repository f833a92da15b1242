/*
 * Declares an empty public interface, so implementers take on no methods.
 */
package im.vector.app.features.pin;

public interface PinFragment_GeneratedInjector {
}
