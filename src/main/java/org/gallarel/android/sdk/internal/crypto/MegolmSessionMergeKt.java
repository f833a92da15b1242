package org.gallarel.android.sdk.internal.crypto;

import dagger.internal.Provider;

import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorsKt;

/**
 * The crypto store's database dispatcher, as the session graph asks for it: one thread, so the
 * store's writes, megolm session merges among them, run one at a time in the order asked.
 */
public final class MegolmSessionMergeKt implements Provider {
    public static final MegolmSessionMergeKt INSTANCE = new MegolmSessionMergeKt();

    @Override
    public final Object get() {
        return ExecutorsKt.from(Executors.newSingleThreadExecutor());
    }
}
