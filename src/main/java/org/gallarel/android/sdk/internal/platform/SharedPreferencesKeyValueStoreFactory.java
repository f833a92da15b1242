/*
 * Opens named SharedPreferences files from the held Context, always in MODE_PRIVATE, so only the
 * calling app can read them.
 */
package org.gallarel.android.sdk.internal.platform;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesKeyValueStoreFactory {
    public final Context context;

    public SharedPreferencesKeyValueStoreFactory(Context context) {
        this.context = context;
    }

    public final SharedPreferences create(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Android caches preferences per name within a process, so repeated calls with one name
        // share an instance and see each other's writes.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Guards the platform return value against null before it reaches non-null Kotlin callers.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
}
