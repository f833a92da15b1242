package im.vector.app;

import com.google.zxing.BinaryBitmap;

import org.gallarel.android.sdk.api.util.Optional;

public final class ActiveSessionDataSource
        extends BinaryBitmap {

    public ActiveSessionDataSource() {
        super((Optional) null);
    }
}
