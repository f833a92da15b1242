/*
 * Paging source with no items: the initial load reports an empty list at position 0 with a total
 * count of 0, and every range load returns an empty list.
 */
package org.gallarel.android.sdk.internal.database.sqldelight;

import androidx.paging.PositionalDataSource;

import java.util.Collections;

public final class EmptyPositionalDataSource<T> extends PositionalDataSource<T> {
    @Override
    public final void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback) {
        callback.onResult(Collections.emptyList(), 0, 0);
    }

    @Override
    public final void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback) {
        callback.onResult(Collections.emptyList());
    }
}
