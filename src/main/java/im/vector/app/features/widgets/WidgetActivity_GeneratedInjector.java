/*
 * No members are declared, so only its type name matters.
 */
package im.vector.app.features.widgets;

public interface WidgetActivity_GeneratedInjector {
}
