/*
 * Declares an empty interface with no methods of its own.
 */
package im.vector.app.features.signout.hard;

public interface SignedOutActivity_GeneratedInjector {
}
