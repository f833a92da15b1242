/*
 * Empty interface: it declares no methods or constants of its own.
 */
package im.vector.app.features;

public interface MainActivity_GeneratedInjector {
}
