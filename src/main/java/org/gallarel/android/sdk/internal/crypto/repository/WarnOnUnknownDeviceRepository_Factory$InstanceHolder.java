/*
 * Holds one shared WarnOnUnknownDeviceRepository_Factory, created when this holder class is
 * initialized.
 */
package org.gallarel.android.sdk.internal.crypto.repository;

public abstract class WarnOnUnknownDeviceRepository_Factory$InstanceHolder {
    public static final WarnOnUnknownDeviceRepository_Factory INSTANCE = new WarnOnUnknownDeviceRepository_Factory();
}
