/*
 * Empty interface that Hilt_VectorSettingsDevicesFragment casts its component to before injecting.
 */
package im.vector.app.features.settings.devices;

public interface VectorSettingsDevicesFragment_GeneratedInjector {
}
