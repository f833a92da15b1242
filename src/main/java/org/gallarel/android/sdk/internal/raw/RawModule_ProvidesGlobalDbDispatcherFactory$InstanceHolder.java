/*
 * Holds one SessionState_Factory, built with argument 7 when the class initializes, and shares it
 * as a static constant.
 */
package org.gallarel.android.sdk.internal.raw;

import org.gallarel.android.sdk.internal.session.SessionState_Factory;

public abstract class RawModule_ProvidesGlobalDbDispatcherFactory$InstanceHolder {
    public static final SessionState_Factory INSTANCE = new SessionState_Factory(7);
}
