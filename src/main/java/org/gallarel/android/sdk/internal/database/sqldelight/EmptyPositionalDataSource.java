package org.gallarel.android.sdk.internal.database.sqldelight;

import androidx.paging.PositionalDataSource;
import androidx.paging.PositionalDataSource$LoadInitialCallbackImpl;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.zxing.qrcode.decoder.Version;

import kotlin.collections.EmptyList;

import okhttp3.internal.http2.Settings;

/**
 * Paged data source that always reports zero items.
 */
public final class EmptyPositionalDataSource extends PositionalDataSource {
    @Override
    public final void loadInitial(DeviceInfo.Builder params, PositionalDataSource$LoadInitialCallbackImpl callback) {
        // An empty list with start position 0 and total count 0, so paging has nothing further to
        // load.
        callback.onResult(EmptyList.INSTANCE, 0, 0);
    }

    @Override
    public final void loadRange(Version.ECB params, Settings callback) {
        // Range loads also return nothing.
        callback.onResult(EmptyList.INSTANCE);
    }
}
