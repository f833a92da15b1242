/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package im.vector.app.features.settings.font;

public interface FontScaleSettingActivity_GeneratedInjector {
}
