package im.vector.app.core.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The connectivity broadcast receiver that the SDK's fallback network strategy registers before API 24. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
