/*
 * Holds a Context; case 6 of KeystoreSecureStorage_Factory reads this field to build the network
 * callback strategy.
 */
package org.gallarel.android.sdk.internal.platform;

import android.content.Context;

public final class AndroidNetworkCallbackStrategyFactory {
    public final Context context;

    public AndroidNetworkCallbackStrategyFactory(Context context) {
        this.context = context;
    }
}
