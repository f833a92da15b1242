/*
 * Holds one shared factory, built when this holder class first loads.
 */
package org.gallarel.android.sdk.internal.session.identity;

public abstract class IdentityApiProvider_Factory$InstanceHolder {
    public static final IdentityApiProvider_Factory INSTANCE = new IdentityApiProvider_Factory();
}
