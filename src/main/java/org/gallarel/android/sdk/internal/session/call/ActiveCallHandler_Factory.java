/*
 * A provider whose get() builds a new ActiveCallHandler on every call and caches none.
 */
package org.gallarel.android.sdk.internal.session.call;

import dagger.internal.Provider;

public final class ActiveCallHandler_Factory implements Provider {
    @Override
    public final Object get() {
        return new ActiveCallHandler();
    }
}
