/*
 * Holds one shared ActiveCallHandler_Factory, created the first time INSTANCE is read.
 */
package org.gallarel.android.sdk.internal.session.call;

public abstract class ActiveCallHandler_Factory$InstanceHolder {
    public static final ActiveCallHandler_Factory INSTANCE = new ActiveCallHandler_Factory();
}
