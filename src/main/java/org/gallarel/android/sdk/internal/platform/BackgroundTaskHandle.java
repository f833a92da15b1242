/*
 * Cancelable handle for one background task, identified by a UUID, whose cancel is delegated
 * entirely to a callback supplied at construction.
 */
package org.gallarel.android.sdk.internal.platform;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import org.gallarel.android.sdk.api.util.Cancelable;

public final class BackgroundTaskHandle implements Cancelable {
    public final UUID id;
    public final Function0 onCancel;

    public BackgroundTaskHandle(UUID id, Function0 onCancel) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.onCancel = onCancel;
    }

    @Override // org.gallarel.android.sdk.api.util.Cancelable
    public final void cancel() {
        // Each call runs the callback again; the handle keeps no cancelled state of its own.
        this.onCancel.invoke();
    }
}
