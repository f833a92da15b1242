/*
 * Declares an empty interface that defines no methods of its own.
 */
package im.vector.app.features.signout.soft;

public interface SoftLogoutActivity_GeneratedInjector {
}
