/*
 * Declares an empty public interface; implementing it requires no methods.
 */
package im.vector.app.features.roommemberprofile.devices;

public interface DeviceListBottomSheet_GeneratedInjector {
}
