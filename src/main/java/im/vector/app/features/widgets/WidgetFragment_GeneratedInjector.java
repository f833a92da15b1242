/*
 * A public interface with no members; implementing it needs no method bodies.
 */
package im.vector.app.features.widgets;

public interface WidgetFragment_GeneratedInjector {
}
