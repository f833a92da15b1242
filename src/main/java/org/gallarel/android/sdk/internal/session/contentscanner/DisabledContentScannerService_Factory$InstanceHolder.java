/*
 * Holds the one shared factory of the disabled content scanner service.
 */
package org.gallarel.android.sdk.internal.session.contentscanner;

public abstract class DisabledContentScannerService_Factory$InstanceHolder {
    public static final DisabledContentScannerService_Factory INSTANCE = new DisabledContentScannerService_Factory();
}
