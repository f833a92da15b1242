/*
 * Empty interface that the fragment's inject casts its generated component to.
 */
package im.vector.app.features.signout.soft;

public interface SoftLogoutFragment_GeneratedInjector {
}
